/*
 * Draws a line graph of a list of points onto a Compose canvas, with optional running-total
 * scaling, a highlighted cursor point and its labels. The class is a one-argument function object:
 * the public constructor fixes mode 0 and stores the style, points state, cursor state and text
 * measurer in generic fields. invoke casts these back and draws axes, then the line, the part
 * after the cursor, the fill, and finally the cursor dot and texts. Both states are read during
 * drawing, so a caller that passes this as a draw block sees their current values on each draw.
 */
package com.dormerix.app.ui.stats

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Fields are untyped and are cast back in invoke, so the public constructor's argument order must
 * match what mode 0 expects.
 */
class LineGraphLambda private constructor(
    @JvmField val mode: Int,
    @JvmField val primary: Any,
    @JvmField val showTooltip: Boolean,
    @JvmField val secondary: Any,
    @JvmField val tertiary: Any,
    @JvmField val quaternary: Any
) : (Any?) -> Any? {

    constructor(
        style: LineGraphStyle,
        showTooltip: Boolean,
        points: MutableState<*>,
        cursorIndex: State<*>,
        textMeasurer: TextMeasurer
    ) : this(0, style, showTooltip, points, cursorIndex, textMeasurer)


    /**
     * p1 must be a DrawScope in mode 0; any other mode draws nothing, and every call returns Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val graphStyle = primary as LineGraphStyle
                val points = secondary as MutableState<List<LineGraphPoint>>
                val cursorState = tertiary as State<LineGraphCursor?>
                val textMeasurer = quaternary as TextMeasurer
                val canvasScope = p1 as DrawScope

                val padding = with(canvasScope) { graphStyle.padding.toPx() }

                // x axis along the bottom edge
                canvasScope.drawLine(
                    graphStyle.axisColor,
                    Offset(padding, canvasScope.size.height - padding),
                    Offset(canvasScope.size.width - padding, canvasScope.size.height - padding)
                )

                // y axis along the left edge
                canvasScope.drawLine(
                    graphStyle.axisColor,
                    Offset(padding, padding),
                    Offset(padding, canvasScope.size.height - padding)
                )

                // Points are spaced evenly across the inner width; for example 340 px width, 20 px
                // padding and 4 points give 300 / 3 = 100 px per step.
                val xStep = (canvasScope.size.width - padding - padding) / (points.value.size - 1)

                // In cumulative mode the scale top is the sum of all values, because the last
                // point plots the running total. Otherwise it is the largest single value, or 0
                // with no points.
                val maxTotal = if (showTooltip) {
                    var sum = 0
                    for (p in points.value) sum += p.value
                    sum
                } else {
                    points.value.maxOfOrNull { it.value } ?: 0
                }

                // Pixels per unit of value. For example, a 300 px tall canvas with 20 px padding
                // and a top of 130 gives 260 / 130 = 2 px per unit. A top of 0 gives a scale of 0,
                // so every point sits on the x axis.
                val yScale = if (maxTotal == 0) 0f else (canvasScope.size.height - padding - padding) / maxTotal

                // linePath holds the line up to the cursor (or to the end), clippedPath holds the
                // part after the cursor, and fillPath is the area under linePath.
                val linePath = Path()
                val clippedPath = Path()
                val fillPath = Path()
                // fillShape is the same Path object as fillPath, so closing it closes the fill.
                val fillShape: Path = fillPath

                // The fill starts at the bottom-left corner, where the axes meet, so its outline
                // runs up to the first point.
                fillPath.moveTo(padding, canvasScope.size.height - padding)

                var cumulative = 0
                val firstPoint = points.value.firstOrNull()
                if (firstPoint != null) {
                    cumulative += firstPoint.value
                    val firstY = canvasScope.size.height - padding - cumulative * yScale
                    linePath.moveTo(padding, firstY)
                    fillPath.lineTo(padding, firstY)

                    // If the cursor is on the first point, the after-cursor path starts there.
                    if (cursorState.value?.index == firstPoint.index) {
                        clippedPath.moveTo(padding, firstY)
                    }
                }

                // With values 10, 20, 30 and showTooltip set, cumulative becomes 10, 30, 60, so
                // the last point reaches the top at maxTotal 60; without it each point plots its
                // own value against a top of 30.
                for (i in 1 until points.value.size) {
                    if (showTooltip) {
                        cumulative += points.value[i].value
                    } else {
                        cumulative = points.value[i].value
                    }
                    val x = i * xStep + padding
                    val y = canvasScope.size.height - padding - cumulative * yScale
                    val isLastPoint = i == points.value.size - 1
                    val cursor = cursorState.value

                    // At the cursor the line and fill end, the fill is closed down to the x axis
                    // and back to the start, and the after-cursor path begins here.
                    if (cursor != null && cursorState.value!!.index == i) {
                        linePath.lineTo(x.toFloat(), y.toFloat())
                        fillPath.lineTo(x.toFloat(), y.toFloat())
                        clippedPath.moveTo(x.toFloat(), y.toFloat())
                        fillPath.lineTo(x.toFloat(), canvasScope.size.height - padding)
                        fillPath.lineTo(padding, canvasScope.size.height - padding)
                        fillShape.close()
                    } else if (cursor == null || cursorState.value!!.index >= i) {
                        linePath.lineTo(x.toFloat(), y.toFloat())
                        fillPath.lineTo(x.toFloat(), y.toFloat())
                        if (isLastPoint) {
                            fillPath.lineTo(x.toFloat(), canvasScope.size.height - padding)
                            fillPath.lineTo(padding, canvasScope.size.height - padding)
                            fillShape.close()
                        }
                    } else {
                        // After the cursor the points go only into the after-cursor path, so with
                        // 4 points and cursor 2, point 3 is drawn there alone.
                        clippedPath.lineTo(x.toFloat(), y.toFloat())
                    }
                }

                // The after-cursor part is a fixed 1 dp stroke in the disabled colour; the fill is
                // drawn last, over both lines.
                canvasScope.drawPath(
                    clippedPath,
                    graphStyle.disabledLineColor,
                    style = Stroke(with(canvasScope) { 1.dp.toPx() })
                )

                canvasScope.drawPath(
                    linePath,
                    graphStyle.lineColor,
                    style = Stroke(with(canvasScope) { graphStyle.lineWidth.toPx() })
                )

                canvasScope.drawPath(
                    fillPath,
                    graphStyle.fillColor,
                    style = Fill
                )

                val selectedCursor = cursorState.value
                if (selectedCursor != null) {
                    // The dot height must match the line: in running-total mode it uses the
                    // cursor's sum, otherwise its own value.
                    val value = if (showTooltip) selectedCursor.sum else selectedCursor.value.toLong()
                    val x = selectedCursor.index * xStep + padding
                    val y = canvasScope.size.height - padding - value * yScale
                    val center = Offset(x, y)

                    canvasScope.drawCircle(graphStyle.pointColor, with(canvasScope) { graphStyle.pointRadius.toPx() }, center)

                    selectedCursor.label?.let {
                        val widthPx = canvasScope.size.width.toInt()
                        val heightPx = padding.toInt()
                        // The layout is fixed at full canvas width and padding height, so with end
                        // alignment its right edge lands on center.x once it is shifted left by
                        // its full width.
                        val textLayout = textMeasurer.measure(
                            AnnotatedString(it),
                            style = graphStyle.labelTextStyle.copy(textAlign = TextAlign.End),
                            overflow = TextOverflow.Clip,
                            constraints = Constraints.fixed(widthPx, heightPx)
                        )
                        // label ends at the cursor and sits below the x axis
                        canvasScope.drawText(
                            textLayout,
                            graphStyle.labelColor,
                            Offset(
                                center.x - textLayout.size.width,
                                canvasScope.size.height - padding
                            )
                        )
                    }

                    // The value text uses the same fixed box with start alignment, placed 2 dp
                    // right of the y axis with its bottom at the dot's height.
                    val widthPx = canvasScope.size.width.toInt()
                    val heightPx = padding.toInt()
                    val valueLayout = textMeasurer.measure(
                        AnnotatedString(value.toString()),
                        style = graphStyle.labelTextStyle.copy(textAlign = TextAlign.Start),
                        overflow = TextOverflow.Visible,
                        constraints = Constraints.fixed(widthPx, heightPx)
                    )
                    // value sits just right of the y axis, above the cursor height
                    canvasScope.drawText(
                        valueLayout,
                        graphStyle.labelColor,
                        Offset(
                            with(canvasScope) { 2.dp.toPx() } + padding,
                            center.y - valueLayout.size.height
                        )
                    )
                }
            }
        }

        // The function result is Unit because it is used only for its drawing side effects.
        return Unit
    }
}
