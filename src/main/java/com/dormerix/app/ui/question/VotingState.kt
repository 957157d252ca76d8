package com.dormerix.app.ui.question

/**
 * Steps of one vote, from the press through sending to the reorder animation, or its cancel.
 */
enum class VotingState {
    Voting,
    Sending,
    AnimatingSuccess,
    PreAnimatingReorder,
    PostAnimatingReorder,
    AnimatiingCancel
}
