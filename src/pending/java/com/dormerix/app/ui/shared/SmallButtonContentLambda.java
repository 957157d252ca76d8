package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for SmallButton carrying every captured parameter.
 */
public final class SmallButtonContentLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final c2.o0_2 shape;
    public final SmallButtonColors colors;
    public final SmallButtonElevation elevation;
    public final float minWidth;
    public final float minHeight;
    public final h0.b1_2 contentPadding;
    public final f0.k interactionSource;
    public final f3.p0_2 textStyle;
    public final r1.j_2 content;
    public final int changed;
    public final int defaults;

    public SmallButtonContentLambda(Function0 onClick, Modifier modifier, boolean enabled, c2.o0_2 shape, SmallButtonColors colors, SmallButtonElevation elevation, float minWidth, float minHeight, h0.b1_2 contentPadding, f0.k interactionSource, f3.p0_2 textStyle, r1.j_2 content, int changed, int defaults) {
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
        // Force bit set so the button recomposes on restart.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        // minWidth and minHeight are both floats; keep their order matching SmallButton, since
        // swapping them still compiles.
        SmallButtonKt.SmallButton(this.onClick, modifier, this.enabled, this.shape, this.colors, this.elevation, this.minWidth, this.minHeight, this.contentPadding, this.interactionSource, this.textStyle, this.content, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
