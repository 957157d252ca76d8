package com.dormerix.app.ui.main

/**
 * Closes left drawer.
 */
internal fun closeDrawerThree(state: DoubleDrawerState) {
    // Launched before navigating to "monthly_waste", which does not wait for it.
    state.hideLeft()
}
