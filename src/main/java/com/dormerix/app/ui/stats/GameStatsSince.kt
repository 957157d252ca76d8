package com.dormerix.app.ui.stats

/**
 * The period a game-stats ranking covers; the server keys them 7_days, 21_days, 1_year, 3_years.
 */
enum class GameStatsSince {
    /**
     * Declared from the shortest period to the longest.
     */
    Week,
    ThreeWeeks,
    Year,
    ThreeYears
}
