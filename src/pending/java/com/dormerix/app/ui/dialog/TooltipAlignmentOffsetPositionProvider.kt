package com.dormerix.app.ui.dialog

import da.w_2
import w3.y_2

// Offsets and sizes are packed into a Long: x (or width) in the high 32 bits, y (or height) in the low 32 bits.
class TooltipAlignmentOffsetPositionProvider(
    private val alignment: v1.j_2,
    private val offset: Long,
    private val spacing: Float,
    private val arrowSize: Float,
    private val onArrowPositionX: (Float) -> Unit,
) : y_2 {
    /**
     * Returns the popup's top-left position, packed the same way as the other Long values.
     */
    override fun d(
        anchorBounds: s3.k,
        windowSize: Long,
        layoutDirection: s3.m_2,
        popupContentSize: Long
    ): Long {
        // Start at the origin
        var popupPosition = 0L

        // Packs the anchor's two sizes as x high and y low, so the alignment can place a point
        // inside the anchor.
        val anchorSize = (anchorBounds.d().toLong() shl 32) or (anchorBounds.b().toLong() and 0xffffffffL)
        val parentAlignmentPoint = alignment.a(0L, anchorSize, layoutDirection)

        // The same alignment is applied to the popup's own size, and that point is then subtracted
        // so the two points meet.
        val popupOffset = alignment.a(0L, popupContentSize, layoutDirection)

        // Anchor
        popupPosition = s3.j_2.d(
            popupPosition,
            (anchorBounds.a.toLong() shl 32) or (anchorBounds.b.toLong() and 0xffffffffL)
        )
        popupPosition = s3.j_2.d(popupPosition, parentAlignmentPoint)

        // Content
        popupPosition = s3.j_2.c(popupPosition, popupOffset)

        // Offset, with x mirrored for right-to-left layouts
        val offsetX = (offset shr 32).toInt() * if (layoutDirection == s3.m_2.Ltr) 1 else -1
        // The y part of the offset is kept as given; only x is mirrored.
        popupPosition = s3.j_2.d(popupPosition, (offsetX.toLong() shl 32) or (offset and 0xffffffffL))

        val uiPadding = spacing - arrowSize
        val windowWidth = (windowSize shr 32).toInt().toFloat()
        val rightBound = windowWidth - spacing - arrowSize
        val popupX = (w_2.A(popupContentSize) shr 32).toInt()
        val arrowWidth = 2 * arrowSize
        val width = popupX.toFloat()

        // Here the width fits inside both the padding and the right bound, so x is set to spacing
        // minus the width.
        if (width <= uiPadding && width <= rightBound) {
            onArrowPositionX(width - arrowSize)
            popupPosition = ((spacing.toInt() - popupX).toLong() shl 32) or (popupPosition and 0xffffffffL)
        } else {
            // For a popup almost as wide as the window, the arrow is placed relative to the new x.
            if ((popupContentSize shr 32).toInt() >= windowWidth - arrowWidth) {
                popupPosition = (((w_2.A(windowSize) shr 32).toInt() - popupX).toLong() shl 32) or
                    (popupPosition and 0xffffffffL)
                onArrowPositionX(spacing - (popupPosition shr 32).toInt() - arrowSize)
            } else {
                if (width > rightBound) {
                    // Past the right bound: pin x to the spacing
                    onArrowPositionX(width - rightBound + width - arrowWidth)
                    popupPosition = (spacing.toInt().toLong() shl 32) or (popupPosition and 0xffffffffL)
                } else if (width > uiPadding) {
                    onArrowPositionX(uiPadding)
                    // Clears x to zero and keeps y.
                    popupPosition = popupPosition and 0xffffffffL
                } else {
                    onArrowPositionX(spacing)
                }
            }
        }

        return popupPosition
    }
}
