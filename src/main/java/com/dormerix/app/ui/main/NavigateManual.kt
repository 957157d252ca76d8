package com.dormerix.app.ui.main

import androidx.navigation.NavController

/**
 * Navigates to manual screen after closing drawer.
 */
internal fun navigateManual(state: DoubleDrawerState, navigator: NavController) {
    // Navigation to "manual" only starts after hideLeft returns.
    state.hideLeft()
    navigator.navigate("manual")
}
