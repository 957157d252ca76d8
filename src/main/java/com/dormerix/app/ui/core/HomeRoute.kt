/*
 * Shows the home screen on the tab named in the route, sharing the app-level view model with it.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.main.HomeScreen
import com.dormerix.app.ui.main.model.HomeTab

class HomeRoute(private val navController: NavHostController, private val viewModel: DormerixViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // An absent tab falls back to HomeTab.Explore. Any present value must be an exact HomeTab
        // name, or valueOf throws IllegalArgumentException.
        HomeScreen(
          navController = navController,
          tab = backStackEntry.arguments?.getString("tab")?.let { tab ->
            HomeTab.valueOf(tab)
          } ?: HomeTab.Explore,
          viewModel = viewModel
        )
    }
}
