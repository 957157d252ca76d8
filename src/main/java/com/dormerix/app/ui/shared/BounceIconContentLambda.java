/*
 * Holds one BounceIconKt.BouncingIcon call and repeats it when invoked with a Composer. The
 * modifier, painter, size, bounce direction, offset and scale animation specs, tint, duration and
 * delay go back in their captured order. The composer, a change word with the force bit set and
 * the unchanged defaults mask follow them. The second invoke argument is not read.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BounceIconContentLambda implements Function2 {
    public final Modifier modifier;
    public final Painter icon;
    public final float size;
    public final BouncingDirection direction;
    /**
     * Two separate AnimationSpec fields are kept, and the order must not be swapped:
     * offsetAnimation precedes scaleAnimation in the call.
     */
    public final AnimationSpec offsetAnimation;
    public final AnimationSpec scaleAnimation;
    /**
     * The tint, duration and delay are raw longs that are passed straight through without being
     * read here.
     */
    public final long tint;
    public final long duration;
    public final long delay;
    public final int changed;
    public final int defaults;

    public BounceIconContentLambda(Modifier modifier, Painter icon, float size, BouncingDirection direction, AnimationSpec offsetAnimation, AnimationSpec scaleAnimation, long tint, long duration, long delay, int changed, int defaults) {
        this.modifier = modifier;
        this.icon = icon;
        this.size = size;
        this.direction = direction;
        this.offsetAnimation = offsetAnimation;
        this.scaleAnimation = scaleAnimation;
        this.tint = tint;
        this.duration = duration;
        this.delay = delay;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // OR-ing in 1 sets the Compose force bit, so the repeated BouncingIcon call runs even if
        // no argument reads as changed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BounceIconKt.BouncingIcon(this.modifier, this.icon, this.size, this.direction, this.offsetAnimation, this.scaleAnimation, this.tint, this.duration, this.delay, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
