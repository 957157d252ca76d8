/*
 * Shows a question screen for the questionId taken from the route arguments.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.question.QuestionScreen

class QuestionRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Read before composing so a missing questionId throws IllegalStateException and
        // QuestionScreen is never composed without one.
        val questionId =
          backStackEntry.arguments?.getString("questionId") ?: error("Missing questionId")

        QuestionScreen(
          questionId = questionId,
          navController = navController
        )
    }
}
