package com.dormerix.app.model

/**
 * Lays a list of stats out in a row or in a column.
 */
enum class StatsOrientation {
    /**
     * Horizontal places the stats side by side in one row.
     */
    Horizontal,
    Vertical,
}
