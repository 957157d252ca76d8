/*
 * Describes the selected point: its position, value, label and a cumulative sum.
 */
package com.dormerix.app.ui.stats

data class LineGraphCursor(
    val index: Int,
    val sum: Long,
    val label: String?,
    val value: Int,
)
