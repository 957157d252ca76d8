package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.idea.IdeaDetailScreen
import com.dormerix.app.ui.idea.model.IdeaDetailTab

/**
 * Idea detail screen with an optional starting tab.
 */
class IdeaDetailRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // displayQuestion is true only for the exact string "true", and defaults to true when
        // absent; tab must match an IdeaDetailTab name exactly, or valueOf throws, and defaults to Detail.
        IdeaDetailScreen(
          ideaId = backStackEntry.arguments?.getString("ideaId") ?: error("Missing ideaId"),
          showOwnerActions = backStackEntry.arguments?.getString("displayQuestion")?.let { it == "true" }
            ?: true,
          tab = backStackEntry.arguments?.getString("tab")?.let { tab -> IdeaDetailTab.valueOf(tab) } ?: IdeaDetailTab.Detail,
          navController = navController,
        )
    }
}
