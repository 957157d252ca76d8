package com.dormerix.app.ui.stats

/**
 * The game-stats tabs, in the order the header shows them.
 */
enum class GameStatsTab {
    /**
     * Declaration order is the header's tab order, so moving an entry moves its tab.
     */
    Invites,
    Votes,
    Ideas,
    Reads
}
