package com.dormerix.app.ui.question

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dormerix.app.model.QuestionModel

/**
 * LaunchedEffect block that loads the question when it is not loaded yet.
 */
internal suspend fun QuestionLoadEffect(
    viewModel: QuestionViewModel,
    questionId: String,
    event: MutableState<Boolean>,
    questionState: MutableState<QuestionModel?>,
    navigator: NavHostController
) {
    // LaunchedEffect body
    if (!event.value && questionState.value == null) {
        // Loads only when the event flag is unset and no question is held yet; the failure
        // callback pops back out of the screen.
        viewModel.loadQuestion(questionId) { navigator.popBackStack() }
    }

}
