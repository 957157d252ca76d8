package com.dormerix.app.ui.main

/**
 * Closes left drawer.
 */
internal fun closeDrawerOne(state: DoubleDrawerState) {
    // Called from a coroutine in the home drawer while navigation proceeds outside it.
    state.hideLeft()
}
