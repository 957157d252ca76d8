/*
 * Measures text as a packed long size. measureSize lays out the given string with the style,
 * constraints and font resolver, then packs its rounded width and height. measureSampleSize does
 * the same for SAMPLE_TEXT on a single line.
 */
package ui.compose;

import app.database.dispatch.ParagraphInput;
import app.database.dispatch.TextLayouts;
import app.database.dispatch.TextStyleHolder;
import app.layout.Constraints;
import app.layout.ConstraintsBuilder;
import app.text.FontResolver;

public abstract class TextSizeKt {

    public static final String SAMPLE_TEXT = kotlin.text.w_2.k(10, "H");

    public static final long measureSize(TextStyleHolder textStyle, Constraints constraints, FontResolver fontResolver, String sampleText, int maxLines) {
        kotlin.collections.l0_2 emptyList = kotlin.collections.l0_2.d;
        ParagraphInput layoutInput = TextLayouts.measureParagraph(sampleText, textStyle, ConstraintsBuilder.of(0, 0, 15), constraints, fontResolver, emptyList, maxLines, 64);
        // width in the high 32 bits, height in the low 32 bits
        return ((long) SizeUtils.ceilToInt(layoutInput.intrinsics.width()) << 32) | (SizeUtils.ceilToInt(layoutInput.height()) & 0xFFFFFFFFL);
    }

    public static long measureSampleSize(TextStyleHolder textStyle, Constraints constraints, FontResolver fontResolver) {
        return measureSize(textStyle, constraints, fontResolver, SAMPLE_TEXT, 1);
    }
}
