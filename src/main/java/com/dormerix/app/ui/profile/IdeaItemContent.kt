/*
 * Renders one square cell of a three-column profile idea grid: a long press sends that idea to the
 * options callback, and a tap sends the whole list together with the tapped idea. The class holds
 * the shared list and both callbacks, and each call to invoke draws the single entry at the given
 * index.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.idea.IdeaPoster

/**
 * The list is kept whole so that every cell's tap handler can pass the same full list along with
 * the one idea it shows.
 */
internal class IdeaItemContent(
    private val ideas: List<IdeaModel>,
    private val onClickOptions: (IdeaModel) -> Unit,
    private val onClickExploreIdeas: (List<IdeaModel>, IdeaModel) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        with(item) {
            val model = ideas[index]
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1f)
                    // Long press opens the options, a tap explores the ideas.
                    .combinedClickable(
                        onLongClick = { onClickOptions(model) },
                        onClick = { onClickExploreIdeas(ideas, model) }
                    )
            ) {
                // The inner box adds a 4.dp gap around the poster and clips it to 8.dp rounded
                // corners, while the outer box keeps the full-size click area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(4.dp)
                        .clip(RoundedCornerShape(8.dp)),
                ) {
                    // The poster fills the inner box, so it takes on that box's padding and
                    // rounded corners.
                    IdeaPoster(
                        modifier = Modifier.fillMaxSize(),
                        idea = model
                    )
                }
            }
        }
    }
}
