/*
 * Places a dropdown popup relative to its anchor inside the window and returns the popup's
 * top-left offset. The alignment is either the one requested or, when none is given, one picked
 * from where the anchor sits. It is split into a vertical part that sets y and a horizontal part
 * that sets x, and the two are worked out separately. Several branches clamp the result so the
 * popup does not start left of or above the window's origin.
 */
package com.dormerix.app.ui.theme

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.max
import kotlin.math.min

/**
 * A null alignment lets calculatePosition choose a corner. Any non-null value must equal one of
 * the nine predefined Alignment constants, or positioning throws IllegalArgumentException.
 */
class DormerixDropDownPositionProvider(
    val alignment: Alignment?,
) : PopupPositionProvider {
    /**
     * Receives the anchor's bounds in window coordinates and the popup's measured size. Each
     * branch uses that size to shift the popup so one of its edges lines up with the matching edge
     * of the anchor.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Without an explicit alignment, pick one from where the anchor sits in the window.
        val resolved = alignment ?: run {
            val center = anchorBounds.center
            // Anchor above the window's middle gives a Bottom corner, below it a Top one; the
            // horizontal half then picks End or Start.
            if (center.y < windowSize.height / 2) {
                // Example: in a 1080x1920 window, an anchor centred at (900, 300) lies in the
                // upper right half, so the result is BottomEnd: the popup opens below the anchor
                // with right edges aligned.
                if (center.x > windowSize.width / 2) Alignment.BottomEnd else Alignment.BottomStart
            } else if (center.x > windowSize.width / 2) {
                Alignment.TopEnd
            } else {
                Alignment.TopStart
            }
        }

        // Compute vertical position.
        val vertical = when (resolved) {
            Alignment.TopStart, Alignment.TopCenter, Alignment.TopEnd -> Alignment.Top
            Alignment.CenterStart, Alignment.Center, Alignment.CenterEnd -> Alignment.CenterVertically
            Alignment.BottomStart, Alignment.BottomCenter, Alignment.BottomEnd -> Alignment.Bottom
            else -> throw IllegalArgumentException("Unsupported alignment: $resolved")
        }
        val y = when (vertical) {
            // Top puts the popup's bottom edge on the anchor's top. If the popup is taller than
            // the space above, it is pinned at y = 0 and overlaps the anchor.
            Alignment.Top -> max(0, anchorBounds.top - popupContentSize.height)

            Alignment.CenterVertically ->
                max(0, (anchorBounds.top + anchorBounds.bottom) / 2 - popupContentSize.height / 2)

            Alignment.Bottom -> {
                // display it at bottom, or above the anchor when it would leave the window
                val below = anchorBounds.bottom
                // Example: anchor spanning y 100..140, popup 300 tall, window 400 tall: 140 + 300
                // = 440 > 400, so y = max(0, 100 - 300) = 0.
                if (below + popupContentSize.height > windowSize.height) {
                    max(0, anchorBounds.top - popupContentSize.height)
                } else {
                    below
                }
            }

            else -> throw IllegalArgumentException("Unsupported vertical alignment: $vertical")
        }

        // Compute horizontal position.
        val horizontal = when (resolved) {
            Alignment.TopStart, Alignment.CenterStart, Alignment.BottomStart -> Alignment.Start
            Alignment.TopCenter, Alignment.BottomCenter, Alignment.Center -> Alignment.CenterHorizontally
            Alignment.TopEnd, Alignment.CenterEnd, Alignment.BottomEnd -> Alignment.End
            else -> throw IllegalArgumentException("Unsupported alignment: $resolved")
        }
        val x = when (horizontal) {
            Alignment.Start -> if (layoutDirection == LayoutDirection.Ltr) {
                // In LTR, Start aligns left edges but shifts the popup left when it would run past
                // the right edge. Example: window 1080 wide, popup 400 wide, anchor left at 900
                // gives min(900, 680) = 680.
                min(anchorBounds.left, windowSize.width - popupContentSize.width)
            } else {
                // In RTL, Start is the right side, so the popup's right edge lines up with the
                // anchor's right edge, clamped at 0.
                max(0, anchorBounds.right - popupContentSize.width)
            }

            Alignment.CenterHorizontally ->
                max(0, (anchorBounds.left + anchorBounds.right) / 2 - popupContentSize.width / 2)

            Alignment.End -> if (layoutDirection == LayoutDirection.Ltr) {
                // End mirrors Start: right edges align in LTR, left edges align in RTL.
                max(0, anchorBounds.right - popupContentSize.width)
            } else {
                min(anchorBounds.left, windowSize.width - popupContentSize.width)
            }

            else -> throw IllegalArgumentException("Unsupported horizontal alignment: $horizontal")
        }
        return IntOffset(x, y)
    }
}
