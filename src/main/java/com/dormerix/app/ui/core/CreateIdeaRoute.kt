/*
 * Opens the idea creation screen for the questionId argument, handing it the navigation controller
 * it was built with.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.createidea.CreateIdea

class CreateIdeaRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // questionId is required: a null arguments bundle or a missing key throws
        // IllegalStateException before CreateIdea is composed.
        CreateIdea(
          questionId = backStackEntry.arguments?.getString("questionId")
            ?: error("Missing questionId"),
          navController = navController
        )
    }
}
