/*
 * Wraps a no-argument callback so it can be passed where a Function0 is expected. Every kind
 * forwards to that callback and returns Unit; kinds 3 and 4 also allow the callback to be null.
 */
package com.dormerix.app.ui.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickActionCallback implements Function0 {
    public final Function0 callback;

    public ClickActionCallback(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // selects which of the bundled variants this callback runs
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function0 callback = this.callback;
        // Only kinds 3 and 4 accept a null callback. For kinds 0, 1, 2 and 5 and the default
        // branch, a null callback throws NullPointerException when invoke runs, not when the
        // object is built.
        switch (kind) {
            case 0:
                float commandButtonSize = IdeasNavigationCommandKt.CommandButtonSize;
                callback.invoke();
                return Unit.INSTANCE;
            case 1:
                callback.invoke();
                return Unit.INSTANCE;
            case 2:
                callback.invoke();
                return Unit.INSTANCE;
            // A missing optional action turns the click into a no-op that still returns Unit.
            case 3:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                float buttonSize = QuestionScreenKt.ButtonSize;
                callback.invoke();
                return Unit.INSTANCE;
            default:
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
