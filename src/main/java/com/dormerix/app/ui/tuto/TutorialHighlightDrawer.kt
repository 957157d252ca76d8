/*
 * Drawing callback, usable wherever a (DrawScope) -> Unit is accepted, that fills a rounded
 * rectangle over highlightRect in a packed color. It paints directly on the scope's canvas through
 * a path and a fill paint, and draws nothing when the rectangle is null.
 */
package com.dormerix.app.ui.tuto

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class TutorialHighlightDrawer(
    val highlightRect: Rect?,
    val color: ULong,
    val density: Density,
    val cornerRadius: Float
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val rect = highlightRect ?: return
        with(scope) {
            // Rect coordinates are treated as dp values
            val left = rect.left.dp.toPx()
            val top = rect.top.dp.toPx()
            // Example: at density 2 a rect at (10, 20) sized 100 by 40 fills 20, 40, 200 by 80
            // pixels.
            val width = rect.size.width.dp.toPx()
            val height = rect.size.height.dp.toPx()
            val bounds = Rect(Offset(left, top), Size(width, height))
            val paint = Paint()
            paint.style = PaintingStyle.Fill
            // color holds a packed Compose color value and is turned back into a Color.
            paint.color = Color(color)
            paint.strokeWidth = with(this@TutorialHighlightDrawer.density) { 1.dp.toPx() }
            val canvas = drawContext.canvas
            val path = Path()
            // The same dp radius is used on all four corners.
            val radius = cornerRadius.dp.toPx()
            val corner = CornerRadius(radius, radius)
            path.addRoundRect(
                RoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, corner, corner, corner, corner)
            )
            canvas.drawPath(path, paint)
        }
    }
}
