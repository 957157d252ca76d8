package com.dormerix.app.ui.question

import com.dormerix.app.model.VoteModel

interface VotingListener {
    fun onVoteSuccess(ideaId: String, model: VoteModel)
    fun reorderMethod(): (String, VoteModel) -> Unit
    /**
     * Returns a List of Any, so callers must know the element types.
     */
    fun diff(ideaId: String, model: VoteModel): List<Any>
}
