/*
 * Captures the arguments of SystemBarsColorOverlay, namely a packed color, a Color, a primitive
 * and a boxed boolean and a content lambda, and calls it again with the Composer given to invoke.
 * The Integer argument is ignored and Unit is returned.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusBarBadgeLambda implements Function2 {
    /**
     * Packed long color, separate from style, which holds a Color object.
     */
    public final long color;
    public final Color style;
    public final boolean visible;
    /**
     * Boxed Boolean, unlike visible, so it can hold null and is forwarded as that object.
     */
    public final Boolean enabled;
    /**
     * Cast to Function2 at the call, so the callee receives it as a two-argument content lambda.
     */
    public final ComposableLambda shape;
    public final int flags;
    public final int extraFlags;

    public StatusBarBadgeLambda(long color, Color style, boolean visible, Boolean enabled, ComposableLambda shape, int flags, int extraFlags) {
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
        Composer composer = (Composer)p0;
        Integer i = (Integer)p1;
        // flags is passed as flags | 1 through updateChangedFlags; extraFlags is passed as
        // captured.
        StatusBarColorKt.SystemBarsColorOverlay(color, style, visible, enabled, (Function2) shape, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
