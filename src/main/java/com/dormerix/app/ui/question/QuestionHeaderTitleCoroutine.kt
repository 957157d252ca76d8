/*
 * Resolves a question's display title through ContentLocalization and writes it into a shared
 * String state. The class has the type suspend (CoroutineScope) -> Unit, so it can run as a
 * coroutine block, and anything reading that state recomposes with the new title.
 */
package com.dormerix.app.ui.question

import androidx.compose.runtime.MutableState
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.QuestionModel
import kotlinx.coroutines.CoroutineScope

class QuestionHeaderTitleCoroutine(
    private val localization: ContentLocalization,
    private val model: QuestionModel,
    private val state: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null model.text is passed on as an empty string alongside the question's translations.
        state.value = localization.getLocalizedString(
            model.translations,
            model.text ?: ""
        )
    }
}
