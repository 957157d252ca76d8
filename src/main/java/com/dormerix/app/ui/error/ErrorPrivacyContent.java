/*
 * Re-runs one of three full-screen composables that each take a single click callback, chosen by
 * variant, with the stored changed bits.
 */
package com.dormerix.app.ui.error;

import com.dormerix.app.ui.misc.PrivacyPolicyScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorPrivacyContent implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final int changedBits;

    /**
     * The third parameter is stored as onClick and handed to whichever screen variant selects. The
     * parameter order differs from the field order.
     */
    public ErrorPrivacyContent(int changedBits, int variant, Function0 onRetry) {
        this.variant = variant;
        this.onClick = onRetry;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Variant 0 shows RateLimitScreen, 1 shows GenericErrorScreen, and every other value shows
        // PrivacyPolicyScreen. Each gets changedBits with its lowest bit set, passed through
        // updateChangedFlags.
        switch (variant) {
            case 0:
                ErrorScreenKt.RateLimitScreen(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                ErrorScreenKt.GenericErrorScreen(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            default:
                PrivacyPolicyScreenKt.PrivacyPolicyScreen(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
