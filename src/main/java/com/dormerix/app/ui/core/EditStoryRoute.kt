/*
 * Opens the story editor for the storyId argument and returns to the previous destination when the
 * editor goes back.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.createstory.EditStoryScreen

class EditStoryRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // When arguments or storyId is absent, the let block never runs, so the destination
        // composes nothing instead of throwing.
        backStackEntry.arguments?.getString("storyId")?.let { storyId ->
            EditStoryScreen(
                storyId = storyId,
                navController = navController,
                onBack = {
                    navController.popBackStack()
                }
            )
        }
    }
}
