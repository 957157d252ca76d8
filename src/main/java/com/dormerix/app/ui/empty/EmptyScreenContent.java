/*
 * Holds the arguments of one EmptyScreen call, so that the composable can be run again later as a
 * two-argument function of a Composer and an Integer.
 */
package com.dormerix.app.ui.empty;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class EmptyScreenContent implements Function2 {
    public final Modifier modifier;
    public final int titleRes;
    public final String message;
    public final int changedBits;
    public final int defaultBits;

    public EmptyScreenContent(Modifier modifier, int titleRes, String message, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.message = message;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The Integer argument is unboxed and then ignored. The flags come from changedBits with
        // its lowest bit set, passed through updateChangedFlags, and defaultBits goes through
        // unchanged.
        EmptyScreenKt.EmptyScreen(modifier, titleRes, message, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }
}
