/*
 * Shows the screen that follows creating an idea, listing similar ideas and letting the user page
 * through them and vote on the one in the centre. CreateIdeaSimilarities collects flows from the
 * CreateIdeaViewModel and a Koin-supplied VoteViewModel as Compose state. It then hands plain
 * values, two State holders and callbacks to CreateIdeaSimilaritiesContent. The content lays out a
 * header, the ItemsList pager with an optional loading overlay, and the IdeasNavigationCommand
 * bar, and sends every scroll, click and vote back out through those callbacks. Voting state lives
 * in the VoteViewModel, while page, position and list state live in the CreateIdeaViewModel.
 */
package com.dormerix.app.ui.createidea

import com.dormerix.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.VoteModel
import androidx.compose.runtime.derivedStateOf
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalNavigation
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.idea.ItemsList
import com.dormerix.app.ui.idea.ScrollToEvent
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.question.IdeasNavigationCommand
import com.dormerix.app.ui.question.VoteViewModel
import com.dormerix.app.ui.question.Voting
import com.dormerix.app.ui.question.VotingDirection
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.LightColorScheme as AppColorScheme
import com.dormerix.app.ui.theme.typography as AppTypography
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CreateIdeaSimilarities(viewModel: CreateIdeaViewModel) {
    // Used by the user and idea click handlers below to push routes built from the clicked item's
    // id.
    val navController = LocalNavigation.current
    val voteViewModel = koinViewModel<VoteViewModel>()
    val lastVote by voteViewModel.lastVote.collectAsState()

    val pageState by viewModel.similarPageState.collectAsState()
    val centeredItem by viewModel.similarCenteredItem.collectAsState()
    val ideas by viewModel.similarIdeas.collectAsState()
    val commandState by viewModel.similarCommandState.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // Kept as a State rather than unwrapped with by, so this composable never reads the value.
    // Only the derived state inside the content reads it, so a new scroll event does not by itself
    // recompose this function.
    val scrollToItemEvent = viewModel.scrollToSimilarItemEvent.collectAsState()

    // Passed on as a State for the same reason as the scroll event, and read further down by the
    // list.
    val voting = voteViewModel.voting.collectAsState()
    trackScreen("CreateIdeaSimilars")

    MaterialTheme(colorScheme = AppColorScheme, typography = AppTypography) {
        Surface(color = MaterialTheme.colorScheme.background) {
            val optionsState = rememberOptionsBottomSheetState()
            // Any option picked in the sheet triggers a refresh, and the chosen option itself is
            // not looked at. The sheet is shown from onClickOptions with the idea whose options
            // button was tapped.
            OptionsBottomSheetHost(state = optionsState, onOptionSelected = { viewModel.onRefresh() })

            // Voting goes through the VoteViewModel, with onValidateVoting handing it the
            // CreateIdeaViewModel. Page and item navigation go to the CreateIdeaViewModel, and
            // scroll start and end are ignored here.
            CreateIdeaSimilaritiesContent(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .fillMaxWidth(),
                ideas = ideas,
                scrollToItemEvent = scrollToItemEvent,
                voting = voting,
                centeredItem = centeredItem,
                pageState = pageState,
                commandState = commandState,
                isLoading = isLoading,
                lastVote = lastVote,
                onVote = { vote ->
                    (centeredItem as? IdeaModel)?.let {
                        // Only a centred item that is an IdeaModel can be voted on; otherwise the
                        // call does nothing. Any vote above zero counts as positive, so 1 gives
                        // Positive while 0 and -1 both give Negative.
                        voteViewModel.onStartVoting(it.id, if (vote > 0) VotingDirection.Positive else VotingDirection.Negative)
                    }
                },
                onCancelVoting = voteViewModel::onCancelVoting,
                onValidateVoting = {
                    voteViewModel.onValidateVoting(viewModel)
                },
                onClickChangeVote = viewModel::onChangeVote,
                onClickUser = { navController.navigate("user/${it.id}") },
                onPageCentered = viewModel::onPageCentered,
                onScrolledToPage = viewModel::onScrolledToPage,
                onScrollStarts = {},
                onScrollEnds = {},
                onClickPrev = viewModel::onPreviousItem,
                onClickPrevPage = viewModel::onPreviousPage,
                onClickRefresh = viewModel::onRefresh,
                onClickNext = viewModel::onNextItem,
                onClickNextPage = viewModel::onNextPage,
                onClickIdea = { idea, _ -> navController.navigate("idea/${idea.id}?display_question=false") },
                onClickOptions = { optionsState.show(it) }
            )
        }
    }
}

/**
 * Reads no view model itself: everything comes in as parameters and goes out through callbacks.
 * centeredItem is typed Any? and is used only when it is an IdeaModel; any other value reaches the
 * list as no current idea.
 */
@Composable
fun CreateIdeaSimilaritiesContent(
    modifier: Modifier,
    ideas: List<IdeaModel>,
    scrollToItemEvent: State<ScrollToEvent?>,
    voting: State<Voting?>,
    lastVote: VoteModel?,
    pageState: SimilaritiesPageState,
    centeredItem: Any?,
    commandState: IdeasNavigationCommandState,
    isLoading: Boolean,
    onVote: ((Int) -> Unit)?,
    onCancelVoting: () -> Unit,
    onValidateVoting: () -> Unit,
    onClickChangeVote: () -> Unit,
    onClickUser: (UserModel) -> Unit,
    onPageCentered: (Int) -> Unit,
    onScrolledToPage: (Int) -> Unit,
    onScrollStarts: () -> Unit,
    onScrollEnds: () -> Unit,
    onClickPrev: () -> Unit,
    onClickPrevPage: () -> Unit,
    onClickRefresh: () -> Unit,
    onClickNext: () -> Unit,
    onClickNextPage: () -> Unit,
    onClickIdea: (IdeaModel, Int) -> Unit,
    onClickOptions: (IdeaModel) -> Unit
) {
    // The image and header texts take their natural height, and the inner column's weight gives
    // the rest of the height to the list section.
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Decorative picture, so it has no content description.
        Image(
            painter = painterResource(R.drawable.create_idea_success),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Text(
            text = LocalContext.current.getString(R.string.create_idea_similar_header),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = LocalContext.current.getString(R.string.create_idea_similar_text),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        // Within this column the list box also has weight 1f, so it gets whatever height remains
        // after the titles, the 36dp position label and the 92dp command bar.
        Column(
            Modifier
                .weight(1f)
                .padding(top = 8.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = LocalContext.current.getString(R.string.create_idea_similar_list_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = LocalContext.current.getString(R.string.create_idea_similar_list_text),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.bodyMedium
            )

            val options = remember { mutableStateOf(emptyList<IdeaModel>()) }
            // The flag is set by the idea list and copied into a second state
            var isLoadingState by remember { mutableStateOf(false) }
            var showLoading by remember { mutableStateOf(isLoadingState) }
            LaunchedEffect(isLoadingState) {
                showLoading = isLoadingState
            }

            // The fixed height keeps the same space reserved whether or not a position text
            // exists, so the list does not jump when pageState.currentIdeaPosition becomes null.
            Box(Modifier.height(36.dp), contentAlignment = Alignment.Center) {
                pageState.currentIdeaPosition?.let { Text(text = it) }
            }

            // Similar ideas
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .layoutId("items_list")
            ) {
                // The list receives only the position of the pending scroll event, and a null
                // event gives a null position. The derived state is remembered once and keeps
                // reading the same State object, which collectAsState returns across
                // recompositions for the same flow. Reordering animation is fixed off, and adding
                // an idea does nothing on this screen.
                ItemsList(
                    items = ideas,
                    scrollToItemEvent = remember { derivedStateOf { scrollToItemEvent.value?.position } },
                    currentIdea = centeredItem as? IdeaModel,
                    voting = voting,
                    vote = lastVote,
                    animateReorder = remember { mutableStateOf(false) },
                    onPageCentered = { onPageCentered(it) },
                    onScrolledToPage = { onScrolledToPage(it) },
                    onScrollStarts = { onScrollStarts() },
                    onScrollEnds = onScrollEnds,
                    onClickAddIdea = {},
                    onClickPreviousPage = onClickPrevPage,
                    onClickNextPage = onClickNextPage,
                    onClickIdea = onClickIdea,
                    onClickOptions = onClickOptions,
                    onClickUser = onClickUser
                )

                // Drawn after the list in the same Box, so the loading screen lies on top of the
                // list while isLoading is true instead of replacing it.
                if (isLoading) LoadingScreen()
            }

            Box(
                Modifier
                    .height(92.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Receives the parent's non-null vote lambda; when no IdeaModel is centred, a vote
                // from this bar has no effect.
                IdeasNavigationCommand(
                    modifier = Modifier.fillMaxWidth(),
                    commandState = commandState,
                    onVote = onVote,
                    onCancelVoting = onCancelVoting,
                    onValidateVoting = onValidateVoting,
                    onClickChangeVote = onClickChangeVote,
                    onClickRefresh = onClickRefresh,
                    onClickPrev = onClickPrev,
                    onClickPrevPage = onClickPrevPage,
                    onClickNext = onClickNext,
                    onClickNextPage = onClickNextPage,
                )
            }
        }
    }
}
