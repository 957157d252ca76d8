/*
 * Holds one idea's voting state, progress, vote value and optional result.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.VoteModel

data class Voting(
    val state: VotingState,
    val ideaId: String,
    val progress: Float,
    val voteValue: Int,
    val result: VoteModel?
)
