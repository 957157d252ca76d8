/*
 * Bundles layout and input actions of the idea screens as one-argument functions that read three
 * captured values by kind. The actions are loading ideas, mapping a tap to a detail tab, sizing
 * the voter grid from its measured area, and recording a measured size in dp. Captured values are
 * cast on each call, so a wrong type throws ClassCastException.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.idea.model.IdeaDetailTab

@Suppress("UNCHECKED_CAST")
class IdeaStateAction(
    val owner: Any?,
    val state: Any?,
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = owner as ExploreIdeasListViewModel
            val filters = state as List<Nothing>
            val query = target as String
            // The argument is only checked for null; loadIdeas gets the captured filters and
            // query.
            p0!!
            viewModel.loadIdeas(filters, query)
            Unit
        }

        // Maps a tap position to one of the three detail tabs
        1 -> {
            val pointerScope = owner as PointerInputScope
            val onTabClick = state as (Any?, Any?) -> Any?
            val idea = target as IdeaModel
            val offset = p0 as Offset
            // This is integer division. For example, a 900 px wide area gives 300 px per tab, so a
            // tap at x = 650 selects index 2.
            val tabWidth = pointerScope.size.width / 3
            val index = offset.x.toInt() / tabWidth
            val tabs = IdeaDetailTab.entries
            // Clamping keeps a tap at the far right edge, where the index can reach the entry
            // count, on the last tab.
            onTabClick(idea, tabs[index.coerceAtMost(tabs.lastIndex)])
            Unit
        }

        // Computes how many voters fit into the measured area, once
        2 -> {
            val density = owner as Density
            val columnsState = state as MutableState<Int?>
            val onLimitComputed = target as (Int) -> Any?
            val coordinates = p0 as LayoutCoordinates
            // Runs once per state, because later layouts skip it after a column count is stored.
            // An area not yet measured, with zero width or height, is skipped.
            if (columnsState.value == null && coordinates.size.width > 0 && coordinates.size.height > 0) {
                with(density) {
                    val columns = (coordinates.size.width.toFloat() / voterItemSize.toPx()).toInt()
                    // The extra row covers a partly visible last row. For example, 1000 by 250 px
                    // with 100 px items gives 10 columns times 3 rows, a limit of 30.
                    val rows = (coordinates.size.height / voterItemSize.toPx()).toInt() + 1
                    columnsState.value = columns
                    onLimitComputed(columns * rows)
                }
            }
            Unit
        }

        else -> {
            val density = owner as Density
            val widthState = state as MutableState<Dp>
            val heightState = target as MutableState<Dp>
            val coordinates = p0 as LayoutCoordinates
            with(density) {
                // Width is stored as a tenth of the measured width, so 720 dp becomes 72 dp, while
                // height is kept whole.
                widthState.value = coordinates.size.width.toDp() / 10
                heightState.value = coordinates.size.height.toDp()
            }
            Unit
        }
    }
}
