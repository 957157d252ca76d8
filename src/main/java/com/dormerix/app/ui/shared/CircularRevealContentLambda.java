/*
 * Holds the arguments of one Modifier_circularRevealKt.CircularReveal call, namely modifier,
 * visibility, duration, direction, easing, state and content, and repeats the call when invoked
 * with a Composer. The change word is a fixed constant and the defaults mask is 0, so every
 * argument is treated as supplied by the caller.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CircularRevealContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final long duration;
    public final int direction;
    public final Easing animationSpec;
    public final MutableState state;
    /**
     * Kept as a ComposableLambda and cast to Function3 at the call, the content type
     * CircularReveal takes.
     */
    public final ComposableLambda content;

    public CircularRevealContentLambda(Modifier modifier, boolean visible, long duration, int direction, Easing animationSpec, MutableState state, ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.visible = visible;
        this.duration = duration;
        this.direction = direction;
        this.animationSpec = animationSpec;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The change word comes from a constant, not from a field, so every invoke passes the same
        // flags whatever this instance captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1573255);
        Modifier_circularRevealKt.CircularReveal(this.modifier, this.visible, this.duration, this.direction, this.animationSpec, this.state, (Function3) this.content, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
