/*
 * Shows the entity game statistics screen, optionally opened on a tab named in the route.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.stats.EntityGameStatsScreen
import com.dormerix.app.ui.stats.GameStatsTab

class EntityStatsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // tab stays null when absent. A present value must match a GameStatsTab constant name
        // exactly, including case, or valueOf throws IllegalArgumentException.
        EntityGameStatsScreen(
          navController = navController,
          tab = backStackEntry.arguments?.getString("tab")
            ?.let { tab -> GameStatsTab.valueOf(tab) }
        )
    }
}
