/*
 * Holds the arguments of one SmallButtonKt.SmallButton call and repeats it when invoked with a
 * Composer. Between elevation and minWidth the call takes a parameter that has no field here and
 * always receives null. The composer and two change words then precede the captured defaults mask.
 * The first change word is rebuilt with the force bit, and the second is a literal 0.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SmallButtonContentLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final SmallButtonColors colors;
    public final SmallButtonElevation elevation;
    /**
     * The minimum width and height are floats passed unchanged, in width-then-height order.
     */
    public final float minWidth;
    public final float minHeight;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final TextStyle textStyle;
    /**
     * Stored as a ComposableLambda and cast to Function3 at the call, the form SmallButton takes
     * for its content slot.
     */
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public SmallButtonContentLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, SmallButtonColors colors, SmallButtonElevation elevation, float minWidth, float minHeight, PaddingValues contentPadding, MutableInteractionSource interactionSource, TextStyle textStyle, ComposableLambda content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.textStyle = textStyle;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // OR-ing in 1 sets the Compose force bit on the first change word only.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        // Inserting or removing a SmallButton parameter shifts every later argument, so the null
        // slot, the second change word of 0 and the defaults mask must be kept in these positions.
        SmallButtonKt.SmallButton(this.onClick, modifier, this.enabled, this.shape, this.colors, this.elevation, null, this.minWidth, this.minHeight, this.contentPadding, this.interactionSource, this.textStyle, (Function3) this.content, composer, changedFlags, 0, this.defaults);
        return Unit.INSTANCE;
    }
}
