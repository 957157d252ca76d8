/*
 * Re-runs either ErrorAccessDeniedScreen or LandingScreen with two saved callbacks and changed
 * bits, so one Function2 class serves both call sites.
 */
package com.dormerix.app.ui.error;

import com.dormerix.app.ui.onboarding.LandingScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorLandingContent implements Function2 {
    public final int variant;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final int changedBits;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Variant 0 selects ErrorAccessDeniedScreen and any other value selects LandingScreen.
        // Both receive onBack and then onRetry in that order, plus changedBits with its lowest bit
        // set.
        switch (variant) {
            case 0:
                ErrorScreenKt.ErrorAccessDeniedScreen(onBack, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            default:
                LandingScreenKt.LandingScreen(onBack, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments arrive with the callbacks first, then changedBits, then variant.
     */
    public ErrorLandingContent(Function0 onBack, Function0 onRetry, int changedBits, int variant) {
        this.variant = variant;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.changedBits = changedBits;
    }
}
