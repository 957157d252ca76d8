package com.dormerix.app.ui.main

import com.dormerix.app.ui.stats.GameStatsTab
import androidx.navigation.NavController

/**
 * Hides left drawer and navigates to game stats with optional tab.
 */
internal fun navigateToGameStats(
    state: DoubleDrawerState,
    navigator: NavController,
    tab: GameStatsTab?
) {
    state.hideLeft()

    // With a null tab the list is empty, so the route becomes "game_stats?" with nothing after the
    // mark.
    val route = buildList {
        tab?.let { add("tab=${it.name}") }
    }.joinToString("&")
        .let { "game_stats?$it" }

    navigator.navigate(route)
}
