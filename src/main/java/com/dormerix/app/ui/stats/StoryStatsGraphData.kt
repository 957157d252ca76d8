/*
 * Holds line-graph points and the earliest date they cover.
 */
package com.dormerix.app.ui.stats

import java.util.Date

data class StoryStatsGraphData(val points: List<LineGraphPoint>, val minDate: Date?)
