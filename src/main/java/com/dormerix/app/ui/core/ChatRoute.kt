/*
 * Shows the chat screen for the userId argument of the current back stack entry, passing the
 * navigation controller along.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.chat.ChatScreen

class ChatRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // error throws IllegalStateException when arguments or userId is missing, so the
        // destination fails at composition.
        ChatScreen(
          userId = backStackEntry.arguments?.getString("userId") ?: error("Missing userId"),
          navController = navController
        )
    }
}
