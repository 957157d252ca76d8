package com.dormerix.app.ui.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Repeats a SystemBarsColorOverlay call with the captured arguments; enabled is a boxed Boolean
 * and may be null.
 */
public final class StatusBarBadgeLambda implements Function2 {
    public final long color;
    public final c2.u style;
    public final boolean visible;
    public final Boolean enabled;
    public final r1.j_2 shape;
    public final int flags;
    public final int extraFlags;

    public StatusBarBadgeLambda(long color, c2.u style, boolean visible, Boolean enabled, r1.j_2 shape, int flags, int extraFlags) {
        this.color = color;
        this.style = style;
        this.visible = visible;
        this.enabled = enabled;
        this.shape = shape;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        j1.n_2 composer = (j1.n_2)p0;
        Integer i = (Integer)p1;
        // flags is passed as flags | 1 through j1.b_2.E; extraFlags is passed as captured.
        StatusBarColorKt.SystemBarsColorOverlay(color, style, visible, enabled, shape, composer, j1.b_2.E(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
