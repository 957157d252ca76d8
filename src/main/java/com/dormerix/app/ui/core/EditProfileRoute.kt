/*
 * Shows the profile editing screen with the navigation controller held by this route.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.profile.EditProfileScreen

class EditProfileRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The back stack entry is ignored because the screen takes no route arguments.
        EditProfileScreen(navController = navController)
    }
}
