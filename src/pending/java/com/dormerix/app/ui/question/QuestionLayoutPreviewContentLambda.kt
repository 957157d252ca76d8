/*
 * Preview body that wraps layoutPreviewContent from `ComposableSingletons$QuestionScreenKt` in
 * MockWrapper. It then builds a sample QuestionModel and a list of three categories: Podium,
 * Recent and Favorites.
 */
package com.dormerix.app.ui.question

import androidx.compose.runtime.Composable
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.MockWrapper
import com.dormerix.app.ui.question.model.ListCategory

class QuestionLayoutPreviewContentLambda {
    @Composable
    operator fun invoke() {
        MockWrapper(`ComposableSingletons$QuestionScreenKt`.layoutPreviewContent)
        val question = QuestionModel("fd")
        val categories = listOf(
            ListCategory.Podium,
            ListCategory.Recent,
            ListCategory.Favorites
        )

        throw NullPointerException()
    }
}
