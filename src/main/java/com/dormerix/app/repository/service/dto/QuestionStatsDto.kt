/*
 * Holds question statistics: three Float scores and four Long totals, all defaulting to 0, plus an
 * optional histo breakdown.
 */
package com.dormerix.app.repository.service.dto

class QuestionStatsDto
{
    var coverage: Float = 0.0f
    var creativity: Float = 0.0f
    var engagement: Float = 0.0f
    var histo: QuestionHistoDto? = null
    var ideas: Long = 0L
    var unique_ideas: Long = 0L
    var unique_votes: Long = 0L
    var votes: Long = 0L
}
