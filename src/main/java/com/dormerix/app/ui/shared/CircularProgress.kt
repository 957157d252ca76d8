/*
 * Draws a square, circular progress ring with a text label centred on it. It layers Material3's
 * determinate CircularProgressIndicator and AutoSizeTextString inside nested Boxes. The label is
 * either the caller's text or the progress shown as a percentage.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * The progress fraction is passed to the indicator through a lambda. The default stroke width
 * comes from CircularProgressDefaults.StrokeWidth, converted to dp.
 */
@JvmName("CircularProgress")
@Composable
fun CircularProgress(
    modifier: Modifier,
    progress: Float, // 0f - 1f
    label: String? = null,
    labelSize: TextUnit = 16.sp,
    labelColor: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = CircularProgressDefaults.StrokeWidth.dp,
    trackColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
    progressColor: Color = MaterialTheme.colorScheme.primary
) {
    // aspectRatio(1f) forces the outer box to be square, so the ring stays circular whatever size
    // the caller's modifier gives.
    Box(
        modifier = modifier.aspectRatio(1.0f),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxSize(1.0f),
            contentAlignment = Alignment.Center
        ) {
            // StrokeCap.Butt and a zero gapSize draw flat arc ends, with the track meeting the
            // filled arc without a gap.
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxSize(1.0f),
                color = progressColor,
                strokeWidth = strokeWidth,
                trackColor = trackColor,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp
            )

            // Without a label the progress is shown as a percentage
            val labelText = label ?: String.format(Locale.getDefault(), "%.1f%%", progress * 100)
            // The label is declared after the indicator, so it is drawn on top of it. For example,
            // progress 0.456 with no label gives "45.6%", or "45,6%" in locales that use a decimal
            // comma.
            AutoSizeTextString(
                text = labelText,
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(8.dp),
                fontSize = labelSize,
                color = labelColor
            )
        }
    }
}
