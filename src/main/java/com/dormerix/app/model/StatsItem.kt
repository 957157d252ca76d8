package com.dormerix.app.model

/**
 * Represents a single statistic item.
 *
 * @param id Identifier for the stat type
 * @param drawableResId The icon drawable resource ID
 * @param value Display string for the value
 * @param badgeValue Optional count to show on a badge
 * @param isBig Whether this is a big item
 */
data class StatsItem(
    val id: String,
    val drawableResId: Int,
    val value: String?,
    val badgeValue: Int? = null,
    val isBig: Boolean = false,
    val updateText: String? = null
)
