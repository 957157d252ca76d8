/*
 * Turns a NavController into a no-argument callback that pops the back stack once for each
 * invocation; both kinds do the same thing.
 */
package com.dormerix.app.ui.question;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DrawerActionCallback implements Function0 {
    /**
     * The controller is held by reference, so each pop acts on the back stack as it stands when
     * the callback fires, not when the callback was built.
     */
    public final NavController navigator;

    public DrawerActionCallback(NavController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        NavController navigator = this.navigator;
        switch (kind) {
            case 0:
                float buttonSize = QuestionScreenKt.ButtonSize;
                navigator.popBackStack();
                return Unit.INSTANCE;
            default:
                navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
