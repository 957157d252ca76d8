/*
 * Shows a list of ideas given by id in the route, optionally scrolled or jumped to one of them.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.idea.ExploreIdeasListScreen

class ExploreIdeasListRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // ideaIds is one comma-separated string, so "a,b,c" becomes three ids with any spaces
        // kept. A missing value throws, while gotoIdeaId may be null.
        ExploreIdeasListScreen(
          navController = navController,
          ideaIds = backStackEntry.arguments?.getString("ideaIds")?.split(",")
            ?: error("Missing ideaIds"),
          gotoIdea = backStackEntry.arguments?.getString("gotoIdeaId")
        )
    }
}
