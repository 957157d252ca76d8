/*
 * Stores all twenty-three arguments of TextWithAnimatedChange plus three flag words, and on invoke
 * forwards them in constructor order with the given Composer. Only the flag words are altered, and
 * the Integer second argument of invoke is ignored.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextAnimatedLambda implements Function2 {
    public final String text;
    public final Modifier style;
    /**
     * The long fields from fontSize to scale pass through unconverted, each to the same position
     * it has in the constructor; since many share the long type, reordering parameters on one side
     * only shifts values without a compile error.
     */
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;
    public final TextAlign shape;
    public final long duration;
    /**
     * An int placed between duration and enabled and forwarded unchanged; it is not one of the
     * trailing flag words.
     */
    public final int flags2;
    public final boolean enabled;
    /**
     * maxLines and minLines are adjacent ints, so swapping them compiles but changes behavior.
     */
    public final int maxLines;
    public final int minLines;
    /**
     * fontFamily and fallbackStyle are both TextStyle; each keeps its own position in the call.
     */
    public final TextStyle fontFamily;
    public final String label;
    public final long color;
    public final long background;
    public final long border;
    public final long padding;
    public final long margin;
    public final FontWeight animationSpec;
    public final long offset;
    public final long scale;
    public final TextStyle fallbackStyle;
    /**
     * Forwarded as the last argument before the Composer.
     */
    public final Function0 onChange;
    public final int flags;
    public final int extraFlags;
    /**
     * Example: flags 0, extraFlags 0 and lastFlags 0 reach the callee as updateChangedFlags(1),
     * updateChangedFlags(0) and 0.
     */
    public final int lastFlags;

    public TextAnimatedLambda(String text, Modifier style, long fontSize, long lineHeight, long letterSpacing, TextAlign shape, long duration, int flags2, boolean enabled, int maxLines, int minLines, TextStyle fontFamily,
            String label, long color, long background, long border, long padding, long margin, FontWeight animationSpec, long offset, long scale, TextStyle fallbackStyle, Function0 onChange,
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
        Composer composer = (Composer)p0;
        // p1 is cast but not read.
        Integer i = (Integer)p1;
        // flags is passed as flags | 1, extraFlags goes through updateChangedFlags unchanged, and
        // lastFlags is passed raw. Swapping them would mismatch the callee's trailing parameters.
        TextWithAnimatedChangeKt.TextWithAnimatedChange(text, style, fontSize, lineHeight, letterSpacing, shape, duration, flags2, enabled, maxLines, minLines, fontFamily, label, color, background, border, padding, margin, animationSpec, offset, scale, fallbackStyle, onChange, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(extraFlags), lastFlags);
        return Unit.INSTANCE;
    }
}
