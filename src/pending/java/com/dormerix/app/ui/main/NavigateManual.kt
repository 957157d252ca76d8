package com.dormerix.app.ui.main

import w5.o_2

/**
 * Navigates to manual screen after closing drawer.
 */
internal fun navigateManual(state: DoubleDrawerState, navigator: o_2) {
    // Navigation to "manual" only starts after hideLeft returns.
    state.hideLeft()
    o_2.a(navigator, "manual")
}
