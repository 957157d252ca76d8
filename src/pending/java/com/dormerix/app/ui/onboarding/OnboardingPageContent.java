/*
 * Draws one of five composables that each take a single callback, picked by classId: the segments
 * screen, the welcome screen, the story creation button, or one of two home-swipe overlays. The
 * stored action is passed unchanged to whichever one is chosen.
 */
package com.dormerix.app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dormerix.app.ui.profile.ProfileStoriesKt;
import com.dormerix.app.ui.tuto.HomeSwipeContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingPageContent implements Function2 {
    public final int classId;
    public final Function0 action;

    /**
     * Arguments come in the order flags, id, action, so swapping the two ints still compiles but
     * selects a different screen.
     */
    public OnboardingPageContent(int changedFlags, int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                SegmentsScreenKt.SegmentsScreen(this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                WelcomeScreenKt.WelcomeScreen(this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ProfileStoriesKt.CreateStoryButton(this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                // The two overlay cases use a different fixed flag constant from cases 0 to 2.
                HomeSwipeContentKt.HomeSwipeGesturesOverlay(this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                HomeSwipeContentKt.HomeSwipeTutorialOverlay(this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
