package com.dormerix.app.repository.model

/**
 * What an explore list shows of a user's activity; the declaration order is the order of the
 * filter labels and of the endpoints ExploreRepositoryImpl picks by ordinal.
 */
enum class ExploreContentFilter {
    /**
     * Reordering changes the ordinals, so the labels and endpoints would pick differently.
     */
    IdeasAndVotes,
    IdeasOnly,
    VotesOnly
}
