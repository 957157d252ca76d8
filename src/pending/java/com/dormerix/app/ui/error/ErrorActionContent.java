package com.dormerix.app.ui.error;

import h0.BoxKt;

import j1.Composer;
import j1.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v1.Modifier;

/**
 * The changed constructor argument is discarded. Both branches forward a fixed flag value of 1.
 */
public final class ErrorActionContent implements Function2 {
    public final int variant;
    public final Modifier state;

    public ErrorActionContent(Modifier instance, int changed, int variant) {
        this.variant = variant;
        this.state = instance;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Variant 0 draws ErrorIllustration. Any other value draws a Box with the same modifier.
        switch (variant) {
            case 0:
                ErrorScreenKt.ErrorIllustration(state, composer, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
            default:
                BoxKt.Box(state, composer, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
