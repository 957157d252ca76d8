package com.dormerix.app.ui.question.model

/**
 * What the ideas command bar shows and enables; myVote is the current vote's description.
 */
data class IdeasNavigationCommandState(
    val prevPageVisible: Boolean = true,
    val prevPageEnabled: Boolean = false,
    val showRefresh: Boolean = false,
    val prevEnabled: Boolean = false,
    val voteEnabled: Boolean = false,
    val isChangingVote: Boolean = false,
    val myVote: String? = null,
    val nextEnabled: Boolean = false,
    val nextPageVisible: Boolean = true,
    val nextPageEnabled: Boolean = false,
)
