/*
 * Computes a factor between 0 and 0.67 from how far a drawer sits from its open position. That
 * distance is measured against a length converted to pixels with the given Density. Kind 0 reads
 * the left drawer's offsets and any other kind reads the right drawer's, both from the shared
 * DoubleDrawerState. The factor is 0.67 when the drawer is exactly at its open offset and drops to
 * 0 once it is a full length or more away.
 */
package com.dormerix.app.ui.main;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class DoubleDrawerOffsetFraction implements Function0 {
    public final int kind;
    public final Density density;
    public final DoubleDrawerState drawerState;
    public final float distance;

    public DoubleDrawerOffsetFraction(Density density, DoubleDrawerState drawerState, float distance, int kind) {
        this.kind = kind;
        this.density = density;
        this.drawerState = drawerState;
        this.distance = distance;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                float px = this.density.toPx(this.distance);
                // A px of zero or less returns 0 rather than dividing by it. Example: px 100, open
                // offset 0 and current offset 30 give a ratio of 0.3, which is passed to coerceIn.
                return Float.valueOf(px > 0.0f ? 0.67f * (1.0f - RangesKt.coerceIn(Math.abs((Math.abs(((Number) this.drawerState.leftOffset.getValue()).floatValue()) - Math.abs(this.drawerState.leftOpenOffset)) / px), 0.0f, 1.0f)) : 0.0f);
            }
            default: {
                float px = this.density.toPx(this.distance);
                // The right side follows the same steps. For example, with open offset 0, offset
                // 100 and px 100, the ratio is 1 and the result is 0.
                return Float.valueOf(px > 0.0f ? 0.67f * (1.0f - RangesKt.coerceIn(Math.abs((Math.abs(((Number) this.drawerState.rightOffset.getValue()).floatValue()) - Math.abs(this.drawerState.rightOpenOffset)) / px), 0.0f, 1.0f)) : 0.0f);
            }
        }
    }
}
