/*
 * No-argument function over two Compose states whose meaning depends on kind. Kinds 0 and 2 set
 * the load state to Success and kinds 1 and 3 set it to Failed; each then calls the optional
 * callback held in the first state. Any other kind treats both states as booleans and flips the
 * second one while the first is true. The states are untyped, so the caller must store values that
 * match the kind, or the casts throw.
 */
package com.dormerix.app.ui.idea;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PosterLoadStateSetter implements Function0 {
    // Cases 0-3 record a poster load result, the default case toggles the second state
    public final int kind;
    /**
     * For kinds 0 to 3, holds a nullable Function0 that runs after the load state changes. For
     * other kinds, holds a Boolean gate.
     */
    public final MutableState callbackState;
    /**
     * Holds a PosterLoadingState for kinds 0 to 3 and a Boolean for other kinds.
     */
    public final MutableState loadState;

    public PosterLoadStateSetter(MutableState callbackState, MutableState loadState, int kind) {
        this.kind = kind;
        this.callbackState = callbackState;
        this.loadState = loadState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                // The state is written before the callback runs, so the callback already sees
                // Success.
                this.loadState.setValue(PosterLoadingState.Success);
                Function0<Unit> callback = (Function0) this.callbackState.getValue();
                // A null callback is skipped, and the state change still stands.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1:
            {
                this.loadState.setValue(PosterLoadingState.Failed);
                Function0<Unit> callback = (Function0) this.callbackState.getValue();
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2:
            {
                this.loadState.setValue(PosterLoadingState.Success);
                Function0<Unit> callback = (Function0) this.callbackState.getValue();
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3:
            {
                this.loadState.setValue(PosterLoadingState.Failed);
                Function0<Unit> callback = (Function0) this.callbackState.getValue();
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Example: with the gate true, a second state of false becomes true; with the gate
                // false, nothing changes. A null gate throws NullPointerException on unboxing.
                if ((Boolean) this.callbackState.getValue()) {
                    this.loadState.setValue(!(Boolean) this.loadState.getValue());
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
