package com.dormerix.app.ui.stats

/**
 * The series a question's stats graph can show.
 */
enum class QuestionStatsGraph {
    /**
     * Votes comes before Ideas here, both plain and unique.
     */
    Votes,
    Ideas,
    UniqueVotes,
    UniqueIdeas
}
