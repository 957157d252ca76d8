/*
 * Reports a screen view to the analytics manager, named after the list category held in the page
 * state, with the question id attached as a content value. Each shown ListCategory case maps to
 * its own screen name. Only the Categories case adds a second value, the chosen category.
 */
package com.dormerix.app.ui.question

import android.content.ContentValues
import androidx.compose.runtime.MutableState
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.app.ui.question.model.QuestionPageState

/**
 * LaunchedEffect – analytics tracking of the question screen.
 */
internal suspend fun TrackQuestionScreenEffect(
    manager: AnalyticsManager,
    questionId: String,
    state: MutableState<QuestionPageState>
) {
    val values = ContentValues()
    values.put("question_id", questionId)
    val category = state.value.category

    // Exactly one trackScreen call runs for whichever shown category is current, and it reuses the
    // same values object.
    when (category) {
        is ListCategory.Podium -> {
            manager.trackScreen("QuestionPodium", values)
        }
        is ListCategory.Recent -> {
            manager.trackScreen("QuestionRecent", values)
        }
        is ListCategory.Random -> {
            manager.trackScreen("QuestionRandom", values)
        }
        is ListCategory.Favorites -> {
            manager.trackScreen("QuestionFavorites", values)
        }
        is ListCategory.Search -> {
            manager.trackScreen("QuestionSearch", values)
        }
        is ListCategory.Categories -> {
            // Only this branch adds a category key, so that field reaches analytics only for the
            // QuestionCategory screen name.
            values.put("category", (state.value.category as? ListCategory.Categories)?.category)
            manager.trackScreen("QuestionCategory", values)
        }
    }
}
