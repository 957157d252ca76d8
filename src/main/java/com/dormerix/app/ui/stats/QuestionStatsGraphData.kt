/*
 * Pairs the graph points with an earliest date, which may be null.
 */
package com.dormerix.app.ui.stats

import java.util.Date

data class QuestionStatsGraphData(
    val points: List<LineGraphPoint>,
    val minDate: Date?
)
