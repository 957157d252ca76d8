package com.dormerix.app.ui.stats

/**
 * The series a story's stats graph can show.
 */
enum class StoryStatsGraph {
    /**
     * Ideas comes before Votes here, unlike in QuestionStatsGraph.
     */
    Memberships,
    Ideas,
    Votes,
    Reads
}
