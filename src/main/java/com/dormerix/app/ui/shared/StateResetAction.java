/*
 * Clears a captured MutableState when invoked. Kinds 0 through 5 set it to null, and any other
 * kind sets it to Boolean.FALSE, so the state must be able to hold the value written for its kind.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int kind;
    /**
     * Writing to a MutableState notifies its Compose readers, so composables that read it
     * recompose after invoke.
     */
    public final MutableState state;

    public StateResetAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The only effect on the state in every case is the single setValue call.
        switch (kind) {
            case 0:
                String[] perms = ImportImageButtonKt.imagePermissions;
                state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                String[] videoPerms = ImportImageButtonKt.imagePermissions;
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                float vPad = StatsKt.getVerticalPadding();
                state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                float hPad = StatsKt.getVerticalPadding();
                state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                // The default writes FALSE rather than null, so it fits a state that holds a
                // non-null Boolean.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
