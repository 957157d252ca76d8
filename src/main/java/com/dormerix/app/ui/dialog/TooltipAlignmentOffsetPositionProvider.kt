package com.dormerix.app.ui.dialog

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.center
import androidx.compose.ui.window.PopupPositionProvider

// Offsets and sizes are IntOffset and IntSize values: x (or width) and y (or height).
class TooltipAlignmentOffsetPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset,
    private val spacing: Float,
    private val arrowSize: Float,
    private val onArrowPositionX: (Float) -> Unit,
) : PopupPositionProvider {
    /**
     * Returns the popup's top-left position.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Start at the origin
        var popupPosition = IntOffset.Zero

        // The anchor's two sizes, so the alignment can place a point inside the anchor.
        val anchorSize = IntSize(anchorBounds.width, anchorBounds.height)
        val parentAlignmentPoint = alignment.align(IntSize.Zero, anchorSize, layoutDirection)

        // The same alignment is applied to the popup's own size, and that point is then subtracted
        // so the two points meet.
        val popupOffset = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)

        // Anchor
        popupPosition = popupPosition + IntOffset(anchorBounds.left, anchorBounds.top)
        popupPosition = popupPosition + parentAlignmentPoint

        // Content
        popupPosition = popupPosition - popupOffset

        // Offset, with x mirrored for right-to-left layouts
        val offsetX = offset.x * if (layoutDirection == LayoutDirection.Ltr) 1 else -1
        // The y part of the offset is kept as given; only x is mirrored.
        popupPosition = popupPosition + IntOffset(offsetX, offset.y)

        val uiPadding = spacing - arrowSize
        val windowWidth = windowSize.width.toFloat()
        val rightBound = windowWidth - spacing - arrowSize
        val popupX = popupContentSize.center.x
        val arrowWidth = 2 * arrowSize
        val width = popupX.toFloat()

        // Here the width fits inside both the padding and the right bound, so x is set to spacing
        // minus the width.
        if (width <= uiPadding && width <= rightBound) {
            onArrowPositionX(width - arrowSize)
            popupPosition = IntOffset(spacing.toInt() - popupX, popupPosition.y)
        } else {
            // For a popup almost as wide as the window, the arrow is placed relative to the new x.
            if (popupContentSize.width >= windowWidth - arrowWidth) {
                popupPosition = IntOffset(windowSize.center.x - popupX, popupPosition.y)
                onArrowPositionX(spacing - popupPosition.x - arrowSize)
            } else {
                if (width > rightBound) {
                    // Past the right bound: pin the popup to the window's right edge
                    onArrowPositionX(width - rightBound + width - arrowWidth)
                    popupPosition = IntOffset(windowSize.width - popupContentSize.width, popupPosition.y)
                } else if (width > uiPadding) {
                    onArrowPositionX(uiPadding)
                    // Clears x to zero and keeps y.
                    popupPosition = IntOffset(0, popupPosition.y)
                } else {
                    onArrowPositionX(spacing)
                }
            }
        }

        return popupPosition
    }
}
