package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.ui.scanner.ScannerScreen

/**
 * QR scanner route; every outcome leaves the scanner by popping it.
 */
class ScannerRoute(private val navController: NavHostController, private val viewModel: DormerixViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Join by code opens the passcode form; a scanned invite goes to the view model first,
        // and the scanner is popped after.
        ScannerScreen(
          onClickCancel = {
            navController.popBackStack()
          },
          onClickJoinByCode = {
            navController.navigate("join_topic")
          },
          onDeeplinkScanned = { code ->
            viewModel.handleInvite(code)
            navController.popBackStack()
          }
        )
    }
}
