/*
 * Zero-argument paging callback: kind 0 loads more comments, and every other kind loads more
 * voters.
 */
package com.dormerix.app.ui.idea

class IdeaDetailLoader(val model: IdeaDetailViewModel, val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            model.loadMoreComments()
            Unit
        }

        else -> {
            model.loadMoreVoters()
            Unit
        }
    }
}
