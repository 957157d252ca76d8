/*
 * Stores the arguments of TooltipKt.TooltipPopup so Compose can call it again when its scope
 * restarts. Position, shape, the two packed long colors, two float sizes, two flags, the dismiss
 * callback and content are replayed in the order TooltipPopup takes them. That order interleaves
 * them as firstSize, then both flags, then secondSize.
 */
package com.dormerix.app.ui.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.graphics.Shape;

public final class TooltipPopupLambda implements Function2 {
    public final TooltipPopupPosition position;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final float firstSize;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final float secondSize;
    public final Function0 onDismiss;
    public final ComposableLambda content;
    /**
     * changed keeps the caller's flags, and invoke sets their low bit before updateChangedFlags,
     * turning 4 into 5 for example.
     */
    public final int changed;

    public TooltipPopupLambda(TooltipPopupPosition position, Shape shape, long containerColor, long contentColor, float firstSize, boolean firstFlag, boolean secondFlag, float secondSize, Function0 onDismiss, ComposableLambda content, int changed) {
        this.position = position;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.firstSize = firstSize;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondSize = secondSize;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The final argument is always the literal 0, because this class captures no second int to
        // pass in that position.
        TooltipKt.TooltipPopup(this.position, this.shape, this.containerColor, this.contentColor, this.firstSize, this.firstFlag, this.secondFlag, this.secondSize, this.onDismiss, (Function2) this.content, composer, changed, 0);
        return unit;
    }
}
