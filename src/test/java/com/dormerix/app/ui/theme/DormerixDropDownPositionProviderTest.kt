package com.dormerix.app.ui.theme

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test

class DormerixDropDownPositionProviderTest {

    private val window = IntSize(1000, 1000)
    /**
     * Worked numbers from these sizes: 900 + 300 overflows 1000, so the menu goes above, to 800 -
     * 300 = 500. End alignment gives 900 - 300 = 600. In right-to-left, 200 - 300 = -100, and the
     * expected 0 shows the menu is held inside the window.
     */
    private val popup = IntSize(300, 300)

    /**
     * The direction defaults to left-to-right, where Start is the left edge.
     */
    private fun position(alignment: Alignment?, anchor: IntRect, direction: LayoutDirection = LayoutDirection.Ltr) =
        DormerixDropDownPositionProvider(alignment).calculatePosition(anchor, window, direction, popup)

    @Test
    fun bottomMenuGoesAboveItsAnchorOnlyWhenItWouldLeaveTheWindow() {
        // Room below: the menu opens under the anchor, left edges aligned.
        assertEquals(IntOffset(100, 200), position(Alignment.BottomStart, IntRect(100, 100, 200, 200)))
        // Anchor bottom 900 + 300 overflows 1000: the menu goes above the anchor instead.
        assertEquals(IntOffset(100, 500), position(Alignment.BottomStart, IntRect(100, 800, 200, 900)))
        // Start in right-to-left aligns the right edges.
        assertEquals(IntOffset(0, 200), position(Alignment.BottomStart, IntRect(100, 100, 200, 200), LayoutDirection.Rtl))
    }

    @Test
    fun withoutAlignmentTheCornerFollowsWhereTheAnchorSits() {
        // Anchor in the top right quarter: BottomEnd, below the anchor, right edges aligned.
        assertEquals(IntOffset(600, 200), position(null, IntRect(800, 100, 900, 200)))
        // Anchor in the bottom left quarter: TopStart, above the anchor.
        assertEquals(IntOffset(100, 500), position(null, IntRect(100, 800, 200, 900)))
    }
}
