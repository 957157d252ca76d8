/*
 * Renders a user's stories as a two-column grid under pull-to-refresh, with one cell per story
 * followed by a create-story cell. ProfileStories picks between loading, empty and grid states
 * from the list size and two flags, then hands each story to StoryItem and appends
 * CreateStoryButton. StoryItem stacks StoryCell, an optional status button and a stats row,
 * forwarding clicks upward with the ImageView argument passed as null. Both cell kinds use the
 * same 0.6 width-to-height ratio, so they line up in the grid.
 */
package com.dormerix.app.ui.profile

import android.widget.ImageView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dormerix.app.R
import com.dormerix.app.extension.buildStatsItems
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.StatsItem
import com.dormerix.app.model.StatsOrientation
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.StoryStatusButton
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.Stats
import com.dormerix.app.ui.story.StoryCell
import com.dormerix.app.ui.story.overlayGradient

/**
 * A null or empty list and an empty grid are treated alike through itemsCount; isRefreshing hides
 * both the placeholder screens and the create cell, while isLoading drives the pull indicator and
 * the loading screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileStories(
    stories: List<StoryModel>?,
    isRefreshing: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onClickStory: (StoryModel, ImageView?) -> Unit,
    onClickStoryOptions: (StoryModel) -> Unit,
    onClickCreateStory: () -> Unit,
) {

    val lazyGridState = rememberLazyGridState()
    // Start at the top of the grid when the screen is shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the composable enters composition, not again on
        // later refreshes or list changes.
        lazyGridState.animateScrollToItem(0)
    }

    // The spinner follows isLoading, not isRefreshing, so a caller must set isLoading for the pull
    // gesture to show progress.
    PullToRefreshBox(
        isRefreshing = isLoading,
        onRefresh = onRefresh
    ) {

        // Used both to choose the placeholder and as the grid's item count, so the two always
        // agree.
        val itemsCount = stories?.count().intOrZero()

        // Example: no stories, isRefreshing false and isLoading true gives LoadingScreen; with
        // isLoading false it gives EmptyScreen instead.
        if (itemsCount == 0 && isRefreshing.not()) {
            if (isLoading) {
                LoadingScreen(modifier = Modifier.fillMaxSize())
            } else {
                // matchParentSize fills the refresh box without making the box grow to fit the
                // empty screen.
                EmptyScreen(
                    modifier = Modifier.matchParentSize(),
                    icon = R.drawable.img_empty_posts,
                    message = LocalContext.current.getString(R.string.label_stories_empty),
                )
            }
        }
        // Drawn after the placeholder, so it sits on top of it; with zero stories it still holds
        // the create cell unless refreshing.
        LazyVerticalGrid(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize(),
            columns = GridCells.Fixed(2),
            state = lazyGridState,
            content = {
                items(count = itemsCount) { index ->
                    val story = stories?.getOrNull(index)
                    // getOrNull guards against the list changing size between counting and
                    // rendering, leaving the cell empty instead of throwing.
                    story?.let {
                        StoryItem(
                            story = story,
                            onClickStory = onClickStory,
                            onClickStoryOptions = onClickStoryOptions
                        )
                    }
                }
                if (isRefreshing.not()) {
                    // Appended after the stories, so it is always the last cell in the grid.
                    item {
                        CreateStoryButton(onClickCreateStory = onClickCreateStory)
                    }
                }
            },
        )
    }
}

@Composable
fun StoryItem(
    story: StoryModel,
    onClickStory: (StoryModel, ImageView?) -> Unit,
    onClickStoryOptions: (StoryModel) -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // aspectRatio(0.6f) sets height from width: a 150dp-wide cell becomes 250dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .aspectRatio(0.6f)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopCenter,
        ) {

            // The ImageView from StoryCell is dropped and null is sent up, so callers cannot rely
            // on a view for transitions from this grid.
            StoryCell(
                PaddingValues(vertical = 16.dp),
                story = story,
                onClickStory = { clickedStory, _ -> onClickStory(clickedStory, null) },
                onClickUser = {},
                onClickStoryOptions = onClickStoryOptions,
                overlay = overlayGradient,
            )

            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The status button only appears for a locked user's story that has a status,
                // which also makes the !! below hold; tapping it opens the story like the cell
                // does.
                if (story.user?.locked == true && story.status != null) {
                    StoryStatusButton(
                        status = story.status!!,
                        showIcon = false,
                        onClick = {
                            onClickStory(story, null)
                        },
                    )
                }
            }
        }

        Stats(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            orientation = StatsOrientation.Horizontal,
            items = story.buildStatsItems().apply {
                // Inserted at index 0 so the page count comes first; with no pages list the value
                // is empty text.
                add(
                    0, StatsItem(
                        id = "pages",
                        drawableResId = R.drawable.ic_usage_stats,
                        value = story.pages?.size?.toString().orEmpty(),
                    )
                )
            }.toList(),
            onClick = { },
            arrangement = Arrangement.SpaceBetween
        )
    }


}


@Composable
fun CreateStoryButton(
    onClickCreateStory: () -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same 4dp padding, 8dp corners and 0.6 ratio as StoryItem, so this cell matches a story
        // cell's shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .background(
                    color = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.12f),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { onClickCreateStory() }
                .aspectRatio(0.6f),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "+",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.47f),
                    style = MaterialTheme.typography.displayMedium.copy(
                        fontSize = 42.sp,
                        fontWeight = FontWeight.Thin
                    )
                )
                Text(
                    text = LocalContext.current.getString(R.string.label_create),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.displayMedium
                )
            }
        }
        // Leaves room below, standing in for the stats row that story cells have.
        Spacer(modifier = Modifier.height(24.dp))

    }


}
