/*
 * Packages an action on a TooltipState as a Function0 for use as a callback: variant 0 writes
 * false into visibleState, and any other variant calls toggle().
 */
package com.dormerix.app.ui.dialog;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TooltipDismissAction implements Function0 {
    public final int variant;
    public final TooltipState tooltipState;

    public TooltipDismissAction(TooltipState tooltipState, int variant) {
        this.variant = variant;
        this.tooltipState = tooltipState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TooltipState tooltipState = this.tooltipState;
        switch (this.variant) {
            case 0:
                MutableStateFlow visible = tooltipState.visibleState;
                Boolean hidden = Boolean.FALSE;
                // getClass() throws NullPointerException here if visibleState is null, before
                // setValue is reached.
                visible.getClass();
                visible.setValue(hidden);
                break;
            case 1:
                tooltipState.toggle();
                break;
            default:
                tooltipState.toggle();
                break;
        }
        return unit;
    }
}
