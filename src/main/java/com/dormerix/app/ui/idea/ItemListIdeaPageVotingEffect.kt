package com.dormerix.app.ui.idea

import com.dormerix.app.ui.question.Voting
import kotlinx.coroutines.CoroutineScope

/**
 * Every voting state and a null voting both fall through to empty branches, so the page never
 * changes here.
 */
internal suspend fun CoroutineScope.ItemListIdeaPageVotingEffect(voting: Voting?) {
    // Every voting state, and no voting at all, leaves the page unchanged.
    when (voting?.state) {
        null -> {
        }

        else -> {
        }
    }
}
