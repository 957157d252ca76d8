/*
 * Builds a question screen from two view models. QuestionViewModel supplies the question, items,
 * categories, command bar state and scroll events, and VoteViewModel holds the vote in progress
 * and its reorder animation. Every bar button and list callback goes back to one of them, except
 * navigation, which goes to navController. Some flows are kept as State objects rather than read
 * values, so they can feed derivedStateOf or be passed down and only their readers recompose.
 */
package com.dormerix.app.ui.question

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.LocalAnalytics
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.idea.ItemsList
import com.dormerix.app.ui.idea.NavigationBackButton
import com.dormerix.app.ui.idea.VotingPreview
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.app.ui.theme.DormerixScaffold
import org.koin.compose.viewmodel.koinViewModel

/**
 * A question and its ideas: the header, one tab per list category, the ideas pager and the
 * command bar that pages through the ideas and votes on the centered one.
 */
@Composable
fun QuestionScreen(questionId: String, navController: NavHostController) {
    val viewModel: QuestionViewModel = koinViewModel()
    val voteViewModel: VoteViewModel = koinViewModel()
    val analytics = LocalAnalytics.current
    val question by viewModel.question.collectAsState()
    val items by viewModel.items.collectAsState()
    // Kept as a State rather than delegated, so the effects below can read its current value and
    // category.
    val pageState = viewModel.pageState.collectAsState()
    val listCategories by viewModel.listCategories.collectAsState()
    val commandState by viewModel.commandState.collectAsState()
    val contentTitle by viewModel.contentTitle.collectAsState()
    val centeredItem by viewModel.centeredItem.collectAsState()
    val scrollToItemEvent = viewModel.scrollToItemEvent.collectAsState()
    val voting = voteViewModel.voting.collectAsState()
    val animateVoteReorder = voteViewModel.animateVoteReorder.collectAsState()
    val lastVote by voteViewModel.lastVote.collectAsState()
    // Recomputed only when the event's position changes, so ItemsList sees a new value only then.
    val scrollToPage = remember { derivedStateOf { scrollToItemEvent.value?.position } }
    // True while a reorder animation value is set.
    val animateReorder = remember { derivedStateOf { animateVoteReorder.value != null } }
    val event = remember { mutableStateOf(false) }
    val questionState = remember { mutableStateOf<QuestionModel?>(null) }
    // Seeded with the page state of the first composition; only the category effect below writes
    // it.
    val trackedPageState = remember { mutableStateOf(pageState.value) }

    // Keyed on questionId, so a new id cancels the running load and starts another.
    LaunchedEffect(questionId) {
        QuestionLoadEffect(viewModel, questionId, event, questionState, navController)
    }
    // Keyed on the category alone, so paging within a category does not restart tracking. The
    // state is copied first so the tracker reads the page state of the new category.
    LaunchedEffect(pageState.value.category) {
        trackedPageState.value = pageState.value
        TrackQuestionScreenEffect(analytics, questionId, trackedPageState)
    }

    val optionsSheetState = rememberOptionsBottomSheetState()
    // The selected language arrives untyped and is cast to String; any other type throws
    // ClassCastException.
    OptionsBottomSheetHost(state = optionsSheetState, onOptionSelected = { viewModel.refresh() }, onLanguageSelected = { viewModel.setPreferredLanguage(it as String) })

    DormerixScaffold(
        title = contentTitle,
        navigationIcon = { NavigationBackButton(navController = navController) },
        bottomBar = {
            IdeasNavigationCommand(
                modifier = Modifier.fillMaxWidth(),
                commandState = commandState,
                onVote = { vote ->
                    (centeredItem as? IdeaModel)?.let {
                        // Any vote above zero counts as Positive, and zero or below as Negative: 1
                        // gives Positive and -1 gives Negative. The press is ignored unless the
                        // centred item is an IdeaModel.
                        voteViewModel.onStartVoting(it.id, if (vote > 0) VotingDirection.Positive else VotingDirection.Negative)
                    }
                },
                onCancelVoting = { voteViewModel.onCancelVoting() },
                onValidateVoting = { voteViewModel.onValidateVoting(viewModel) },
                onClickChangeVote = { viewModel.onChangeVote() },
                onClickRefresh = { viewModel.refresh() },
                onClickPrev = { viewModel.onPreviousItem() },
                onClickPrevPage = { viewModel.onPreviousPage() },
                onClickNext = { viewModel.onNextItem() },
                onClickNextPage = { viewModel.onNextPage() },
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            QuestionHeaderCell(modifier = Modifier.fillMaxWidth().height(120.dp), question = question)
            if (listCategories.isNotEmpty()) {
                // indexOf gives -1 for a category missing from the list, and coerceAtLeast turns
                // that into 0. With categories [A, B] and a page on C, the first tab is selected.
                val selected = listCategories.indexOf(pageState.value.category).coerceAtLeast(0)
                ScrollableTabRow(selectedTabIndex = selected) {
                    listCategories.forEachIndexed { index, category ->
                        Tab(
                            selected = index == selected,
                            onClick = { viewModel.onSelectCategory(category) },
                            text = { Text((category as? ListCategory.Categories)?.category ?: category.toString()) }
                        )
                    }
                }
            }
            // weight(1f) gives the list all the height left under the 120 dp header and the tabs.
            Box(modifier = Modifier.weight(1f)) {
                ItemsList(
                    items = items,
                    user = question?.user,
                    scrollToItemEvent = scrollToPage,
                    currentIdea = centeredItem as? IdeaModel,
                    voting = voting,
                    vote = lastVote,
                    animateReorder = animateReorder,
                    onPageCentered = { viewModel.onPageCentered(it, true) },
                    onScrolledToPage = { viewModel.onScrolledToPage(it) },
                    onScrollStarts = { viewModel.onScrollStarts() },
                    onScrollEnds = { viewModel.onScrollEnds() },
                    onClickAddIdea = { navController.navigate("create_idea?question_id=$questionId") },
                    onClickPreviousPage = { viewModel.onPreviousPage() },
                    onClickNextPage = { viewModel.onNextPage() },
                    onClickIdea = { idea, _ -> navController.navigate("idea/${idea.id}?display_question=false") },
                    onClickOptions = { optionsSheetState.show(it) },
                    onClickUser = { navController.navigate("user/${it.id}") },
                )
                // Drawn after ItemsList in the same Box, so the preview covers the list while a
                // vote is in progress.
                voting.value?.let { VotingPreview(modifier = Modifier.fillMaxSize(), voting = it, angle = 0f) }
            }
        }
    }
}
