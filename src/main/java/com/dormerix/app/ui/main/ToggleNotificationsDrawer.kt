/*
 * Toggles the right notifications drawer, raising the notifications flag and logging the screen
 * only on the opening path.
 */
package com.dormerix.app.ui.main

import androidx.compose.runtime.MutableState
import com.dormerix.app.manager.AnalyticsManager

/**
 * Fonction top-level (hors Composable) gerant l'ouverture/fermeture du drawer notifications.
 */
private suspend fun toggleNotificationsDrawer(
    drawerState: DoubleDrawerState,
    analyticsManager: AnalyticsManager,
    notificationsState: MutableState<Boolean>
) {
    if (drawerState.isRightOpen) {
        drawerState.hideRight()
    } else {
        // The flag is set before the drawer starts opening, and closing the drawer leaves the flag
        // unchanged.
        notificationsState.value = true
        drawerState.showRight()
        analyticsManager.trackScreen("Home-notifs", null)
    }
}
