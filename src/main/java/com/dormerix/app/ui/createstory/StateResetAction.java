/*
 * Writes a fixed value into one MutableState each time it is invoked, choosing true, null or false
 * by the kind stored at construction, and returns Unit. Because the write goes through
 * MutableState.setValue, composables that read that state are scheduled to recompose.
 */
package com.dormerix.app.ui.createstory;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    // 0 sets true, 1 to 11 clear the state, anything else sets false.
    public final int kind;
    public final MutableState $result;

    /**
     * Takes kind before the state, the reverse of the order the other Function0 wrappers in this
     * package use for their value and kind.
     */
    public StateResetAction(int i, MutableState result) {
        this.kind = i;
        this.$result = result;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$result.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Eleven cases run the same null write, so a kind from 1 to 11 never reaches the false
            // branch; only 12 and above, or a negative kind, do.
            case 1:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            case 11:
                this.$result.setValue(null);
                return Unit.INSTANCE;
            default:
                this.$result.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
