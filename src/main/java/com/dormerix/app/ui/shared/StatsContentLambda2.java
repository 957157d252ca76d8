/*
 * Repeats StatsKt.VerticalStatsItem with a captured icon, packed colour, value, label, badge, icon
 * size and click callback when invoked with a Composer, using a fixed change word and a zero
 * defaults mask.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatsContentLambda2 implements Function2 {
    public final Painter icon;
    public final long color;
    public final String value;
    public final String label;
    /**
     * The badge is a boxed Integer, so it may be null, and it is handed to VerticalStatsItem as
     * is.
     */
    public final Integer badge;
    public final float iconSize;
    public final Function0 onClick;

    public StatsContentLambda2(Painter icon, long color, String value, String label, Integer badge, float iconSize, Function0 onClick, int changed) {
        this.icon = icon;
        this.color = color;
        this.value = value;
        this.label = label;
        this.badge = badge;
        this.iconSize = iconSize;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Constant 1 sets only the Compose force bit, and the 0 passed as the defaults mask treats
        // every argument as supplied.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        StatsKt.VerticalStatsItem(this.icon, this.color, this.value, this.label, this.badge, this.iconSize, this.onClick, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
