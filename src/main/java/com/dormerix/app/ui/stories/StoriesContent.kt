/*
 * Shows the story feed in two layers. StoriesContent reads the stories, the loading flag and the
 * scroll request from StoriesViewModel and turns its methods into callbacks.
 * InternalStoriesContent draws the list and reports back what the user scrolls to, centres, swipes
 * or taps.
 */
package com.dormerix.app.ui.stories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalContentLocalization
import org.koin.androidx.compose.koinViewModel
import com.dormerix.app.ui.core.ScreenRoutes

/**
 * The home feed of stories, loaded through StoriesViewModel.
 */
@Composable
fun StoriesContent(navController: NavController, paddingValues: PaddingValues) {
    val viewModel = koinViewModel<StoriesViewModel>()
    val stories by viewModel.stories.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val scrollToStoryId by viewModel.scrollToStoryIdEvent.collectAsState()
    // The feed is displayed while the home's Explore page composes it; its tutorials wait for it.
    DisposableEffect(viewModel) {
        viewModel.setIsDisplayed(true)
        onDispose { viewModel.setIsDisplayed(false) }
    }
    Column(Modifier.padding(paddingValues)) {
        // error is passed as null, so this screen never shows the error text, and sharing does
        // nothing here.
        InternalStoriesContent(
            items = stories.orEmpty(),
            isLoading = isLoading,
            onRefresh = StoriesViewModelAction(viewModel, 0),
            onLanguageSelected = StoriesViewModelCallback(viewModel, 1),
            onLoad = StoriesViewModelAction(viewModel, 2),
            error = null,
            scrollToStoryId = scrollToStoryId,
            onScrollToStory = StoriesViewModelCallback(viewModel, 2),
            onSwipedStory = StoriesViewModelAction(viewModel, 1),
            onStoryCentered = StoriesViewModelCallback(viewModel, 3),
            startShareAction = { _, _ -> },
            onStoryClick = { story ->
                viewModel.onTappedStory()
                navController.navigate(ScreenRoutes.storyUrl(story.id))
            },
            onUserClick = { user -> navController.navigate("user/${user.id}") },
        )
    }
}

/**
 * The stories list: loads once, shows a progress bar while loading and the error text if any; the
 * story at the top of the list counts as the centred one.
 */
@Composable
fun InternalStoriesContent(
    items: List<StoryModel>,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onLanguageSelected: (String) -> Unit,
    onLoad: () -> Unit,
    error: String?,
    scrollToStoryId: String? = null,
    onScrollToStory: (String) -> Unit,
    onSwipedStory: () -> Unit,
    onStoryCentered: (StoryModel) -> Unit,
    startShareAction: (StoryModel, String) -> Unit,
    onStoryClick: (StoryModel) -> Unit,
    onUserClick: (UserModel) -> Unit,
) {
    val localization = LocalContentLocalization.current
    val listState = rememberLazyListState()
    // Keyed on Unit, so onLoad runs once each time the list enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { onLoad() }
    // Runs again when the requested id or the list changes, so a request made before its story has
    // loaded is honoured once the story arrives. With ids [a, b, c] and a request for c, the list
    // jumps to index 2 and then reports c as handled.
    LaunchedEffect(scrollToStoryId, items) {
        val index = items.indexOfFirst { it.id == scrollToStoryId }
        // indexOfFirst gives -1 for a null or absent id, so nothing scrolls in that case.
        if (scrollToStoryId != null && index >= 0) {
            listState.scrollToItem(index)
            onScrollToStory(scrollToStoryId)
        }
    }
    LaunchedEffect(listState, items) {
        // snapshotFlow emits the current index at once and then on every change; restarting when
        // items change keeps the lookup on the current list.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            items.getOrNull(index)?.let(onStoryCentered)
            // Moving from 0 to 1 reports items[1] as centred and counts a swipe. Returning to 0
            // only reports items[0], and getOrNull skips an index past the end.
            if (index > 0) onSwipedStory()
        }
    }
    Column(Modifier.fillMaxSize()) {
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        error?.let { Text(it, Modifier.padding(16.dp).clickable { onRefresh() }) }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // Keys are the story ids, which LazyColumn requires to be unique; they keep the scroll
            // position tied to a story when the list changes.
            items(items, key = { it.id }) { story ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onStoryClick(story) }
                        .padding(16.dp)
                ) {
                    Text(
                        localization.getLocalizedString(story.titleTranslations, story.title.orEmpty()),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The author line appears only when the story has a user. The name's own
                    // clickable takes the tap, so tapping it opens the user rather than the story.
                    story.user?.let { user ->
                        Text(user.name.orEmpty(), Modifier.clickable { onUserClick(user) }, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
