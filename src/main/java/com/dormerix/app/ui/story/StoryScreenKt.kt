/*
 * Shows one story as a loading cover cell, a cover view or the paged reader. StoryScreen collects
 * the story, its pages and a pending scroll target from a Koin-provided StoryViewModel, starts
 * loading whenever the story id changes, and picks the cover or the reader from a local flag. The
 * reader sits inside PrerenderHtml, which hands an HTML renderer to its children through
 * LocalHTMLRenderer and renders the story's HTML paragraphs in an effect. An options bottom sheet
 * is hosted above both views; it can send the author to the editor or change the preferred
 * language.
 */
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
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.main.itemHandlerLocal
import com.dormerix.app.ui.shared.LocalHTMLRenderer
import com.dormerix.app.ui.shared.HtmlBloc
import com.dormerix.app.extension.hasHtmlText
import com.dormerix.app.extension.toHtmlBloc
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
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

    // In preview mode the cell is pushed down by an extra 24dp of top padding.
    val mod = if (isPreview) modifier.padding(top = 24.dp) else modifier
    Box(modifier = mod) {
        // The cell keeps the cover header but puts a spinner in the center and leaves the bottom
        // and end slots empty. The second argument of the story click is ignored.
        StoryCell(
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            story = story,
            topContent = { StoryCoverTop(story, onClickUser, { openItemHandler.enqueueItem(it) }, null) },
            bottomContent = {},
            centerContent = { CircularProgressIndicator() },
            endContent = {},
            onClickStory = { clickedStory, _ -> onClickStory(clickedStory) },
            onClickUser = onClickUser
        )
    }
}

@Composable
fun PrerenderHtml(
    htmlContent: List<HtmlBloc>,
    onFallbackVisibilityChange: (() -> Unit)?,
    placeholder: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // The renderer is remembered under the "story" key, so recompositions reuse it instead of
    // building a new one.
    val renderer = rememberHtmlRenderer(LocalContext.current, "story")
    CompositionLocalProvider(LocalHTMLRenderer provides renderer) {
        // Rendering runs again each time the renderer or the list of blocks changes, and the
        // previous run is cancelled.
        LaunchedEffect(renderer, htmlContent) {
            renderer.renderAll(htmlContent)
        }
        val isLoading = renderer.isRenderingFlow.collectAsState()
        // Notify once the renderer has finished loading
        LaunchedEffect(isLoading.value) {
            // This runs every time the collected value becomes false. With a null callback nothing
            // happens.
            if (isLoading.value == false) onFallbackVisibilityChange?.invoke()
        }
        // The content is composed at once rather than after rendering finishes, so children must
        // cope with blocks that are still rendering.
        content()
    }
}

// MARK: - StoryScreen
@Composable
fun StoryScreen(
    navController: NavController,
    storyId: String,
    paragraphId: String?,
    showCover: Boolean,
    preview: Boolean
) {
    val openItemHandler = itemHandlerLocal.current

    // ---------------------------
    // ViewModel & State
    // ---------------------------
    val viewModel: StoryViewModel = koinViewModel()

    val story = viewModel.story.collectAsState(null)
    val pages = viewModel.pages.collectAsState(null)
    val scrollToPage by viewModel.scrollToPage.collectAsState(null)

    // ---------------------------
    // Insets
    // ---------------------------
    val insetsBottom = with(LocalDensity.current) { WindowInsets.systemBars.getBottom(this).toDp() }

    // A null page list gives a count of 0, so the pager starts empty until pages arrive.
    val pagesCount = pages.value?.size.intOrZero()
    val pagerState = rememberPagerState { pagesCount }

    // The cover shows first when asked for; tapping it opens the pages.
    val displayingCover = remember { mutableStateOf<Boolean?>(null) }
    // The mutable cover flag is passed in so StoryCoverUpdate can set it whenever showCover
    // changes.
    LaunchedEffect(showCover) { StoryCoverUpdate(showCover, viewModel, displayingCover) }

    val onClickUser: (UserModel) -> Unit = { user -> navController.navigate("user/${user.id}") }

    // A new ContentValues carrying only story_id is built on each recomposition and passed to
    // trackScreen.
    val values = ContentValues()
    values.put("story_id", storyId)
    trackScreen("StoryDetail", values)

    LaunchedEffect(storyId) {
        viewModel.load(storyId, paragraphId, showCover)
    }

    // After scrolling, the request is reset. Because the effect is keyed on the page value, asking
    // for the same page a second time would otherwise not trigger it.
    LaunchedEffect(scrollToPage) {
        scrollToPage?.let { page ->
            pagerState.scrollToPage(page)
            viewModel.resetScrollToPage()
        }
    }

    // ---------------------------
    // UI
    // ---------------------------
    MaterialTheme(colorScheme = LightColorScheme) {
        val optionsBottomSheetState = rememberOptionsBottomSheetState()
        // Only the author's own story (the sheet's edit) opens in the editor; a blocked story stays here.
        val login = LocalUser.current
        // A selected option leads to the editor only when it is a StoryModel whose user id matches
        // the logged-in user. Anything else is ignored. A language selection is cast to String
        // before it reaches the view model.
        OptionsBottomSheetHost(state = optionsBottomSheetState, onOptionSelected = { option ->
            (option as? StoryModel)?.takeIf { it.user?.id == login.id }?.let { navController.navigate("edit_story/" + it.id) }
        }, onLanguageSelected = { viewModel.setPreferredLanguage(it as String) })
        // The sheet host is composed before this early return, so it exists even while the story
        // is still null.
        val currentStory = story.value ?: return@MaterialTheme
        // The cover shows only when the flag is true. Both null and false show the reader.
        if (displayingCover.value == true) {
            StoryCover(
                story = currentStory,
                onClickUser = onClickUser,
                onClickRecommended = { navController.navigate("recommended?story_id=${it.id}") },
                onClickStory = { _, _ -> displayingCover.value = false; viewModel.isDisplayingCover = false },
                onClickStoryOptions = { optionsBottomSheetState.show(it) },
            )
        } else {
            // Only paragraphs with HTML text are turned into blocks for prerendering, and no
            // loaded callback is given.
            PrerenderHtml(currentStory.paragraphs.filter { it.hasHtmlText }.map { it.toHtmlBloc() }, null) {
                // StoryScreenContent returns a composable, which is invoked right away. Its bottom
                // padding equals the system bar inset.
                StoryScreenContent(
                    viewModel = viewModel,
                    storyId = storyId,
                    storyTag = "story",
                    navController = navController,
                    storyState = story,
                    pagerState = pagerState,
                    pagesState = pages,
                    onClickUser = onClickUser,
                    optionsBottomSheetState = optionsBottomSheetState,
                    openItemHandler = openItemHandler,
                    contentState = PaddingValues(bottom = insetsBottom),
                )()
            }
        }
    }
}
