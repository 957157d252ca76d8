/*
 * When the route carries a storyId, this opens the story screen with an optional paragraph and two
 * display flags read from the same back stack entry.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.story.StoryScreen

class StoryRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        backStackEntry.arguments?.getString("storyId")?.let { storyId ->
            val paragraphId = backStackEntry.arguments?.getString("paragraphId")
            // Bundle.getBoolean returns false for a missing key, and the ?: false covers a null
            // arguments bundle, so both flags default to false.
            val showCover = backStackEntry.arguments?.getBoolean("showCover") ?: false
            val preview = backStackEntry.arguments?.getBoolean("preview") ?: false

            StoryScreen(
                navController = navController,
                storyId = storyId,
                paragraphId = paragraphId,
                showCover = showCover,
                preview = preview
            )
        } ?: reporting.ErrorReporterHolder.instance.j()
    }
}
