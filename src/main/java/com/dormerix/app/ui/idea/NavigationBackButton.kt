/*
 * Provides the shared back action used in the top bars of the idea and explore screens.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.dormerix.app.R
import com.dormerix.app.ui.theme.TopBarActionButton

/**
 * Top bar back button: goes back one screen.
 */
@Composable
fun NavigationBackButton(navController: NavController) {
    // Pops the top back-stack entry. The Boolean that popBackStack returns is ignored.
    TopBarActionButton(painter = painterResource(R.drawable.ic_back), onClick = { navController.popBackStack() })
}
