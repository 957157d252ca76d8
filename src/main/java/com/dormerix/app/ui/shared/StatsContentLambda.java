/*
 * Repeats StatsKt.HorizontalStatsItem with a captured icon, packed colour, value, label, icon size
 * and click callback when invoked with a Composer. The change word and defaults mask are fixed
 * rather than captured.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatsContentLambda implements Function2 {
    public final Painter icon;
    public final long color;
    public final String value;
    public final String label;
    public final float iconSize;
    public final Function0 onClick;

    public StatsContentLambda(Painter icon, long color, String value, String label, float iconSize, Function0 onClick, int changed) {
        this.icon = icon;
        this.color = color;
        this.value = value;
        this.label = label;
        this.iconSize = iconSize;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Constant 1 sets only bit 0, the force flag, leaving every per-parameter bit clear, and
        // the defaults mask of 0 treats every argument as supplied.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        StatsKt.HorizontalStatsItem(this.icon, this.color, this.value, this.label, this.iconSize, this.onClick, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
