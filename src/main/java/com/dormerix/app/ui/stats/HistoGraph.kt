/*
 * Draws a tappable line graph with Compose and keeps the selected-point cursor in a shared
 * LineGraphState. Incoming points are sorted by index into drawPoints, and the last sorted point
 * then seeds the cursor. Taps map an x position back to the nearest point and replace the cursor.
 * Drawing is handed to LineGraphLambda, which gets the style, the sorted points and the cursor as
 * state holders.
 */
package com.dormerix.app.ui.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun LineGraph(
    modifier: Modifier,
    state: LineGraphState = rememberLineGraphState(),
    isScrollable: Boolean = true,
    points: List<LineGraphPoint>?,
    // Default colors and label style come from the current Material theme
    style: LineGraphStyle = LineGraphStyle(
        backgroundColor = MaterialTheme.colorScheme.surface,
        lineWidth = 2.dp,
        lineColor = MaterialTheme.colorScheme.secondary,
        fillColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.34f),
        disabledLineColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        pointRadius = 4.dp,
        pointColor = MaterialTheme.colorScheme.secondary,
        axisColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        padding = 16.dp,
        labelTextStyle = MaterialTheme.typography.labelSmall,
        labelColor = MaterialTheme.colorScheme.onSurface,
    ),
) {

    val textMeasurer = rememberTextMeasurer()

    // Holds the points sorted by index, and both the tap handler and the drawing lambda read it
    // when they run.
    val drawPoints = remember { mutableStateOf<List<LineGraphPoint>>(emptyList()) }

    // Reruns whenever points changes, and a null list becomes an empty one, so later code never
    // has to handle null.
    LaunchedEffect(Unit, points) {
        drawPoints.value = points?.sortedBy { it.index } ?: emptyList()
    }

    // Select the last point initially, unless a cursor is already set
    LaunchedEffect(drawPoints.value) {
        drawPoints.value.lastOrNull()?.let {
            val index = drawPoints.value.size - 1
            // compareAndSet from null keeps any cursor already passed to rememberLineGraphState or
            // set by an earlier tap; here the sum is the total of all values.
            state.mutableCursor.compareAndSet(
                null, LineGraphCursor(
                    label = it.label,
                    index = index,
                    value = it.value,
                    sum = drawPoints.value.sumOf { p -> p.value.toLong() }
                )
            )
        }
    }

    val modifierLocal = modifier.then(Modifier.pointerInput(Unit) {
        detectTapGestures { offset ->
            val measuredPoints = drawPoints.value
            val cursorValue = state.cursor.value
            // Returning here is needed because coerceIn on the empty range 0..-1 would throw.
            if (measuredPoints.isEmpty()) return@detectTapGestures

            val xAxisSize = 40.dp.toPx()
            val padding = style.padding.toPx()
            val start = xAxisSize + padding / 2
            // max stops a single point from causing a division by zero. For example, a width of
            // 500px, a start of 100px, a half padding of 20px and 5 points give 380 / 4 = 95px per
            // step, and a tap at x = 300 gives 200 / 95 ≈ 2.1, which rounds to point 2.
            val intervalX = ((size.width - start - padding / 2) / max(measuredPoints.size - 1, 1))
                .coerceAtLeast(20.dp.toPx())
            // Rounding picks the nearest point, and coerceIn clamps
            // taps past either end onto the first or last point.
            val index = ((offset.x - start) / intervalX).roundToInt()
                .coerceIn(measuredPoints.indices)
            val p = measuredPoints.getOrNull(index)
            if (p != null) {
                // The sum is the running total of values up to and including the tapped point;
                // because the list is sorted, dropLastWhile removes exactly the points with a
                // larger index.
                val new = LineGraphCursor(
                    label = p.label,
                    index = p.index,
                    value = p.value,
                    sum = measuredPoints.dropLastWhile { it.index > p.index }
                        .fold(0L) { acc, lineGraphPoint -> acc + lineGraphPoint.value }
                )
                // The cursor is written only when the tap picks a different cursor from the
                // current one.
                if (!new.equals(cursorValue)) state.mutableCursor.value = new
            }
        }
    })

    val cursor = state.cursor.collectAsState()
    // The lambda receives the State holders rather than their values, so a cursor change does not
    // rebuild it.
    val lambda = remember(style, isScrollable, cursor, textMeasurer) {
        LineGraphLambda(
            style,
            isScrollable,
            drawPoints,
            cursor,
            textMeasurer
        )
    }

    Canvas(modifierLocal) { lambda(this) }
}

/**
 * remember has no key, so initial is used only on the first composition and any later value is
 * ignored.
 */
@Composable
fun rememberLineGraphState(initial: LineGraphCursor? = null) = remember { LineGraphState(initial) }
