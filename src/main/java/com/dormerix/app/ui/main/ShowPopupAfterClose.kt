package com.dormerix.app.ui.main

import com.dormerix.app.ui.dialog.PopupState

/**
 * Closes drawer and shows popup.
 */
internal fun showPopupAfterClose(state: DoubleDrawerState, popup: PopupState) {
    // The popup only appears after hideLeft returns, not while the drawer is closing.
    state.hideLeft()
    popup.show()
}
