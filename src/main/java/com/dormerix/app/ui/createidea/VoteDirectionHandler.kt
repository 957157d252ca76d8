/*
 * Starts a vote in VoteViewModel for whatever idea ideaState holds, pairing its id with the
 * incoming direction; both caseIndex branches act the same.
 */
package com.dormerix.app.ui.createidea

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.question.VoteViewModel
import com.dormerix.app.ui.question.VotingDirection
import androidx.compose.runtime.State

class VoteDirectionHandler(
    val ideaState: State<*>,
    val viewModel: VoteViewModel,
    val caseIndex: Int,
) : (VotingDirection) -> Unit {
    override fun invoke(direction: VotingDirection) {
        when (caseIndex) {
            0 -> {
                // When the state holds null or anything other than an IdeaModel, the direction is
                // dropped and the view model is not called.
                val ideaCurrent = ideaState.value as? IdeaModel
                ideaCurrent?.let { idea -> viewModel.onStartVoting(idea.id, direction) }
            }
            else -> {
                val ideaCurrent = ideaState.value as? IdeaModel
                ideaCurrent?.let { idea -> viewModel.onStartVoting(idea.id, direction) }
            }
        }
    }
}
