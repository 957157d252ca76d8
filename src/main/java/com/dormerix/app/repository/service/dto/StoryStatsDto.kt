/*
 * Holds a story's aggregate statistics as Long counts and Float ratios, with optional per-key
 * history in histo.
 */
package com.dormerix.app.repository.service.dto

class StoryStatsDto {
    var users: Long = 0
    var enrollments: Long = 0
    var memberships: Long = 0
    var readers: Long = 0
    var reads: Long = 0
    /**
     * Float metrics default to 0.0f and counts to 0, so an unset value and a zero value look the
     * same.
     */
    var coverage: Float = 0.0f
    var engagement: Float = 0.0f
    var votes: Long = 0
    var unique_votes: Long = 0
    var questions: Long = 0
    var ideas: Long = 0
    var unique_ideas: Long = 0
    var awareness: Float = 0.0f
    var reach: Float = 0.0f
    var complete_reads: Long = 0
    var complete_readers: Long = 0
    var activation: Float = 0.0f
    var success: Float = 0.0f
    var creativity: Float = 0.0f
    var histo: StoryStatsHistoDto? = null
}
