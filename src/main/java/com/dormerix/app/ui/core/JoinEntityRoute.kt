/*
 * Shows the screen for joining an entity, passing only the navigation controller.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.onboarding.JoinEntityScreen

class JoinEntityRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        JoinEntityScreen(navController = navController)
    }
}
