/*
 * Captures the full argument list of TooltipKt.WithTooltip so Compose can repeat the call when its
 * scope restarts; invoke replays the arguments in the order they were stored and returns Unit.
 */
package com.dormerix.app.ui.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Shape;

public final class TooltipContentLambda implements Function2 {
    public final Modifier modifier;
    public final TooltipState tooltipState;
    /**
     * Colors are kept as raw long values, the packed form Compose uses for Color, so they pass
     * through without boxing.
     */
    public final long containerColor;
    public final long contentColor;
    public final Shape shape;
    public final Function0 onDismiss;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final ComposableLambda tooltipContent;
    /**
     * timeout is a boxed Long, so a null value is forwarded to WithTooltip unchanged.
     */
    public final Long timeout;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public TooltipContentLambda(Modifier modifier, TooltipState tooltipState, long containerColor, long contentColor, Shape shape, Function0 onDismiss, boolean firstFlag, boolean secondFlag, ComposableLambda tooltipContent, Long timeout, ComposableLambda content, int changed, int defaults) {
        this.modifier = modifier;
        this.tooltipState = tooltipState;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.onDismiss = onDismiss;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.tooltipContent = tooltipContent;
        this.timeout = timeout;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Setting the low bit with | 1 before updateChangedFlags marks the restarted call as
        // forced, which follows the Compose convention for restart lambdas.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaults = this.defaults;
        Function0 onDismiss = this.onDismiss;
        boolean firstFlag = this.firstFlag;
        // tooltipContent is cast to Function2 and content to Function3, so content takes one
        // argument besides the Composer and its flags. The argument between changed and defaults
        // is always the literal 0.
        TooltipKt.WithTooltip(this.modifier, this.tooltipState, this.containerColor, this.contentColor, this.shape, onDismiss, firstFlag, this.secondFlag, (Function2) this.tooltipContent, this.timeout, (Function3) this.content, composer, changed, 0, defaults);
        return unit;
    }
}
