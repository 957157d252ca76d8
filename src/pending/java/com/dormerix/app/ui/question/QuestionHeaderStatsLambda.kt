/*
 * Shows a question's stats row inside the tooltip and keeps the list current. stories starts from
 * question.stats(7). A LaunchedEffect then runs QuestionHeaderStoriesCoroutine, which may swap in
 * question.stats(3) depending on the vote. Dismissing the stats closes the tooltip through the
 * TooltipState passed in.
 */
package com.dormerix.app.ui.question

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dormerix.app.extension.stats
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StatsOrientation
import com.dormerix.app.model.VoteModel
import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.shared.Stats

class QuestionHeaderStatsLambda(
    private val question: QuestionModel,
    private val vote: VoteModel?,
    private val tooltipState: TooltipState,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") modifier: Modifier) {
        // This remember has no keys, so the initial list is computed once for this composition and
        // is not recomputed when question changes; later updates come only from the coroutine.
        val stories = remember {
            mutableStateOf(
                question.stats(7).toList()
            )
        }
        val storiesEffect = remember(vote, question) {
            QuestionHeaderStoriesCoroutine(vote, question, stories)
        }
        // storiesEffect is the block this effect runs. The effect restarts whenever question or
        // vote changes, and storiesEffect is rebuilt from the same two keys, so the restarted run
        // sees the new values.
        LaunchedEffect(question, vote, storiesEffect)
        Stats(
            statsOrientation = StatsOrientation.Horizontal,
            stories = stories.value,
            onDismiss = {
                tooltipState.dismiss()
            },
        )
    }
}
