package com.dormerix.app.ui.question

/**
 * Which way a vote press goes.
 */
enum class VotingDirection {
    /**
     * Positive for a vote value above zero, Negative otherwise.
     */
    Positive,
    Negative
}
