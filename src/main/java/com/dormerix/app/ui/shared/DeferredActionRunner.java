package com.dormerix.app.ui.shared;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Defers a call until invoke: kinds 0 and 1 apply target to argument, other kinds run a guarded
 * action.
 */
public final class DeferredActionRunner implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredActionRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1)target).invoke(argument);
                return Unit.INSTANCE;
            case 1:
                ((Function1)target).invoke(argument);
                return Unit.INSTANCE;
            default:
                // Default kind: target must be a MutableState holding a Boolean, and argument must
                // be a Function0.
                MutableState state = (MutableState)target;
                Function0 action = (Function0)argument;
                // Runs the action only once: the flag is cleared before invoking it
                if ((Boolean)state.getValue()) {
                    state.setValue(false);
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
