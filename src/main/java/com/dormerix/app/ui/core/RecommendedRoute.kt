/*
 * Shows recommendations for the storyId argument, passing the navigation controller along.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.recommend.RecommendedScreen

class RecommendedRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing storyId, or a null arguments bundle, throws IllegalStateException during
        // composition.
        RecommendedScreen(
          storyId = backStackEntry.arguments?.getString("storyId") ?: error("Missing storyId"),
          navController = navController
        )
    }
}
