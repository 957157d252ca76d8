package com.dormerix.app.ui.story

import android.content.ContentValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.main.itemHandlerLocal
import com.dormerix.app.ui.shared.htmlRenderer
import com.dormerix.app.ui.shared.rememberHtmlRenderer
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.LightColorScheme
import org.koin.compose.viewmodel.koinViewModel
import androidx.navigation.NavController

@Composable
fun CoverLoading(
    modifier: Modifier = Modifier,
    story: StoryModel,
    isPreview: Boolean,
    onClickUser: (UserModel) -> Unit,
    onClickStory: (StoryModel) -> Unit
) {
    val openItemHandler = itemHandlerLocal.current

    // Preview mode adds 24dp of top space above the cell; otherwise the caller's modifier is used
    // unchanged.
    val mod = if (isPreview) modifier.padding(top = 24.dp) else modifier
    Box(modifier = mod) {
        StoryCell(
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            story = story,
            isRoot = false,
            top = { StoryCoverTop(story, onClickUser, { openItemHandler.open(it) }, null) },
            bottom = null,
            image = {},
            content = { CircularProgressIndicator() },
            onClick = { clickedStory, _ -> onClickStory(clickedStory) },
            onClickItem = {}
        )
    }
}

@Composable
fun PrerenderHtml(
    htmlContent: List<Any>,
    onFallbackVisibilityChange: (() -> Unit)?,
    placeholder: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    val renderer = rememberHtmlRenderer(LocalContext.current, "story")
    CompositionLocalProvider(htmlRenderer provides renderer) {
        // Keyed on the renderer and the content list, so a new list is rendered again.
        LaunchedEffect(renderer, htmlContent) {
            renderer.renderAll(htmlContent)
        }
        val isLoading = renderer.isLoading.collectAsState()
        // Notify once the renderer has finished loading
        LaunchedEffect(isLoading.value) {
            // Loading starts unknown as well as true, so this checks for false explicitly and
            // skips the other states. The callback can therefore fire again each time loading goes
            // back to false.
            if (isLoading.value == false) onFallbackVisibilityChange?.invoke()
        }
        // Content is composed right away, during loading as well; the placeholder parameter is
        // never used here.
        content()
    }
}

// MARK: - StoryScreen
@Composable
fun StoryScreen(
    navController: NavController,
    storyId: String,
    language: String?,
    displayingCover: Boolean,
    blurOn: Boolean
) {
    val openItemHandler = itemHandlerLocal.current

    // ---------------------------
    // ViewModel & State
    // ---------------------------
    val viewModel: StoryViewModel = koinViewModel()

    val story by viewModel.story.collectAsState(null)
    val pages by viewModel.pages.collectAsState(null)
    val isRefreshing by viewModel.isLoading.collectAsState(false)
    val scrollToPage by viewModel.scrollToPage.collectAsState(null)

    // ---------------------------
    // Insets
    // ---------------------------
    val insetsTop = with(LocalDensity.current) { WindowInsets.systemBars.getTop(this).toDp() }
    val insetsBottom = with(LocalDensity.current) { WindowInsets.systemBars.getBottom(this).toDp() }

    // The pager reads pagesCount through a lambda, so it tracks the page list as it loads; a null
    // list gives zero pages instead of failing.
    val pagesCount = pages?.size.intOrZero()
    val pagerState = rememberPagerState { pagesCount }

    var temporaryDismissBottomSheet by remember(displayingCover) { mutableStateOf(false) }

    // ---------------------------
    // Side Effects
    // ---------------------------
    LaunchedEffect(Unit, displayingCover) {
        // The flag is keyed on displayingCover, so it resets whenever that changes. The close
        // action fires only when the cover stops showing while a temporary bottom-sheet dismissal
        // was pending, and the flag is then cleared so it runs once.
        if (!displayingCover && temporaryDismissBottomSheet) {
            viewModel.dispatch(StoryAction.Close)
            temporaryDismissBottomSheet = false
        }
    }

    val onClickUser: (UserModel) -> Unit = { user -> navController.navigateToUser(user) }
    val onClickStory: (StoryModel) -> Unit = { clickedStory -> navController.navigateToStory(clickedStory) }

    // Built again on every recomposition; the only tracked field is the raw storyId string.
    val values = ContentValues()
    values.put("story_id", storyId)
    trackScreen("StoryDetail", values)

    LaunchedEffect(Unit, isRefreshing) {
        // Loads only when nothing is shown and no load is running; keying on isRefreshing lets it
        // retry after a load ends without producing a story. A storyId that is not a number never
        // dispatches a load.
        if (!displayingCover && story == null && !isRefreshing) {
            storyId.toLongOrNull()?.let { id ->
                viewModel.dispatch(StoryAction.Load(id, language))
            }
        }
    }

    LaunchedEffect(scrollToPage) {
        scrollToPage?.let { page ->
            pagerState.scrollToPage(page)
            // The request is cleared after scrolling so the same page can be requested again
            // later; otherwise an unchanged value would not restart this effect.
            viewModel.dispatch(StoryAction.ClearScrollToPage)
        }
    }

    // ---------------------------
    // Background color
    // ---------------------------
    var backgroundColor by remember { mutableStateOf(LightColorScheme.n.copy(alpha = 0.8f)) }
    LaunchedEffect(Unit, blurOn) {
        // With blur on, the background is fully transparent so the content behind shows through;
        // otherwise it is the theme color at 80% opacity, matching the initial value.
        backgroundColor = if (blurOn) Color.Transparent else LightColorScheme.n.copy(alpha = 0.8f)
    }

    // ---------------------------
    // UI
    // ---------------------------
    MaterialTheme(colorScheme = LightColorScheme) {
        StoryScreenContent(
            backgroundColor = backgroundColor,
            navController = navController,
            storyId = storyId,
            insetsTop = insetsTop,
            blurOn = blurOn,
            pagerState = pagerState,
            openItemHandler = openItemHandler,
            insetsBottom = insetsBottom,
            story = story,
            pages = pages,
            isRefreshing = isRefreshing,
            language = language,
            onClickUser = onClickUser,
            onClickStory = onClickStory,
            onLoadMoreBottom = {
                viewModel.dispatch(StoryAction.LoadBottom(null, language, blurOn))
            },
            onSetTemporaryDismissBottomSheet = { temporaryDismissBottomSheet = it },
            dispatch = viewModel::dispatch
        )
    }
}
