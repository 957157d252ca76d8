/*
 * Captures every argument of one AutoResizeTextKt.AutoSizeText call on an AnnotatedString and
 * repeats that call when invoked with a Composer. The nineteen content parameters go back in their
 * declared order, followed by the composer, two change words and the defaults mask. Two change
 * words are needed because Compose packs a few bits per parameter into each int, and this list is
 * longer than one int can describe. Only the first word gets the force bit.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoResizeTextBasicLambda implements Function2 {
    /**
     * Taking an AnnotatedString, together with the inlineContent field, is what separates this
     * lambda from AutoResizeTextSizedLambda, which passes a plain String to AutoSizeTextString.
     */
    public final AnnotatedString text;
    public final Modifier modifier;
    public final ImmutableWrapper fontSizes;
    public final long color;
    public final long maxFontSize;
    public final long minFontSize;
    public final Alignment alignment;
    public final long stepSize;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    /**
     * Inline content exists only in this variant; its position between minLines and onTextLayout
     * must match AutoSizeText's signature.
     */
    public final ImmutableWrapper inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * Of the three ints, changed and changed1 are the first and second change words. Defaults is
     * the Compose bitmask of arguments the caller left at their default values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public AutoResizeTextBasicLambda(AnnotatedString text, Modifier modifier, ImmutableWrapper fontSizes, long color, long maxFontSize, long minFontSize, Alignment alignment, long stepSize, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextAlign textAlign, long lineHeight, boolean softWrap, int maxLines, int minLines, ImmutableWrapper inlineContent, Function1 onTextLayout, TextStyle style, int changed, int changed1, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.fontSizes = fontSizes;
        this.color = color;
        this.maxFontSize = maxFontSize;
        this.minFontSize = minFontSize;
        this.alignment = alignment;
        this.stepSize = stepSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second word gets no OR 1, because the force flag lives only in bit 0 of the first
        // word.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The defaults mask is forwarded raw, as in the sized variant; it is not a change word.
        int defaultFlags = this.defaults;
        // Any change to AutoSizeText's parameter list must be mirrored here. All arguments are
        // positional, and a shift would hand a long or int to the wrong parameter without a
        // compile error wherever the types match.
        AutoResizeTextKt.AutoSizeText(this.text, this.modifier, this.fontSizes, this.color, this.maxFontSize, this.minFontSize, this.alignment, this.stepSize, this.fontWeight, this.fontFamily, this.letterSpacing, this.textAlign, this.lineHeight, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.onTextLayout, this.style, composer, changedFlags, changedFlags1, defaultFlags);
        return Unit.INSTANCE;
    }
}
