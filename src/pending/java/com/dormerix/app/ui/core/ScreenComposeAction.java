/*
 * A two-argument Compose callback that hands a stored composable lambda to one of six composables
 * chosen by the mode, together with the Composer from the first argument. Each target receives the
 * lambda, the composer and a changed-flags value.
 */
package com.dormerix.app.ui.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.dormerix.app.ui.main.WithItemHandlerKt;
import com.dormerix.app.ui.misc.PrivacyPolicyScreenKt;
import com.dormerix.app.ui.theme.ThemeKt;

import app.ui.compose.a6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l0.z_2;

public final class ScreenComposeAction implements Function2 {
    public final ComposableLambda owner;
    /**
     * Fixed at construction and read on each call, so one instance always renders through the same
     * target.
     */
    public final int mode;

    public ScreenComposeAction(ComposableLambda owner, int flags, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both arguments are cast before the switch, so a non-Composer first argument fails for
        // every mode.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        switch (this.mode) {
            case 0:
                // Every mode passes updateChangedFlags(7) except mode 4, which passes
                // updateChangedFlags(55).
                DormerixScreenKt.DormerixScreen(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                WithItemHandlerKt.WithItemHandler(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                PrivacyPolicyScreenKt.PrivacyPolicyGate(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 3:
                ThemeKt.DormerixTheme(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 4:
                a6_2.a(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;
            // Any mode above 4, or any negative mode, reaches this default.
            default:
                z_2.e(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
