/*
 * Renders one square tile of a filter picker, found by position in the given list. Tapping the
 * tile reports that filter through onFilterSelected, and the tile gets an accent border when it
 * matches the current selection. Its inside is filled with the filter's background when that is a
 * Color or a Brush.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.theme.Accent

@Composable
fun FilterListItem(
    filters: List<IdeaFilter>,
    selectedFilter: IdeaFilter?,
    onFilterSelected: (IdeaFilter) -> Unit,
    index: Int
) {
    // The index must be within the list's bounds, or the lookup throws.
    val filter = filters[index]
    // Selection is compared by id, so a different instance with the same id still counts as
    // selected; a null selection selects no tile.
    val isSelected = selectedFilter?.id == filter.id
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The aspect ratio applied after fillMaxHeight makes a square whose width follows the
        // available height.
        Card(
            onClick = { onFilterSelected(filter) },
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.Transparent, RectangleShape)
                .aspectRatio(1f),
            shape = RoundedCornerShape(8.dp),
            border = if (isSelected) BorderStroke(2.dp, Accent) else null
        ) {
            // The filter background is either a solid color or a brush
            val background = filter.background
            // Color is tried before Brush; any other background type leaves the box unfilled, so
            // only the card's own surface shows.
            Box(
                modifier = (background as? Color)?.let { Modifier.fillMaxSize().background(it, RectangleShape) }
                    ?: (background as? Brush)?.let { Modifier.fillMaxSize().background(it, RectangleShape) }
                    ?: Modifier.fillMaxSize()
            )
        }
    }
}
