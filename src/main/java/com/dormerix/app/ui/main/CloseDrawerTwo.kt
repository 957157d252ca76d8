package com.dormerix.app.ui.main

/**
 * Closes left drawer.
 */
internal fun closeDrawerTwo(state: DoubleDrawerState) {
    // Launched before logout clears login and entity state, which does not wait for it.
    state.hideLeft()
}
