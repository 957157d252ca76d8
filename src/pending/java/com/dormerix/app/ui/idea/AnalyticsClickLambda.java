/*
 * Supplies no-argument click callbacks that branch on caseIndex. Cases 0 to 2 log an analytics
 * event, then pass the captured idea and a fixed IdeaDetailTab to a two-argument callback. Any
 * other index launches a coroutine in a captured scope. The three Object fields are reused across
 * branches, so their runtime types depend on caseIndex; the creator must pair each index with
 * matching types, or the casts in invoke throw ClassCastException.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.manager.AnalyticsManager;
import com.dormerix.app.manager.ContentLocalization;
import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.ui.idea.model.IdeaDetailTab;
import launcher.CoroutineLauncher;
import scope.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Zero-arg click wrappers. Dispatch on caseIndex.
public final class AnalyticsClickLambda implements Function0 {

    /**
     * Selects the branch in invoke: 0 opens Detail, 1 Comments, 2 Voters, and any other value runs
     * the coroutine launch.
     */
    public final int caseIndex;
    /**
     * Holds an AnalyticsManager for cases 0 to 2 and a CoroutineScope for the launch branch.
     */
    public final Object analytics;
    /**
     * Holds a Function2 taking the idea and a tab in cases 0 to 2, and a ContentLocalization in
     * the launch branch.
     */
    public final Object onTabSelected;
    /**
     * Holds an IdeaModel in cases 0 to 2 and a String in the launch branch.
     */
    public final Object idea;

    public AnalyticsClickLambda(Object analytics, Object onTabSelected, Object idea, int caseIndex) {
        this.caseIndex = caseIndex;
        this.analytics = analytics;
        this.onTabSelected = onTabSelected;
        this.idea = idea;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                AnalyticsManager a0 = (AnalyticsManager) this.analytics;
                Function2 c0 = (Function2) this.onTabSelected;
                IdeaModel i0 = (IdeaModel) this.idea;
                // The event is tracked before the tab callback runs, so it is already logged if
                // the callback throws.
                a0.trackEvent("QuestionScoreClicked", null);
                c0.invoke(i0, IdeaDetailTab.Detail);
                return Unit.INSTANCE;
            case 1:
                AnalyticsManager a1 = (AnalyticsManager) this.analytics;
                Function2 c1 = (Function2) this.onTabSelected;
                IdeaModel i1 = (IdeaModel) this.idea;
                a1.trackEvent("QuestionCommentsClicked", null);
                c1.invoke(i1, IdeaDetailTab.Comments);
                return Unit.INSTANCE;
            case 2:
                AnalyticsManager a2 = (AnalyticsManager) this.analytics;
                Function2 c2 = (Function2) this.onTabSelected;
                IdeaModel i2 = (IdeaModel) this.idea;
                a2.trackEvent("QuestionVotersClicked", null);
                c2.invoke(i2, IdeaDetailTab.Voters);
                return Unit.INSTANCE;
            default: // 3
                // A new block is built on every call, so each click launches its own coroutine,
                // which receives the localization object and the string.
                CoroutineLauncher.launch((CoroutineScope) this.analytics, null, null,
                        new ComposableSingletons$IdeaPosterKt$lambda_3$1$2$3$1$1$1$1((ContentLocalization) this.onTabSelected, (String) this.idea, null), 3);
                return Unit.INSTANCE;
        }
    }
}
