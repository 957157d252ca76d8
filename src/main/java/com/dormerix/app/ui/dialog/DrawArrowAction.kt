/*
 * Draws a small triangular arrow on a DrawScope at a given x: on the top edge for TopCenter, and
 * on the bottom edge otherwise. Each call builds a fresh Path, traces the triangle and fills it in
 * the given color.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DrawArrowAction(
    private val centerPositionX: Float,
    private val alignment: TooltipAlignment,
    private val color: Color,
    private val arrowOffset: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // A center at or left of zero draws nothing, and zero is also TooltipPopupPosition's
        // default.
        if (centerPositionX <= 0f) {
            return
        }

        val isTopAlignment = alignment == TooltipAlignment.TopCenter
        val path = Path()
        if (isTopAlignment) {
            // Arrow pointing up from the top edge
            val topLeft = Offset(x = centerPositionX, y = 0f)
            path.moveTo(topLeft.x, topLeft.y)
            path.lineTo(topLeft.x - arrowOffset, topLeft.y)
            // With arrowOffset 8 at x 50, the tip lands at (50, -8), above the draw area.
            path.lineTo(topLeft.x, topLeft.y - arrowOffset)
            path.lineTo(topLeft.x + arrowOffset, topLeft.y)
            path.lineTo(topLeft.x, topLeft.y)
        } else {
            // Arrow pointing down from the bottom edge
            val topLeft = Offset(x = centerPositionX, y = scope.size.height)
            path.moveTo(topLeft.x, topLeft.y)
            path.lineTo(topLeft.x + arrowOffset, topLeft.y)
            path.lineTo(topLeft.x, topLeft.y + arrowOffset)
            path.lineTo(topLeft.x - arrowOffset, topLeft.y)
            path.lineTo(topLeft.x, topLeft.y)
        }
        scope.drawPath(
            path = path,
            color = color,
        )
        path.close()
    }
}
