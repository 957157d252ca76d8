/*
 * Supplies a lazy grid with one StoryLanguageItem cell per entry of items, handing each cell the
 * whole list plus its own index, so the cell picks out its entry itself.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.dormerix.app.manager.ContentLocalization

class StoryGridContent(
    private val items: List<Any?>,
    private val localization: ContentLocalization,
    private val onItemClick: (Any?) -> Unit,
    private val padding: MutableState<Any?>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        val itemCount: Int = this@StoryGridContent.items.size
        // Cells are indexed from 0 to itemCount - 1, and an empty list adds no cells.
        gridScope.items(itemCount) { index: Int ->
            StoryLanguageItem(
                modifier = Modifier,
                items = items,
                index = index,
                localization = localization,
                onItemClick = onItemClick,
                padding = padding
            )
        }
    }
}
