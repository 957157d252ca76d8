/*
 * Adds one lazy-list item titled with a vote-count summary, above a 120 dp vote distribution view.
 * The summary starts as the no-votes string and is recomputed in an effect keyed on both vote
 * counts, so it updates whenever either count changes.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.theme.contentTitle

fun LazyListScope.votesItem(
    idea: IdeaModel,
    context: Context
) {
    item {
        // remember keeps the summary across recompositions of the item, and the effect below
        // overwrites it.
        val summaryText = remember { mutableStateOf(context.getString(R.string.no_votes)) }

        LaunchedEffect(Unit, idea.supportedCount, idea.opposedCount) {
            val totalVotes = idea.supportedCount + idea.opposedCount
            // Picks a string by the total: 0 gives no_votes and 1 gives one_vote. For example, 2
            // supported plus 3 opposed gives multiple_votes formatted with 5.
            summaryText.value = when (totalVotes) {
                0 -> context.getString(R.string.no_votes)
                1 -> context.getString(R.string.one_vote, totalVotes)
                else -> context.getString(R.string.multiple_votes, totalVotes)
            }
        }

        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            contentTitle(text = summaryText.value)
            IdeaVotesDistribution(
                modifier = Modifier.fillMaxWidth().height(120.dp),
                idea = idea
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
