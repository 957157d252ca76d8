/*
 * Lays out the question header's title row: the title text at the start, a weighted spacer, then a
 * tooltip whose text is the question summary and whose content is the stats row. One TooltipState
 * is remembered here and handed to both the Tooltip and the stats composable, so the stats'
 * dismiss closes this same tooltip.
 */
package com.dormerix.app.ui.question

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.ui.dialog.Tooltip
import com.dormerix.app.ui.dialog.rememberTooltipState

class QuestionHeaderTitleLambda(
    private val title: String,
    private val question: QuestionModel,
    private val vote: VoteModel?,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = title,
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onBackground,
        )

        // With weight 1f and no other weighted children, the spacer takes all the leftover width
        // and pushes the tooltip to the end of the row.
        Spacer(Modifier.weight(1f))

        val tooltipState = rememberTooltipState()
        Tooltip(
            state = tooltipState,
            text = { QuestionHeaderSummaryLambda(question)() },
            content = { modifier -> QuestionHeaderStatsLambda(question, vote, tooltipState)(modifier) },
        )
    }
}
