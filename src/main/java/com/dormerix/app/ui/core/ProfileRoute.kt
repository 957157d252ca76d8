/*
 * Shows a profile for the userId argument, along with the logged-in user supplied when the route
 * was built.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.model.LoginModel
import com.dormerix.app.ui.profile.ProfileScreen

class ProfileRoute(private val navController: NavHostController, private val user: LoginModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // userId is required. currentUser comes from the constructor rather than the back stack
        // entry, so it is fixed for the lifetime of this route object.
        ProfileScreen(
          navController = navController,
          userId = backStackEntry.arguments?.getString("userId") ?: error("Missing userId"),
          currentUser = user
        )
    }
}
