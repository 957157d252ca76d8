/*
 * Turns a NavController back action into a Function0: each invoke pops the back stack once,
 * whatever $r8$classId holds, and returns Unit.
 */
package com.dormerix.app.ui.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

public final class StoryActionLambda implements Function0 {
    public final NavController $composeNavigator;
    public final int $r8$classId;

    public StoryActionLambda(NavController appNavigator, int i) {
        this.$r8$classId = i;
        this.$composeNavigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // popBackStack returns whether anything was popped, and that result is dropped
                // here; an empty back stack still ends with Unit being returned.
                this.$composeNavigator.popBackStack();
                return Unit.INSTANCE;
            default:
                this.$composeNavigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
