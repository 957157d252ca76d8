package com.dormerix.app.ui.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds all arguments of TextWithAnimatedChange so recomposition can repeat the call exactly.
 */
public final class TextAnimatedLambda implements Function2 {
    public final String text;
    public final v1.r_2 style;
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;
    public final r3.k shape;
    public final long duration;
    /**
     * flags2 is a plain argument of the composable, not one of the three trailing flag values.
     */
    public final int flags2;
    public final boolean enabled;
    public final int maxLines;
    public final int minLines;
    public final f3.p0_2 fontFamily;
    public final String label;
    public final long color;
    public final long background;
    public final long border;
    public final long padding;
    public final long margin;
    public final j3.v animationSpec;
    public final long offset;
    public final long scale;
    public final f3.p0_2 fallbackStyle;
    /**
     * onChange is passed through as captured and is never invoked here.
     */
    public final Function0 onChange;
    /**
     * flags, extraFlags and lastFlags follow the composer in the call; only flags gets its low bit
     * forced.
     */
    public final int flags;
    public final int extraFlags;
    public final int lastFlags;

    public TextAnimatedLambda(String text, v1.r_2 style, long fontSize, long lineHeight, long letterSpacing, r3.k shape, long duration, int flags2, boolean enabled, int maxLines, int minLines, f3.p0_2 fontFamily,
            String label, long color, long background, long border, long padding, long margin, j3.v animationSpec, long offset, long scale, f3.p0_2 fallbackStyle, Function0 onChange,
            int flags, int extraFlags, int lastFlags) {
        this.text = text;
        this.style = style;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.shape = shape;
        this.duration = duration;
        this.flags2 = flags2;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.fontFamily = fontFamily;
        this.label = label;
        this.color = color;
        this.background = background;
        this.border = border;
        this.padding = padding;
        this.margin = margin;
        this.animationSpec = animationSpec;
        this.offset = offset;
        this.scale = scale;
        this.fallbackStyle = fallbackStyle;
        this.onChange = onChange;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.lastFlags = lastFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        j1.n_2 composer = (j1.n_2)p0;
        Integer i = (Integer)p1;
        // flags is passed as flags | 1, extraFlags goes through j1.b_2.E unchanged, and lastFlags
        // is passed raw. Swapping them would mismatch the callee's trailing parameters.
        TextWithAnimatedChangeKt.TextWithAnimatedChange(text, style, fontSize, lineHeight, letterSpacing, shape, duration, flags2, enabled, maxLines, minLines, fontFamily, label, color, background, border, padding, margin, animationSpec, offset, scale, fallbackStyle, onChange, composer, j1.b_2.E(flags | 1), j1.b_2.E(extraFlags), lastFlags);
        return Unit.INSTANCE;
    }
}
