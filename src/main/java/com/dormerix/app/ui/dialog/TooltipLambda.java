/*
 * Replays a call to TooltipKt.TooltipPopupLayout with the stored modifier, colors, alignment, two
 * float sizes and content when Compose restarts its scope.
 */
package com.dormerix.app.ui.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

public final class TooltipLambda implements Function2 {
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final TooltipAlignment alignment;
    /**
     * firstSize and secondSize are forwarded to TooltipPopupLayout in this order, so swapping them
     * at construction swaps their roles in that call.
     */
    public final float firstSize;
    public final float secondSize;
    public final ComposableLambda content;

    /**
     * The changed argument is not stored, and invoke always derives its flags from the constant
     * 1572865 rather than from the caller's value.
     */
    public TooltipLambda(Modifier modifier, long containerColor, long contentColor, TooltipAlignment alignment, float firstSize, float secondSize, ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.alignment = alignment;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1572865);
        // content is cast from ComposableLambda to Function2 to match the parameter type of
        // TooltipPopupLayout.
        TooltipKt.TooltipPopupLayout(this.modifier, this.containerColor, this.contentColor, this.alignment, this.firstSize, this.secondSize, (Function2) this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
