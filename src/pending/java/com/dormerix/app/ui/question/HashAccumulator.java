/*
 * Backs the back button of the ideas navigation command. When the state allows going back, it logs
 * a click event and then either refreshes or moves to the previous page. Both backEnabled and
 * refreshVisible are read from the state each time the callback is invoked, not when it is
 * constructed.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.manager.AnalyticsManager;
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HashAccumulator implements Function0 {
    public final AnalyticsManager analytics;
    public final Function0 onPrevPage;
    public final Function0 onRefresh;
    public final IdeasNavigationCommandState state;

    public HashAccumulator(IdeasNavigationCommandState ideasNavigationCommandState, AnalyticsManager analyticsManager, Function0 onRefresh, Function0 onPrevPage) {
        this.state = ideasNavigationCommandState;
        this.analytics = analyticsManager;
        this.onRefresh = onRefresh;
        this.onPrevPage = onPrevPage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float buttonSize = IdeasNavigationCommandKt.CommandButtonSize;
        IdeasNavigationCommandState ideasNavigationCommandState = this.state;
        // When backEnabled is false the click does nothing at all, and no analytics event is sent.
        if (ideasNavigationCommandState.backEnabled) {
            boolean refreshVisible = ideasNavigationCommandState.refreshVisible;
            AnalyticsManager analyticsManager = this.analytics;
            // Refresh takes priority over paging: with both flags true it logs
            // QuestionRefreshClicked and calls onRefresh, and onPrevPage is never called.
            if (refreshVisible) {
                analyticsManager.trackEvent("QuestionRefreshClicked", null);
                this.onRefresh.invoke();
            } else {
                analyticsManager.trackEvent("QuestionPrevPageClicked", null);
                this.onPrevPage.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
