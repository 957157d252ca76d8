package com.dormerix.app.ui.explore

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.idea.ItemsList
import com.dormerix.app.ui.idea.NavigationBackButton
import com.dormerix.app.ui.idea.VotingPreview
import com.dormerix.app.ui.question.IdeasNavigationCommand
import com.dormerix.app.ui.question.VoteViewModel
import com.dormerix.app.ui.question.VotingDirection
import com.dormerix.app.ui.theme.DormerixScaffold
import org.koin.compose.viewmodel.koinViewModel

/**
 * The ideas a user contributed to or voted on in one story, page by page, with the command bar to
 * page through them and vote.
 */
@Composable
fun ExploreScreen(storyId: String, userId: String, navController: NavHostController) {
    val viewModel: ExploreViewModel = koinViewModel()
    val voteViewModel: VoteViewModel = koinViewModel()
    val user by viewModel.againstUser.collectAsState()
    val items by viewModel.items.collectAsState()
    val commandState by viewModel.commandState.collectAsState()
    val centeredItem by viewModel.centeredItem.collectAsState()
    val scrollToItemEvent = viewModel.scrollToItemEvent.collectAsState()
    val voting = voteViewModel.voting.collectAsState()
    val animateVoteReorder = voteViewModel.animateVoteReorder.collectAsState()
    val lastVote by voteViewModel.lastVote.collectAsState()
    val scrollToPage = remember { derivedStateOf { scrollToItemEvent.value?.position } }
    val animateReorder = remember { derivedStateOf { animateVoteReorder.value != null } }

    LaunchedEffect(storyId, userId) {
        viewModel.load(storyId, userId)
    }

    val optionsSheetState = rememberOptionsBottomSheetState()
    OptionsBottomSheetHost(state = optionsSheetState, onOptionSelected = { viewModel.onFilterChanged(viewModel.pageState.value.filter) })

    DormerixScaffold(
        title = user?.name,
        navigationIcon = { NavigationBackButton(navController = navController) },
        bottomBar = {
            IdeasNavigationCommand(
                modifier = Modifier.fillMaxWidth(),
                commandState = commandState,
                onVote = { vote ->
                    (centeredItem as? IdeaModel)?.let {
                        voteViewModel.onStartVoting(it.id, if (vote > 0) VotingDirection.Positive else VotingDirection.Negative)
                    }
                },
                onCancelVoting = { voteViewModel.onCancelVoting() },
                onValidateVoting = { voteViewModel.onValidateVoting(viewModel) },
                onClickChangeVote = { viewModel.onChangeVote() },
                onClickRefresh = { viewModel.onFilterChanged(viewModel.pageState.value.filter) },
                onClickPrev = { viewModel.onPreviousItem() },
                onClickPrevPage = { viewModel.onPreviousPage() },
                onClickNext = { viewModel.onNextItem() },
                onClickNextPage = { viewModel.onNextPage() },
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            Box(modifier = Modifier.weight(1f)) {
                ItemsList(
                    items = items,
                    user = user,
                    scrollToItemEvent = scrollToPage,
                    currentIdea = centeredItem as? IdeaModel,
                    voting = voting,
                    vote = lastVote,
                    animateReorder = animateReorder,
                    onPageCentered = { viewModel.onPageCentered(it) },
                    onScrolledToPage = { viewModel.onScrolledToPage(it) },
                    onScrollStarts = {},
                    onScrollEnds = {},
                    onClickAddIdea = {},
                    onClickPreviousPage = { viewModel.onPreviousPage() },
                    onClickNextPage = { viewModel.onNextPage() },
                    onClickIdea = { idea, _ -> navController.navigate("idea/${idea.id}?display_question=true") },
                    onClickOptions = { optionsSheetState.show(it) },
                    onClickUser = { navController.navigate("user/${it.id}") },
                )
                voting.value?.let { VotingPreview(modifier = Modifier.fillMaxSize(), voting = it, angle = 0f) }
            }
        }
    }
}
