/*
 * Resets a piece of Compose state and then runs a callback, as one no-argument action whose kind
 * picks the reset value. The state is untyped: kind 0 reads it as an EditStoryCommand, kinds 1 to
 * 5 write Boolean.FALSE, and every other kind writes null. Callers must therefore pair each kind
 * with state of the matching type. Both constructors fill the same three fields and differ only in
 * argument order.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.ui.createstory.model.EditStoryCommand;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCommandLambda implements Function0 {
    public final int kind;
    public final MutableState commandState;
    public final Function0 onConfirm;

    public ResetCommandLambda(MutableState mutableState, Function0 function0, int i) {
        this.kind = i;
        this.commandState = mutableState;
        this.onConfirm = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        final Function0 function0 = this.onConfirm;
        final MutableState mutableState = this.commandState;
        // For kinds 1 and above the state is written before the callback runs, so the callback
        // already sees the reset value, and a callback that throws still leaves the state reset.
        switch (i) {
            case 0:
                // An open command is closed first; only without one does the callback run
                if ((EditStoryCommand) mutableState.getValue() != null) {
                    // Clearing a non-null command is the whole effect of this call. The first
                    // invocation sets the state to null, and only a later invocation, seeing null,
                    // runs the callback.
                    mutableState.setValue(null);
                } else {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(null);
                function0.invoke();
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(null);
                function0.invoke();
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(null);
                function0.invoke();
                return Unit.INSTANCE;
            default:
                mutableState.setValue(null);
                function0.invoke();
                return Unit.INSTANCE;
        }
    }

    public ResetCommandLambda(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onConfirm = function0;
        this.commandState = mutableState;
    }
}
