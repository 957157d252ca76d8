/*
 * Renders the story creation screen as a navigation destination, handing it the shared navigation
 * controller.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.createstory.CreateStoryScreen

class CreateStoryRoute(private val navController: NavHostController) {
    /**
     * Unlike the routes that call error on a missing argument, this one composes the screen even
     * when arguments is null; popBackStack simply returns false if there is nothing to pop.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // storyId may be null; a created story pops this route, whatever the created
        // value.
        CreateStoryScreen(
          navController = navController,
          storyId = backStackEntry.arguments?.getString("storyId"),
          onStoryCreated = { _ -> navController.popBackStack() }
        )
    }
}
