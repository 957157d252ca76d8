/*
 * Opens the explore screen for a story and a user, both taken from the route arguments.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.explore.ExploreScreen

class ExploreRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both arguments are required. They are read in order, so a bundle missing both reports
        // storyId first.
        ExploreScreen(
          storyId = backStackEntry.arguments?.getString("storyId") ?: error("Missing storyId"),
          userId = backStackEntry.arguments?.getString("userId") ?: error("Missing userId"),
          navController = navController
        )
    }
}
