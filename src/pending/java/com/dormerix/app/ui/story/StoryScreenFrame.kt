/*
 * Draws the story screen inside a system-bars colour overlay. It holds an options bottom sheet
 * host and a Scaffold with top and bottom bars, and the Scaffold body shows either a loading
 * screen or the prerendered HTML followed by the story pages. Once a story is loaded, a
 * translucent cover with edit and delete actions fades in and out on top, following isStoryReady.
 * storyState supplies the story and padding2 switches the body to loading. The bottom sheet state
 * created here is shared by the top bar, the sheet host and the pages.
 */
package com.dormerix.app.ui.story

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dormerix.app.extension.toHtmlBloc
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.SystemBarsColorOverlay
import com.dormerix.app.ui.stories.IndexedStoryAction
import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavController

class StoryScreenFrame(
    private val padding: MutableState<Color>,
    private val viewModel: StoryViewModel,
    private val storyId: String,
    private val topInset: Float,
    private val storyState: State<StoryModel?>,
    private val isEditable: Boolean,
    private val scrollState: PagerState,
    private val bottomInset: Float,
    private val listState: NavController,
    private val padding2: MutableState<Boolean>,
    private val storyTitle: String,
    private val padding3: MutableState<Any?>,
    private val onBackClick: (Any?) -> Unit,
    private val onOpenItem: (Any?) -> Unit,
    private val openItemHandler: OpenItemHandler,
    private val isStoryReady: MutableState<Boolean>
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The overlay colour is read from padding, so a change to that state recomposes this frame
        // with the new colour.
        val surfaceDim: Color = padding.value
        SystemBarsColorOverlay(backgroundColor = surfaceDim, useDarkIcons = true) {
            // One sheet state is remembered here and given to the host, the top bar and the page
            // items, so all three drive the same sheet.
            val optionsBottomSheetState: OptionsBottomSheetState =
                rememberOptionsBottomSheetState()
            // Keyed on viewModel and storyId, the handler is rebuilt only when either one changes.
            val storyActionHandler: Function1<*, *> =
                remember(viewModel, storyId) { b0.u(26, viewModel, storyId) }
            // Case 2 of StoryMultiActionLambda casts its argument to String and passes it to
            // setPreferredLanguage on the view model.
            val languageSelectHandler: Function1<*, *> =
                remember(viewModel) { StoryMultiActionLambda(viewModel, 2) }
            OptionsBottomSheetHost(
                state = optionsBottomSheetState,
                onOptionSelected = storyActionHandler as Function1<Any?, Unit>,
                onLanguageSelected = languageSelectHandler as Function1<Any?, Unit>
            )
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    StoryScreenTopBar(
                        topInset = topInset,
                        storyState = storyState,
                        padding = padding,
                        isEditable = isEditable,
                        scrollState = scrollState,
                        optionsBottomSheetState = optionsBottomSheetState
                    )
                },
                bottomBar = {
                    StoryScreenBottomBar(
                        bottomInset = bottomInset,
                        listState = listState
                    )
                },
                content = { innerPadding: PaddingValues ->
                    if (padding2.value) {
                        // While padding2 is true, the loading screen fills the scaffold's content
                        // area and no pages are composed.
                        LoadingScreen(modifier = Modifier.padding(innerPadding).fillMaxSize())
                    } else {
                        val storyContent: StoryModel? = storyState.value
                        // A null story leaves the content area empty until storyState gets a
                        // value.
                        if (storyContent != null) {
                            // only paragraphs with HTML text are prerendered
                            val htmlBlocs =
                                (
                                    storyContent.paragraphs.filter {
                                        // Paragraphs with null or empty htmlText are dropped, so a
                                        // story with three paragraphs of which one has HTML passes
                                        // a single bloc, and a story with none passes an empty
                                        // list.
                                        !it.htmlText.isNullOrEmpty()
                                    }.map (::toHtmlBloc)
                                ).toList()
                            // Remembered without keys, so the same action object lives as long as
                            // this composition.
                            val onActionT: Function0<*> =
                                remember { IndexedStoryAction(14) }
                            // The pages are composed as PrerenderHtml's content, and the
                            // scaffold's inner padding goes on to them as bottomInsets.
                            PrerenderHtml(htmlBlocs, onActionT, null) {
                                StoryPagesItems(
                                    viewModel = viewModel,
                                    storyId = storyId,
                                    storyTitle = storyTitle,
                                    listState = listState,
                                    storyState = storyState,
                                    scrollState = scrollState,
                                    bottomPadding = padding3,
                                    onBackClick = onBackClick,
                                    bottomSheetState = optionsBottomSheetState,
                                    onOpenItem = onOpenItem,
                                    openItemHandler = openItemHandler,
                                    bottomInsets = innerPadding
                                )
                            }
                        }
                    }
                }
            )
            // This check lets the later non-null assertion read the story, so the cover is
            // composed only when a story exists.
            if (storyState.value != null) {
                val visible: Boolean = isStoryReady.value
                // The fade-in takes 150 ms and the fade-out 350 ms, so the cover appears faster
                // than it leaves.
                AnimatedVisibility(
                    visible = visible,
                    enter = fadeIn(animationSpec = tween(150)),
                    exit = fadeOut(animationSpec = tween(350))
                ) {
                    // The box covers the whole frame with the surface colour at 0.67 alpha behind
                    // the cover card.
                    Box(
                        modifier = Modifier.fillMaxSize().background(
                            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.67f),
                            shape = RectangleShape
                        )
                    ) {
                        val story: StoryModel = storyState.value!!
                        // Both callbacks are remembered against the states they capture, so they
                        // are rebuilt only when those change.
                        val onEdit: Function1<Any?, Unit> =
                            remember(storyState, listState) {
                                b0.u(
                                    27,
                                    storyState,
                                    listState
                                ) as Function1<Any?, Unit>
                            }
                        // onDelete captures isStoryReady, the same state that controls this
                        // cover's visibility.
                        val onDelete: Function1<Any?, Unit> =
                            remember(isStoryReady, viewModel) {
                                b0.u(
                                    28,
                                    viewModel,
                                    isStoryReady
                                ) as Function1<Any?, Unit>
                            }
                        // Padding comes before clip, so the card is inset 8 dp left and right and
                        // 16 dp top and bottom, and its inset area is clipped to 24 dp rounded
                        // corners.
                        CoverLoading(
                            modifier = Modifier
                                .matchParentSize()
                                .padding(horizontal = 8.dp, vertical = 16.dp)
                                .clip(RoundedCornerShape(24.dp)),
                            story = story,
                            isEditable = isEditable,
                            onEdit = onEdit,
                            onDelete = onDelete
                        )
                    }
                }
            }
        }
    }
}
