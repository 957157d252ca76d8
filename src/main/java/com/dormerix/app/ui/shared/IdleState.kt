/*
 * Holds two nullable Unit state flows, both null at first, and a zero constant.
 */
package com.dormerix.app.ui.shared

import kotlinx.coroutines.flow.MutableStateFlow

class IdleState {
    var stateFlow: MutableStateFlow<Unit>? = null
    var eventFlow: MutableStateFlow<Unit>? = null

    companion object {
        const val initialCount = 0
    }
}
