/*
 * Holds the state holders, view models, navigator and analytics manager for one question page and
 * renders them through a composable invoke. On composition it starts questionPageEffect, and
 * restarts it when the page category changes. It then draws QuestionScreenBody inside a dark
 * Material theme, passing it every held value.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.question.model.QuestionPageState
import com.dormerix.app.ui.theme.DarkColorScheme
import com.dormerix.app.ui.theme.typography
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

/**
 * Every constructor value is stored unchanged and only read in invoke; the class keeps no state of
 * its own.
 */
class QuestionScreen6(
    val questionId: String,
    val pageState: State<QuestionPageState>,
    val analyticsManager: AnalyticsManager,
    val navigator: NavController,
    val textState: State<*>,
    val ideasListState: State<*>,
    val isLoadingState: State<*>,
    val scrollState: State<*>,
    val ideaListState: State<*>,
    val voteViewModel: VoteViewModel,
    val questionViewModel: QuestionViewModel,
    val selectedIdeaState: State<*>,
    val queryState: MutableState<*>,
    val optionsState: OptionsBottomSheetState,
    val questionState: State<*>,
    val navigationCommandState: State<*>,
    val ideasState: State<*>,
    val voteState: State<*>,
    val selectedState: State<*>,

) {
    @Composable
    fun invoke() {
        val buttonSize = ButtonSize
        // Reading pageState.value here subscribes this composable to pageState, so a new page
        // state triggers recomposition.
        val category = pageState.value.category
        // The effect runs on first composition and restarts only when the category changes: a move
        // from A to A keeps it running, while A to B cancels it and launches it again.
        LaunchedEffect(category) {
            // This gets the pageState holder rather than a snapshot value.
            questionPageEffect(
                analyticsManager, questionId, pageState
            )

        }
        // The theme's color scheme and typography apply to everything composed inside this block.
        MaterialTheme(
            colorScheme = DarkColorScheme, typography = typography
        ) {

            // Arguments are matched by parameter name, so each value lands on the name beside it;
            // for example, optionsState is passed as questionState.
            QuestionScreenBody(
                questionState = optionsState,
                questionViewModel = questionViewModel,
                questionModel = voteViewModel,
                uiState = queryState,
                pagerState = textState,
                selectedIdea = ideasListState,
                navigator = isLoadingState,
                ideaListState = scrollState,
                scrollState = ideaListState,
                selectedIdeaState = selectedIdeaState,
                pageState = pageState,
                pageModel = questionState,
                analyticsManager = navigationCommandState,
                voteViewModel = ideasState,
                pollNetworkChecker = voteState,
                ratingSubmissionPopup = selectedState,
                id = questionId,
                navControllerHelper = navigator,
            )

        }
    }
}
