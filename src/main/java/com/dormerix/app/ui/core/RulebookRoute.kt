/*
 * Shows the rulebook screen, which needs no route arguments.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.misc.RulebookScreen

class RulebookRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The back stack entry is ignored; only the navigation controller is passed.
        RulebookScreen(
          navController = navController
        )
    }
}
