/*
 * Keeps the scrim's expanded flag, open and close callbacks and threshold. When Compose invokes it
 * with a Composer and a changed mask, it draws DoubleDrawerKt.Scrim with those values and returns
 * Unit.
 */
package com.dormerix.app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards the captured drawer arguments to DoubleDrawerKt.Scrim.
 */
public final class DoubleDrawerDragAction implements Function2 {
    public final boolean expanded;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final long threshold;

    public DoubleDrawerDragAction(boolean expanded, Function0 onOpen, Function0 onClose, long threshold, int changed) {
        this.expanded = expanded;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // As in DoubleDrawerContentAction, the mask passed on is built from the constant 1.
        // changedArg is only cast, and the cast throws if it is not an Integer.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        DoubleDrawerKt.Scrim(this.expanded, this.onOpen, this.onClose, this.threshold, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
