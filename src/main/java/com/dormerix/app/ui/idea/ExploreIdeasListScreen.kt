/*
 * Shows a fixed list of ideas, given by id, through ExploreIdeasListViewModel, while VoteViewModel
 * runs votes on them. The list view model is also passed to onValidateVoting. There is no paging:
 * both page commands of the bar and both page buttons of the list call the single-item steps.
 * Refresh and the options sheet reload the same ids and ask to reopen at the idea centred at that
 * moment.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dormerix.app.extension.getDisplayName
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.question.IdeasNavigationCommand
import com.dormerix.app.ui.question.QuestionHeaderCell
import com.dormerix.app.ui.question.VoteViewModel
import com.dormerix.app.ui.question.VotingDirection
import com.dormerix.app.ui.theme.DormerixScaffold
import org.koin.compose.viewmodel.koinViewModel

/**
 * A given list of ideas, opened at gotoIdea when it is among them; the header shows the question
 * of the centered idea and the command bar pages through the ideas and votes on them.
 */
@Composable
fun ExploreIdeasListScreen(navController: NavHostController, ideaIds: List<String>, gotoIdea: String?) {
    val viewModel: ExploreIdeasListViewModel = koinViewModel()
    val voteViewModel: VoteViewModel = koinViewModel()
    // Supplies the content localization that picks the language of the question title below.
    val localization = LocalContentLocalization.current
    val items by viewModel.items.collectAsState()
    val centeredIdea by viewModel.centeredIdea.collectAsState()
    val question by viewModel.centeredIdeaQuestion.collectAsState()
    val commandState by viewModel.commandState.collectAsState()
    val scrollToItemEvent = viewModel.scrollToItemEvent.collectAsState()
    val voting = voteViewModel.voting.collectAsState()
    val animateVoteReorder = voteViewModel.animateVoteReorder.collectAsState()
    val lastVote by voteViewModel.lastVote.collectAsState()
    // Only the position of the scroll event reaches ItemsList, and the reorder flow is reduced to
    // whether a value is present. Both derivations read the State objects kept above.
    val scrollToPage = remember { derivedStateOf { scrollToItemEvent.value?.position } }
    val animateReorder = remember { derivedStateOf { animateVoteReorder.value != null } }

    // Runs on first composition and again when the id list or gotoIdea changes.
    LaunchedEffect(ideaIds, gotoIdea) {
        viewModel.loadIdeas(ideaIds, gotoIdea)
    }

    val optionsSheetState = rememberOptionsBottomSheetState()
    // Reloads the same ids after any option, passing the centred idea's id, or null when nothing
    // is centred, as the target.
    OptionsBottomSheetHost(state = optionsSheetState, onOptionSelected = { viewModel.loadIdeas(ideaIds, centeredIdea?.id) })

    // The title is the centred idea's question in the current localization, and it is null while
    // no question is known.
    DormerixScaffold(
        title = question?.getDisplayName(localization),
        navigationIcon = { NavigationBackButton(navController = navController) },
        bottomBar = {
            IdeasNavigationCommand(
                modifier = Modifier.fillMaxWidth(),
                commandState = commandState,
                onVote = { vote ->
                    centeredIdea?.let {
                        // Only a positive value gives a Positive vote, and zero or negative values
                        // give a Negative one. Nothing happens without a centred idea.
                        voteViewModel.onStartVoting(it.id, if (vote > 0) VotingDirection.Positive else VotingDirection.Negative)
                    }
                },
                onCancelVoting = { voteViewModel.onCancelVoting() },
                onValidateVoting = { voteViewModel.onValidateVoting(viewModel) },
                onClickChangeVote = { viewModel.onChangeVote() },
                onClickRefresh = { viewModel.loadIdeas(ideaIds, centeredIdea?.id) },
                onClickPrev = { viewModel.onPreviousItem() },
                onClickPrevPage = { viewModel.onPreviousItem() },
                onClickNext = { viewModel.onNextItem() },
                onClickNextPage = { viewModel.onNextItem() },
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // A fixed 120dp header for the question. The list below takes the remaining height.
            QuestionHeaderCell(modifier = Modifier.fillMaxWidth().height(120.dp), question = question)
            Box(modifier = Modifier.weight(1f)) {
                // Of the scroll callbacks, only onPageCentered reaches the view model here; the
                // others are no-ops.
                ItemsList(
                    items = items,
                    scrollToItemEvent = scrollToPage,
                    currentIdea = centeredIdea,
                    voting = voting,
                    vote = lastVote,
                    animateReorder = animateReorder,
                    onPageCentered = { viewModel.onPageCentered(it) },
                    onScrolledToPage = {},
                    onScrollStarts = {},
                    onScrollEnds = {},
                    onClickAddIdea = {},
                    onClickPreviousPage = { viewModel.onPreviousItem() },
                    onClickNextPage = { viewModel.onNextItem() },
                    onClickIdea = { idea, _ -> navController.navigate("idea/${idea.id}?display_question=true") },
                    onClickOptions = { optionsSheetState.show(it) },
                    onClickUser = { navController.navigate("user/${it.id}") },
                )
                // Covers the list while a vote is in progress, because it is composed after the
                // list in the same Box.
                voting.value?.let { VotingPreview(modifier = Modifier.fillMaxSize(), voting = it, angle = 0f) }
            }
        }
    }
}
