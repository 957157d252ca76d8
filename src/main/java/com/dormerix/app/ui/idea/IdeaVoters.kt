/*
 * Shows the voters of an idea as a grid sized to fit the space it is given. On each size change,
 * the box converts its width and height to dp. It stores the column count in shared state and
 * reports a voter limit through onComputeVotersLimit. The grid appears only after that count
 * exists and the list is non-null, and an empty list shows an empty screen instead. When the last
 * item scrolls into view, onLoadMoreVoters is called if hasMore is true and nothing is loading.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.mediumSize
import com.dormerix.app.ui.shared.trackScreen

/**
 * Each grid cell is the picture size plus 8 dp of space on each side, and IdeaVotersItem uses the
 * same value for its cell size.
 */
val voterIconSize = mediumSize + 8.dp + 8.dp

@Composable
fun IdeaVoters(list: List<UserModel>?, isLoading: Boolean, hasMore: Boolean, onComputeVotersLimit: (Any) -> Unit, onClickUser: (UserModel) -> Unit, onLoadMoreVoters: () -> Unit) {
    trackScreen("IdeaVoters")
    val density = LocalDensity.current
    // Number of voters per row, computed from the measured width
    val columnsState: MutableState<Int?> = remember { mutableStateOf(null) }
    // The size callback reads the density, so a stale density never computes the column count.
    Box(
        modifier = Modifier.fillMaxSize().onSizeChanged { size ->
            with(density) {
                // Whole cells fit across, with a minimum of one; for example, a 300 dp width with
                // 56 dp cells gives 5 columns.
                val columns = (size.width.toDp() / voterIconSize).toInt().coerceAtLeast(1)
                // The extra row covers a partly visible bottom row; for example, a 130 dp height
                // with 56 dp cells gives 2 + 1 = 3 rows.
                val rows = (size.height.toDp() / voterIconSize).toInt() + 1
                columnsState.value = columns
                // as many voters as fill the visible grid
                onComputeVotersLimit(columns * rows)
            }
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Nothing is drawn until the first measurement has set columnsState, so the grid is never
        // built without a column count.
        if (list != null && columnsState.value != null) {
            if (list.isEmpty()) {
                EmptyScreen(
                    Modifier.fillMaxSize().background(Color.Transparent, RectangleShape),
                    R.drawable.empty_voters,
                    LocalContext.current.getString(R.string.no_voters)
                )
            } else {
                val gridState = rememberLazyGridState()
                // Wrapping derivedStateOf in remember means it re-reads layoutInfo on scroll but
                // causes recomposition only when the boolean flips.
                val shouldLoadMore = remember {
                    derivedStateOf {
                        val layoutInfo = gridState.layoutInfo
                        val last = layoutInfo.visibleItemsInfo.lastOrNull()
                        // This is false for an empty layout and true once the final item is the
                        // last visible one.
                        last != null && last.index == layoutInfo.totalItemsCount - 1
                    }
                }
                // Keying on the flag reruns the effect only when the end is reached or left;
                // hasMore and isLoading are read when it launches.
                LaunchedEffect(shouldLoadMore.value) {
                    if (shouldLoadMore.value && hasMore && !isLoading) {
                        onLoadMoreVoters()
                    }
                }
                // The value is non-null here because of the check at the top of this branch.
                val limit: Int = columnsState.value!!
                LazyVerticalGrid(columns = GridCells.Fixed(limit), state = gridState) {
                    items(list.size) { index ->
                        IdeaVotersItem(list, onClickUser, index)
                    }
                }
            }
        } else if (isLoading) {
            // A null list while not loading leaves the box blank.
            LoadingScreen()
        }
    }
}
