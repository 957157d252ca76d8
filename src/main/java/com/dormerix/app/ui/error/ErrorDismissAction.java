/*
 * Clears an error held in shared MutableState, in one of two ways chosen by variant.
 */
package com.dormerix.app.ui.error;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDismissAction implements Function0 {
    public final int variant;
    public final MutableState errorState;
    public final MutableState callbackState;

    public ErrorDismissAction(MutableState errorString, MutableState callbackMutableState, int variant) {
        this.variant = variant;
        this.errorState = errorString;
        this.callbackState = callbackMutableState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 clears the error, runs the callback stored in callbackState if one is set, and
        // only then clears that callback. Any other variant clears both values without running the
        // callback.
        switch (variant) {
            case 0:
                errorState.setValue(null);
                MutableState callbackMutableState = callbackState;
                Function0 function0 = (Function0) callbackMutableState.getValue();
                // A null callback is skipped, so dismissing with no pending action still clears
                // both states.
                if (function0 != null) {
                    function0.invoke();
                }
                callbackMutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                errorState.setValue(null);
                callbackState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
