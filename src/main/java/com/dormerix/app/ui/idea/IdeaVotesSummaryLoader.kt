/*
 * Writes a localized vote summary into the summary state, chosen by the total of supported and
 * opposed votes, using the same zero, one and many cases as votesItem.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dormerix.app.R
import com.dormerix.app.model.IdeaModel

class IdeaVotesSummaryLoader(
    private val idea: IdeaModel,
    private val context: Context,
    private val summaryState: MutableState<String>
) {
    suspend fun run() {
        val totalVotes = idea.supportedCount + idea.opposedCount
        summaryState.value = when (totalVotes) {
            0 -> context.getString(R.string.no_votes)
            1 -> context.getString(R.string.one_vote, totalVotes)
            else -> context.getString(R.string.multiple_votes, totalVotes)
        }
    }
}
