/*
 * Captures every argument of CircularProgress, including two flag words, and replays the call with
 * the Composer passed to invoke. The constructor only stores values; invoke casts its first
 * argument to Composer, ignores the Integer second argument and returns Unit.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircularProgressLambda implements Function2 {
    public final Modifier modifier;
    public final float strokeWidth;
    public final String label;
    /**
     * trackColor, progressColor, startColor and endColor are packed long color values forwarded
     * without conversion, in the same order as the constructor.
     */
    public final long trackColor;
    public final long progressColor;
    public final float alpha;
    public final long startColor;
    public final long endColor;
    /**
     * Example: a captured flags of 6 reaches updateChangedFlags as 7, while 7 is unchanged because
     * its low bit is already set.
     */
    public final int flags;
    public final int extraFlags;

    public CircularProgressLambda(Modifier modifier, float strokeWidth, String label, long trackColor, long progressColor, float alpha, long startColor, long endColor, int flags, int extraFlags) {
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.label = label;
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.alpha = alpha;
        this.startColor = startColor;
        this.endColor = endColor;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer; any other object makes this cast throw ClassCastException.
        Composer composer = (Composer)p0;
        Integer i = (Integer)p1;
        // Only flags gets its low bit forced on and goes through updateChangedFlags; extraFlags is
        // passed unchanged as the last argument.
        CircularProgressKt.CircularProgress(modifier, strokeWidth, label, trackColor, progressColor, alpha, startColor, endColor, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
