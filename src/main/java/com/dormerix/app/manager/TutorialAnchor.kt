package com.dormerix.app.manager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TutorialAnchor(
    val key: String,
    val position: Rect,
    val corner: Int,
    val id: String?
) {

    /**
     * position holds dp values; the result is in pixels for the given density, e.g. left 10 and
     * width 20 at density 2 become left 20px and width 40px.
     */
    fun toPixelBounds(density: Density): Rect = with(density) {
        val topLeft = Offset(position.left.dp.toPx(), position.top.dp.toPx())
        val size = Size(
            (position.right - position.left).dp.toPx(),
            (position.bottom - position.top).dp.toPx()
        )
        Rect(topLeft, size)
    }

    /** position, in window pixels, as dp values for the given density (the tutorial overlay's unit). */
    fun toRect(density: Density): Rect = with(density) {
        Rect(position.left.toDp().value, position.top.toDp().value, position.right.toDp().value, position.bottom.toDp().value)
    }

    /** The anchor's corner radius, given in dp. */
    val cornerRadius: Dp get() = corner.dp
}
