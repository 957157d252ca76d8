/*
 * A no-argument callback bound to a navigation controller. Each call either pops the back stack or
 * navigates to a fixed route, depending on the mode fixed at construction, and always returns
 * Unit.
 */
package com.dormerix.app.ui.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class JoinTopicAction implements Function0 {
    public final NavHostController target;
    // 0 to 2 go back; any other mode opens the "join_topic" route
    public final int mode;

    public JoinTopicAction(NavHostController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The mode is final, so one instance always takes the same branch each time it runs.
        switch (this.mode) {
            case 0:
                this.target.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.target.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.target.popBackStack();
                return Unit.INSTANCE;
            default:
                this.target.navigate("join_topic");
                return Unit.INSTANCE;
        }
    }
}
