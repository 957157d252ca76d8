package com.dormerix.app.ui.main

import com.dormerix.app.ui.stats.GameStatsTab
import w5.o_2

/**
 * Hides left drawer and navigates to game stats with optional tab.
 */
internal fun navigateToGameStats(
    state: DoubleDrawerState,
    navigator: o_2,
    tab: GameStatsTab?
) {
    state.hideLeft()

    // With a null tab the list is empty, so the route becomes "game_stats?" with nothing after the
    // mark.
    val route = buildList {
        tab?.let { add("tab=${it.name}") }
    }.joinToString("&")
        .let { "game_stats?$it" }

    o_2.a(navigator, route)
}
