/*
 * Scales text to the largest font size that fits the space its layout gives it, then draws it with
 * a Material 3 Text. AutoSizeText checks the size units, pins the font scale to 1 and reads the
 * box constraints. It then builds a descending list of candidate sizes, from the size limits or
 * from preset sizes, and binary-searches that list with a text measurer. The chosen size goes into
 * the style passed to Text, so measuring and drawing use the same density. AutoSizeTextString
 * wraps a plain String and forwards it to AutoSizeText.
 */
@file:JvmName("AutoResizeTextKt")

package com.dormerix.app.ui.shared

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import kotlin.math.ceil
import kotlin.math.floor

@OptIn(ExperimentalTextApi::class)
@JvmName("AutoSizeText")
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    presetSizes: ImmutableWrapper<List<TextUnit>> = ImmutableWrapper(emptyList()),
    color: Color = Color.Unspecified,
    maxTextSize: TextUnit = TextUnit.Unspecified,
    minTextSize: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.Center,
    stepGranularityTextSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: ImmutableWrapper<Map<String, InlineTextContent>> = ImmutableWrapper(emptyMap()),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current
) {
    val supportedTypes = remember { listOf(TextUnitType.Unspecified, TextUnitType.Sp) }
    // Each size must be Sp or unspecified; an Em value makes check throw IllegalStateException
    // during composition.
    check(minTextSize.type in supportedTypes)
    check(maxTextSize.type in supportedTypes)
    check(stepGranularityTextSize.type in supportedTypes)

    // This is read before the provider below replaces LocalDensity, so it holds the screen's real
    // pixels per dp.
    val density = LocalDensity.current.density
    // Font scaling is switched off so that sizes follow the available space only
    CompositionLocalProvider(
        LocalDensity provides Density(density = density, fontScale = 1f)
    ) {
        BoxWithConstraints(
            modifier = modifier,
            contentAlignment = alignment
        ) {
            // The step is never smaller than one pixel
            val stepSize = remember(stepGranularityTextSize) {
                // With fontScale 1, one sp equals density pixels, so 1/density sp is one pixel; at
                // density 2.75 that is about 0.36.sp, and a requested step of 0.2.sp is raised to
                // it.
                if (stepGranularityTextSize.isUnspecified) {
                    (1 / density).sp
                } else {
                    stepGranularityTextSize.value.coerceAtLeast(1 / density).sp
                }
            }
            val maxSize = remember(maxWidth, maxHeight, maxTextSize) {
                // The smaller box side in dp is used as an sp cap, which at fontScale 1 is the
                // same pixel count; a 120dp by 48dp box caps sizes at 48.sp.
                val limit = minOf(maxWidth.value, maxHeight.value)
                if (maxTextSize.isUnspecified) {
                    limit.sp
                } else {
                    maxTextSize.value.coerceAtMost(limit).sp
                }
            }
            val minSize = remember(minTextSize, stepSize, maxSize) {
                if (minTextSize.isUnspecified) {
                    stepSize
                } else {
                    // maxOf keeps the range non-empty when the box is smaller than one step, since
                    // coerceIn throws on an empty range.
                    minTextSize.value
                        .coerceIn(stepSize.value, maxOf(maxSize.value, stepSize.value))
                        .sp
                }
            }
            // Candidate sizes, largest first
            val fitted = remember(presetSizes, minSize, maxSize, stepSize) {
                if (presetSizes.value.isEmpty()) {
                    // Only whole multiples of the step are produced: with step 0.5.sp, min 0.5.sp
                    // and max 48.sp, firstStep is 1, lastStep is 96, and the list runs 48.0, 47.5
                    // down to 0.5, which is 96 entries.
                    val firstStep = ceil(minSize.value / stepSize.value).toInt()
                    val lastStep = floor(maxSize.value / stepSize.value).toInt()
                    val count = lastStep - firstStep + 1
                    List(count) { index -> stepSize * (lastStep - index) }
                } else {
                    // Presets in other units or outside min..max are dropped; if none remain, the
                    // list is empty and the text keeps the style's own size.
                    presetSizes.value
                        .filter { it.isSp && it.value in minSize.value..maxSize.value }
                        .sortedByDescending { it.value }
                }
            }

            // The font size in this copy is replaced only when a candidate is chosen below.
            var currentStyle = textStyle.copy(lineHeight = lineHeight)
            if (fitted.isNotEmpty()) {
                // Binary search for the largest size at which neither a single word
                // nor the whole text overflows
                var low = 0
                var high = fitted.lastIndex
                while (low <= high) {
                    // The midpoint is written as an offset from low so that the sum cannot
                    // overflow Int.
                    val mid = (high - low) / 2 + low
                    val candidateStyle = currentStyle.copy(fontSize = fitted[mid])
                    val textMeasurer = rememberTextMeasurer()
                    // Words are split on whitespace, commas and hyphens, and each is measured
                    // alone on one line within the box, so a size at which any word would have to
                    // break counts as overflow.
                    val words = Regex("[\\s,-]+").split(text.text)
                    // any stops at the first word that overflows, and the whole text is measured
                    // only when every word fits.
                    val overflows = words.any { word ->
                        word.isNotBlank() && textMeasurer.measure(
                            text = AnnotatedString(word),
                            style = candidateStyle,
                            overflow = TextOverflow.Clip,
                            softWrap = softWrap,
                            maxLines = 1,
                            constraints = constraints,
                            layoutDirection = LocalLayoutDirection.current
                        ).hasVisualOverflow
                    } || textMeasurer.measure(
                        text = text,
                        style = candidateStyle,
                        overflow = TextOverflow.Clip,
                        softWrap = softWrap,
                        maxLines = maxLines,
                        constraints = constraints,
                        layoutDirection = LocalLayoutDirection.current
                    ).hasVisualOverflow
                    // The list is descending, so an overflow moves the search to smaller sizes at
                    // higher indices and a fit moves it to larger ones; on exit, low is the first
                    // index that fits.
                    if (overflows) {
                        low = mid + 1
                    } else {
                        high = mid - 1
                    }
                }
                // If no candidate fits, low ends one past the last index and is pulled back to the
                // smallest size.
                currentStyle = currentStyle.copy(
                    fontSize = fitted[low.coerceAtMost(fitted.lastIndex)]
                )
            }

            // fontSize is left unspecified so that the size in currentStyle applies; Text draws
            // inside the provider, so it uses the same fontScale of 1 as the measurement.
            Text(
                text = text,
                color = color,
                fontSize = TextUnit.Unspecified,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textAlign = textAlign,
                softWrap = softWrap,
                maxLines = maxLines,
                minLines = minLines,
                inlineContent = inlineContent.value,
                onTextLayout = onTextLayout,
                style = currentStyle
            )
        }
    }
}

/**
 * This is the plain String form: fontSize is forwarded as the upper bound maxTextSize, and no
 * inline content is passed.
 */
@JvmName("AutoSizeTextString")
@Composable
fun AutoSizeTextString(
    text: String,
    modifier: Modifier = Modifier,
    presetSizes: ImmutableWrapper<List<TextUnit>> = ImmutableWrapper(emptyList()),
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minTextSize: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.Center,
    stepGranularityTextSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    AutoSizeText(
        text = AnnotatedString(text),
        modifier = modifier,
        presetSizes = presetSizes,
        minTextSize = minTextSize,
        maxTextSize = fontSize,
        stepGranularityTextSize = stepGranularityTextSize,
        alignment = alignment,
        color = color,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        textStyle = style
    )
}
