/*
 * Draws two rounded, full-height bars behind a composable: one grows from the left edge and one
 * from the right, and each width is a float state taken as a fraction of the total width. An
 * instance with kind 0 is handed a CacheDrawScope and returns a draw-behind block. That block
 * builds a kind 1 instance and runs it on each draw, and kind 1 does the painting.
 */
package com.dormerix.app.ui.shared

import com.dormerix.app.ui.theme.LeadingFillColor
import com.dormerix.app.ui.theme.TrailingFillColor
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

class BorderDrawer : (Any?) -> Any? {
    val startWidth: MutableFloatState
    val endWidth: MutableFloatState
    val kind: Int

    constructor(startWidth: MutableFloatState, endWidth: MutableFloatState, kind: Int) : super() {
        this.startWidth = startWidth
        this.endWidth = endWidth
        this.kind = kind
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = value as CacheDrawScope
                // The fractions are read only inside this draw block, so a change to either state
                // redraws without rebuilding the cache.
                return scope.onDrawBehind { BorderDrawer(startWidth, endWidth, 1).invoke(this) }
            }

            else -> {
                val scope = value as DrawScope
                val drawSize = scope.size
                // Nothing is drawn while the width or the height is zero.
                if (drawSize.minDimension > 0f) {
                    // For a 200 by 20 area and a fraction of 0.25, the leading bar is 50 wide at x
                    // 0 with corner radius 10, which gives fully rounded ends.
                    val start = startWidth.floatValue * drawSize.width
                    scope.drawRoundRect(
                        SolidColor(LeadingFillColor),
                        Offset.Zero,
                        Size(start, drawSize.height),
                        CornerRadius(drawSize.height / 2f, drawSize.height / 2f),
                        style = Fill,
                    )

                    // The trailing bar is right-aligned: a fraction of 0.4 of 200 gives 80, placed
                    // from x 120 to the right edge.
                    val end = endWidth.floatValue * drawSize.width
                    scope.drawRoundRect(
                        SolidColor(TrailingFillColor),
                        Offset(drawSize.width - end, 0f),
                        Size(end, drawSize.height),
                        CornerRadius(drawSize.height / 2f, drawSize.height / 2f),
                        style = Fill,
                    )
                }
                return Unit
            }
        }
    }
}
