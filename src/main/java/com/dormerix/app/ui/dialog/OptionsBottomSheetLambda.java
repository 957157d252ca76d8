/*
 * Holds the arguments of OptionsBottomSheetKt.OptionsBottomSheetHost so Compose can call it again
 * when the host's scope restarts. On each invoke it reads the stored state and the two Function1
 * handlers, sets the low bit of the stored change flags and runs them through updateChangedFlags.
 * defaults is passed unchanged, so parameters that were defaulted in the first call stay
 * defaulted.
 */
package com.dormerix.app.ui.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionsBottomSheetLambda implements Function2 {
    public final int variant;
    public final OptionsBottomSheetState state;
    public final Function1 primaryHandler;
    public final Function1 secondaryHandler;
    public final int changed;
    public final int defaults;

    public OptionsBottomSheetLambda(OptionsBottomSheetState state, Function1 primaryHandler, Function1 secondaryHandler, int changed, int defaults, int variant) {
        this.variant = variant;
        this.state = state;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Variant 0 and every other value take identical paths, so the variant given to the
        // constructor does not affect the call that is made.
        switch (this.variant) {
            case 0: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                OptionsBottomSheetState state = this.state;
                Function1 primaryHandler = this.primaryHandler;
                Function1 secondaryHandler = this.secondaryHandler;
                int changed = this.changed;
                // For example, a stored changed of 6 reaches updateChangedFlags as 7, while a
                // value that is already odd, such as 7, stays 7.
                OptionsBottomSheetKt.OptionsBottomSheetHost(state, primaryHandler, secondaryHandler, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaults);
                break;
            }
            default: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                OptionsBottomSheetState state = this.state;
                Function1 primaryHandler = this.primaryHandler;
                Function1 secondaryHandler = this.secondaryHandler;
                int changed = this.changed;
                OptionsBottomSheetKt.OptionsBottomSheetHost(state, primaryHandler, secondaryHandler, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaults);
                break;
            }
        }
        return unit;
    }
}
