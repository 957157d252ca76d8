/*
 * Callbacks, keyed by idea id, that receive a VoteModel.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.VoteModel
import com.dormerix.app.model.VoteReorderAnimation

interface VotingListener {
    fun onVoteSuccess(ideaId: String, model: VoteModel)
    /**
     * May return null instead of a reorder function.
     */
    fun reorderMethod(): ((String, VoteModel) -> Unit)?
    fun diff(ideaId: String, model: VoteModel): List<VoteReorderAnimation>
}
