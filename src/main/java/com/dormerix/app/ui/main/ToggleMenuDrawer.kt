/*
 * Toggles the left menu drawer. Screen tracking and the view model callback run only on the
 * opening path, after showLeft returns.
 */
package com.dormerix.app.ui.main

import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.ui.core.DormerixViewModel

private suspend fun toggleMenuDrawer(
    drawerState: DoubleDrawerState,
    analyticsManager: AnalyticsManager,
    viewModel: DormerixViewModel
) {
    if (drawerState.isLeftOpen) {
        drawerState.hideLeft()
    } else {
        drawerState.showLeft()
        analyticsManager.trackScreen("Home-menu", null)
        viewModel.onMenuOpened()
    }
}
