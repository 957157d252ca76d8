/*
 * Reports a tracked click to AnalyticsManager and then runs the click callback. Kind 0 logs
 * QuestionPrevIdeaClicked, kind 1 logs QuestionChangeVote, and any other kind logs
 * QuestionNextIdeaClicked.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.manager.AnalyticsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GeneratedSerializerMarker implements Function0 {
    public final AnalyticsManager analytics;
    public final Function0 onClick;

    public GeneratedSerializerMarker(AnalyticsManager analyticsManager, Function0 onClick, int kind) {
        this.kind = kind;
        this.analytics = analyticsManager;
        this.onClick = onClick;
    }

    // selects which tracked click this callback reports
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function0 onClick = this.onClick;
        AnalyticsManager analyticsManager = this.analytics;
        switch (kind) {
            case 0:
                {
                    float buttonSize = IdeasNavigationCommandKt.CommandButtonSize;
                    // The event is tracked before onClick runs, so the click is recorded even if
                    // the click action throws.
                    analyticsManager.trackEvent("QuestionPrevIdeaClicked", null);
                    onClick.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    float buttonSize = IdeasNavigationCommandKt.CommandButtonSize;
                    analyticsManager.trackEvent("QuestionChangeVote", null);
                    onClick.invoke();
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 and 1 reports a next-idea click, not only kind 2.
            default:
                {
                    float buttonSize = IdeasNavigationCommandKt.CommandButtonSize;
                    analyticsManager.trackEvent("QuestionNextIdeaClicked", null);
                    onClick.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
