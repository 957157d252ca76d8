/*
 * Preview that builds mock data and renders QuestionHeader with it. The data is a mock question
 * with long placeholder text, a page state on Podium, a single-category list, a fixed user model
 * and empty callbacks.
 */
package com.dormerix.app.ui.question

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.Mock
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.app.ui.question.model.QuestionPageState

class QuestionPreviewContentLambda {
    @Composable
    operator fun invoke() {
        val question = Mock.question(
            text = "fd fdsa fdsa dfsa fdsa fsdaf dsa fdsafdsa dsa asdf sdasaf"
        )
        val uiState = QuestionPageState(ListCategory.Podium, 0, null, null)

        val categories = arrayListOf(ListCategory.Podium)

        val currentUser = UserModel(
            "id",
            "Paul martin"
        )

        // Arguments are passed by position, so this call must follow QuestionHeader's parameter
        // order whenever that signature changes. The five trailing empty lambdas do nothing when
        // invoked.
        QuestionHeader(
            Modifier,
            question,
            uiState,
            categories,
            null,
            "Termine dans 3 jours",
            currentUser,
            null,
            {},
            {},
            {},
            {},
            {},
        )
    }
}
