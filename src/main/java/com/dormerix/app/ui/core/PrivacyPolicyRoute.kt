/*
 * Shows the privacy policy and pops back to the previous destination once it is accepted.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.misc.PrivacyPolicyScreen

class PrivacyPolicyRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // There is no other exit, so leaving this route depends on acceptance or on system back
        // navigation.
        PrivacyPolicyScreen(
          onPrivacyPolicyAccepted = {
            navController.popBackStack()
          }
        )
    }
}
