/*
 * Holds the drawer arguments until Compose calls back with a Composer and a changed mask, then
 * draws one drawer body with them and returns Unit. Only kind, which is fixed at construction,
 * picks the body, so one instance always draws the same side.
 */
package com.dormerix.app.ui.main;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda: kind 0 draws the left drawer body and any other kind draws the right one,
 * both with the same captured arguments.
 */
public final class DoubleDrawerContentAction implements Function2 {
    public final int kind;
    public final DoubleDrawerState drawerState;
    public final float distance;
    public final Function0 onClose;
    public final Function3 scope;

    public DoubleDrawerContentAction(DoubleDrawerState drawerState, float distance, Function0 onClose, Function3 scope, int changed, int kind) {
        this.kind = kind;
        this.drawerState = drawerState;
        this.distance = distance;
        this.onClose = onClose;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                // composerArg must be a Composer, or the cast throws ClassCastException.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags sent down come from the constant 1 rather than from changedArg, so
                // each call passes the same value whatever mask the caller gave.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DoubleDrawerKt.LeftDrawerBody(this.drawerState, this.distance, this.onClose, this.scope, composer, updateChangedFlags);

                // Unit is returned because Function2 must yield an Object.
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DoubleDrawerKt.RightDrawerBody(this.drawerState, this.distance, this.onClose, this.scope, composer, updateChangedFlags);

                return Unit.INSTANCE;
            }
        }
    }
}
