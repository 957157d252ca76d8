/*
 * Coroutine block that replaces the stats list with question.stats(3) only when a vote exists and
 * its voted flag is false. When the vote is null or voted is true, the list keeps whatever value
 * it already had, such as the stats(7) list set at start.
 */
package com.dormerix.app.ui.question

import androidx.compose.runtime.MutableState
import com.dormerix.app.extension.stats
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.VoteModel
import kotlinx.coroutines.CoroutineScope

class QuestionHeaderStoriesCoroutine(
    private val vote: VoteModel?,
    private val question: QuestionModel,
    private val stories: MutableState<List<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (vote != null && !vote.voted) {
            stories.value = question.stats(3).toList()
        }
    }
}
