package com.dormerix.app.ui.stats

import a2.t
import android.graphics.Path
import app.lambdas.l1_2
import c2.n_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import e2.h_2
import app.database.dispatch.f0_2
import app.database.dispatch.n0_2
import app.database.dispatch.p0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.collections.s_2
import kotlin.jvm.internal.Ref
import l3.r_2
import l3.y_2
import q0.h0_2
import q0.t0_2
import s3.i_2
import androidx.navigation.NavBackStackEntry
import z.q1_2
import androidx.compose.ui.geometry.Offset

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
        cursorIndex: MutableState<*>,
        textMeasurer: n0_2
    ) : this(0, style, showTooltip, points, cursorIndex, textMeasurer)

    constructor(
        flag: Ref.BooleanRef,
        otherFlag: Ref.BooleanRef,
        navigator: z5.e_2,
        showTooltip: Boolean,
        entries: s_2<*>
    ) : this(3, flag, showTooltip, otherFlag, navigator, entries)

    constructor(
        toolbarState: t0_2,
        clipboard: t,
        showTooltip: Boolean,
        selectionState: l1_2,
        offsetMapper: r_2
    ) : this(2, toolbarState, showTooltip, clipboard, selectionState, offsetMapper)

    constructor(
        tickOffset: Boolean,
        toggleState: z.l0_2,
        fillColor: MutableState<*>,
        alpha: q1_2<*>,
        offsetY: q1_2<*>
    ) : this(1, toggleState, tickOffset, fillColor, alpha, offsetY)

    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val graphStyle = primary as LineGraphStyle
                val points = secondary as MutableState<List<LineGraphPoint>>
                val cursorState = tertiary as State<LineGraphCursor?>
                val textMeasurer = quaternary as n0_2
                val canvasScope = p1 as DrawScope

                val padding = canvasScope.m0(graphStyle.padding)

                // x axis along the bottom edge
                DrawScope.D0(
                    canvasScope,
                    graphStyle.axisColor,
                    packOffset(padding, yOf(canvasScope.e()) - padding),
                    packOffset(xOf(canvasScope.e()) - padding, yOf(canvasScope.e()) - padding),
                    0.0f,
                    0,
                    504
                )

                // y axis along the left edge
                DrawScope.D0(
                    canvasScope,
                    graphStyle.axisColor,
                    packOffset(padding, padding),
                    packOffset(padding, yOf(canvasScope.e()) - padding),
                    0.0f,
                    0,
                    504
                )

                // Spacing divides the inner width into size - 1 gaps so the first point sits on
                // the y axis and the last on the right padding edge. With 1 point the divisor is
                // 0, and with an empty list it is -1.
                val xStep = (xOf(canvasScope.e()) - padding - padding) / (points.value.size - 1)

                // In cumulative mode the scale top is the sum of all values, because the last
                // point plots the running total. Otherwise it is the largest single value. maxOf
                // throws on an empty list.
                val maxTotal = if (showTooltip) {
                    var sum = 0
                    for (p in points.value) sum += p.value
                    sum
                } else {
                    points.value.maxOf { it.value }
                }

                // Pixels per unit of value. For example, a 300 px tall canvas with 20 px padding
                // and a top of 130 gives 260 / 130 = 2 px per unit. A top of 0 makes this
                // infinite.
                val yScale = (yOf(canvasScope.e()) - padding - padding) / maxTotal

                val linePath = n_2.a()
                val clippedPath = n_2.a()
                val fillPath = n_2.a()
                val fillShape: Path = fillPath.a

                // The fill outline starts at the origin corner so that, once closed, it is bounded
                // by the x axis.
                fillPath.f(padding, yOf(canvasScope.e()) - padding)

                var cumulative = 0
                val firstPoint = points.value.firstOrNull()
                if (firstPoint != null) {
                    cumulative += firstPoint.value
                    val firstY = yOf(canvasScope.e()) - padding - cumulative * yScale
                    linePath.f(padding, firstY)
                    fillPath.e(padding, firstY)

                    // When the cursor is on the first point, the trailing path starts there so the
                    // later segments have an anchor.
                    if (cursorState.value?.index == firstPoint.index) {
                        clippedPath.f(padding, firstY)
                    }
                }

                for (i in 1 until points.value.size) {
                    if (showTooltip) {
                        cumulative += points.value[i].value
                    } else {
                        cumulative = points.value[i].value
                    }
                    val x = i * xStep + padding
                    val y = yOf(canvasScope.e()) - padding - cumulative * yScale
                    val isLastPoint = i == points.value.size - 1
                    val cursor = cursorState.value

                    // At the cursor, the main line and fill stop. The fill drops to the x axis and
                    // closes, and the trailing path starts from this point.
                    if (cursor != null && cursorState.value!!.index == i) {
                        linePath.e(x.toFloat(), y.toFloat())
                        fillPath.e(x.toFloat(), y.toFloat())
                        clippedPath.f(x.toFloat(), y.toFloat())
                        fillPath.e(x.toFloat(), yOf(canvasScope.e()) - padding)
                        fillPath.e(padding, yOf(canvasScope.e()) - padding)
                        fillShape.close()
                    } else if (cursor == null || cursorState.value!!.index >= i) {
                        linePath.e(x.toFloat(), y.toFloat())
                        fillPath.e(x.toFloat(), y.toFloat())
                        if (isLastPoint) {
                            fillPath.e(x.toFloat(), yOf(canvasScope.e()) - padding)
                            fillPath.e(padding, yOf(canvasScope.e()) - padding)
                            fillShape.close()
                        }
                    } else {
                        // Points after the cursor go only into the trailing path, which is drawn
                        // in its own colour.
                        clippedPath.e(x.toFloat(), y.toFloat())
                    }
                }

                // The trailing path is drawn first, with a fixed width of 1, so the main line and
                // fill paint over any overlap.
                DrawScope.j(
                    canvasScope,
                    clippedPath,
                    graphStyle.trailingLineColor,
                    0.0f,
                    h_2(1, 1, canvasScope.m0(1), 0.0f, 18),
                    52
                )

                DrawScope.j(
                    canvasScope,
                    linePath,
                    graphStyle.lineColor,
                    0.0f,
                    h_2(1, 1, canvasScope.m0(graphStyle.lineWidth), 0.0f, 18),
                    52
                )

                DrawScope.j(
                    canvasScope,
                    fillPath,
                    graphStyle.fillColor,
                    0.0f,
                    e2.g_2.a,
                    52
                )

                val selectedCursor = cursorState.value
                if (selectedCursor != null) {
                    // The marker height must match the plotted y, so it uses the cursor's running
                    // sum in cumulative mode and its single value otherwise.
                    val value = if (showTooltip) selectedCursor.sum else selectedCursor.value
                    val x = selectedCursor.index * xStep + padding
                    val y = yOf(canvasScope.e()) - padding - value * yScale
                    val center = packOffset(x, y)

                    DrawScope.L(canvasScope, graphStyle.markerColor, canvasScope.m0(graphStyle.markerRadius), center, 120)

                    // The label is only laid out when the cursor has one. Its box is the full
                    // canvas width by the padding height, so it fits in the strip below the x
                    // axis.
                    selectedCursor.label?.let {
                        val widthPx = xOf(canvasScope.e()).toInt()
                        val heightPx = padding.toInt()
                        if (widthPx < 0 || heightPx < 0) {
                            i_2.a("width and height must be >= 0")
                        }
                        val textLayout = n0_2.a(
                            textMeasurer,
                            f3.g_2(it),
                            p0_2.a(graphStyle.textStyle, 0L, 0L, null, null, null, 0L, 6, 0L, null, null, 16744447),
                            1,
                            false,
                            0,
                            s3.b_2.h(widthPx, widthPx, heightPx, heightPx),
                            null,
                            1976
                        )
                        // label ends at the cursor and sits below the x axis
                        f0_2.e(
                            canvasScope,
                            textLayout,
                            graphStyle.textColor,
                            packOffset(
                                xOf(center) - (textLayout.c shr 32).toInt(),
                                yOf(canvasScope.e()) - padding
                            )
                        )
                    }

                    // The value text is measured against the same box as the label: full width,
                    // padding height.
                    val widthPx = xOf(canvasScope.e()).toInt()
                    val heightPx = padding.toInt()
                    if (widthPx < 0 || heightPx < 0) {
                        i_2.a("width and height must be >= 0")
                    }
                    val valueLayout = n0_2.a(
                        textMeasurer,
                        f3.g_2(value.toString()),
                        p0_2.a(graphStyle.textStyle, 0L, 0L, null, null, null, 0L, 5, 0L, null, null, 16744447),
                        3,
                        false,
                        0,
                        s3.b_2.h(widthPx, widthPx, heightPx, heightPx),
                        null,
                        1976
                    )
                    // value sits just right of the y axis, above the cursor height
                    f0_2.e(
                        canvasScope,
                        valueLayout,
                        graphStyle.textColor,
                        packOffset(
                            canvasScope.m0(2) + padding,
                            yOf(center) - (valueLayout.c and 0xffffffffL).toInt()
                        )
                    )
                }
            }

            1 -> {
                val toggled = (primary as z.l0_2).c
                val chipColor = secondary as MutableState<*>
                val scale = tertiary as State<*>
                val alpha = quaternary as State<*>
                val layerScope = p1 as c2.l0_2

                var scaleValue = 0.8f
                var alphaValue = 1.0f

                // With showTooltip false, scale comes from the animated state. Otherwise it snaps
                // to 1.0 when toggled and 0.8 when not. The same rule is applied again for the
                // second axis below.
                layerScope.f(
                    if (!showTooltip) {
                        (scale.value as Number).toFloat()
                    } else if (toggled.value as Boolean) {
                        1.0f
                    } else {
                        0.8f
                    }
                )

                if (!showTooltip) {
                    scaleValue = (scale.value as Number).toFloat()
                } else if (toggled.value as Boolean) {
                    scaleValue = 1.0f
                }
                layerScope.g(scaleValue)

                // The alpha is animated when showTooltip is false. Otherwise it is fully opaque
                // when toggled and hidden when not.
                if (!showTooltip) {
                    alphaValue = (alpha.value as Number).toFloat()
                } else if (!(toggled.value as Boolean)) {
                    alphaValue = 0.0f
                }
                layerScope.b(alphaValue)

                layerScope.o((chipColor.value as c2.s0_2).a)
            }

            2 -> {
                val toolbarState = primary as t0_2
                val clipboard = secondary as t
                val selectionState = tertiary as l1_2
                val offsetMapper = quaternary as r_2
                val dragEvent = p1 as Offset

                // When the toolbar check is false, the clipboard gets its call. Otherwise the
                // optional handler on toolbarState.c is invoked. Both happen before any selection
                // handling.
                if (!toolbarState.b()) {
                    t.c(clipboard)
                } else {
                    toolbarState.c?.b()
                }

                // The drag is only acted on when showTooltip is set and the same toolbar check
                // holds.
                if (toolbarState.b() && showTooltip) {
                    // Outside Selection mode, the drag position is mapped through the layout and
                    // offsetMapper to a text position. The value is replaced with a collapsed
                    // range at that position.
                    if (toolbarState.a() != h0_2.Selection) {
                        toolbarState.d()?.let { layoutResult ->
                            val offset = dragEvent.a
                            val textFieldValue = toolbarState.d
                            val position = offsetMapper.p(layoutResult.b(offset, true))

                            toolbarState.v.invoke(
                                y_2.a(textFieldValue.a, null, f0_2.b(position, position), 5)
                            )

                            // Switching to Cursor mode happens only for non-empty text, so empty
                            // fields keep their current mode.
                            if (toolbarState.a.a.e.length > 0) {
                                toolbarState.k.value = h0_2.Cursor
                            }
                        }
                    } else {
                        // In Selection mode the drag goes to the selection state unchanged.
                        selectionState.g(dragEvent)
                    }
                }
            }

            else -> {
                val flag = primary as Ref.BooleanRef
                val otherFlag = secondary as Ref.BooleanRef
                val navigator = tertiary as z5.e_2
                val entries = quaternary as s_2<*>
                val entry = p1 as NavBackStackEntry
                // Both flags are set before navigating, so they are already true by the time
                // navigator.n runs.
                flag.element = true
                otherFlag.element = true
                navigator.n(entry, showTooltip, entries)
            }
        }

        // Every mode works by side effects, so the result is always Unit.
        return Unit
    }
}

// Packs two floats into one long: x in the high 32 bits, y in the low 32 bits.
private fun packOffset(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/**
 * Reverses packOffset: the high 32 bits hold the x float's raw bits.
 */
private fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

/**
 * The low 32 bits hold the y float's raw bits, masked so the sign of the high half does not leak
 * in.
 */
private fun yOf(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
