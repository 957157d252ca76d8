/*
 * Re-runs one of two composables with a saved Modifier: variant 0 draws ErrorIllustration, and any
 * other value draws a Box.
 */
package com.dormerix.app.ui.error;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ErrorActionContent implements Function2 {
    public final int variant;
    public final Modifier state;

    /**
     * The changed argument is not stored, and invoke always passes updateChangedFlags(1) in its
     * place.
     */
    public ErrorActionContent(Modifier instance, int changed, int variant) {
        this.variant = variant;
        this.state = instance;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Neither branch uses the value of the Integer given to invoke; it only has to be an
        // Integer for the cast to pass.
        switch (variant) {
            case 0:
                ErrorScreenKt.ErrorIllustration(state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                BoxKt.Box(state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
