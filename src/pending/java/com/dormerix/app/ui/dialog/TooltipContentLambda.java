package com.dormerix.app.ui.dialog;

import composition.ComposeUtils;
import composition.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.ContentLambda;

import modifier.Modifier;

import style.ScreenStyle;

/**
 * Restart lambda for WithTooltip carrying every argument plus the change and default masks.
 */
public final class TooltipContentLambda implements Function2 {
    public final Modifier modifier;
    public final TooltipState tooltipState;
    public final long containerColor;
    public final long contentColor;
    public final ScreenStyle shape;
    public final Function0 onDismiss;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final ContentLambda tooltipContent;
    /**
     * timeout is a boxed Long, so it may be null and is passed as-is.
     */
    public final Long timeout;
    public final ContentLambda content;
    public final int changed;
    public final int defaults;

    public TooltipContentLambda(Modifier modifier, TooltipState tooltipState, long containerColor, long contentColor, ScreenStyle shape, Function0 onDismiss, boolean firstFlag, boolean secondFlag, ContentLambda tooltipContent, Long timeout, ContentLambda content, int changed, int defaults) {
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
        // Setting bit 1 forces this restart to recompose with the same arguments.
        int changed = ComposeUtils.updateChangedFlags(this.changed | 1);
        // The defaults mask is forwarded unchanged so parameters that took defaults still do on
        // restart.
        int defaults = this.defaults;
        Function0 onDismiss = this.onDismiss;
        boolean firstFlag = this.firstFlag;
        TooltipKt.WithTooltip(this.modifier, this.tooltipState, this.containerColor, this.contentColor, this.shape, onDismiss, firstFlag, this.secondFlag, this.tooltipContent, this.timeout, this.content, composer, changed, defaults);
        return unit;
    }
}
