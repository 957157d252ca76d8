/*
 * Shows a user's ideas in a pull-to-refresh, three-column grid, or a loading or empty screen when
 * there are no ideas to show. The loading flag drives both the refresh indicator and the choice
 * between those two screens. Each grid cell is drawn by an IdeaItemContent built with the full
 * list, which forwards long presses and taps to the two callbacks given here.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.R
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileIdeas(
    ideas: List<IdeaModel>?,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onClickExploreIdeas: (List<IdeaModel>?, IdeaModel) -> Unit,
    onClickOptions: (IdeaModel) -> Unit
) {
    // The same isLoading flag shows the pull indicator here and picks the loading screen below, so
    // a refresh of an empty list shows both.
    PullToRefreshBox(
        isRefreshing = isLoading,
        onRefresh = onRefresh
    ) {
        val count = ideas?.size.intOrZero()
        // The grid below is still composed when count is zero, and it then draws no cells, leaving
        // the loading or empty screen as the only content.
        if (count == 0) {
            if (isLoading) {
                LoadingScreen(modifier = Modifier.fillMaxSize())
            } else {
                // matchParentSize works here because the refresh box's content runs in a box
                // scope, and it sizes the empty screen to the grid rather than to its own content.
                EmptyScreen(
                    modifier = Modifier.matchParentSize(),
                    icon = R.drawable.ic_grid,
                    message = LocalContext.current.getString(R.string.no_ideas)
                )
            }
        }
        // With three fixed columns, seven ideas fill rows of 3, 3 and 1.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize()
        ) {
            // The non-null assertion runs only when a cell is composed, which happens only for a
            // positive count, and a new IdeaItemContent is built for each cell and invoked at
            // once.
            items(count) { index ->
                IdeaItemContent(
                    ideas = ideas!!,
                    onClickOptions = onClickOptions,
                    onClickExploreIdeas = onClickExploreIdeas
                )(this, index)
            }
        }
    }
}
