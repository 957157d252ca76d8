/*
 * One graph entry, which LineGraph sorts by index before use.
 */
package com.dormerix.app.ui.stats

data class LineGraphPoint(
    val index: Int,
    val label: String?,
    val value: Int
)
