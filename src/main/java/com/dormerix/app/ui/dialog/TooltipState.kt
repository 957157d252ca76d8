/*
 * Holds a tooltip's visibility as a StateFlow that toggle flips, and saves it as one Boolean for
 * Compose state restoration.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.runtime.saveable.Saver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TooltipState(visibleInitially: Boolean) {

    @JvmField
    internal val visibleState = MutableStateFlow(visibleInitially)

    val visible = visibleState.asStateFlow()

    fun toggle() {
        visibleState.value = !visibleState.value
    }

    companion object {

        /**
         * Restore rebuilds the state from the saved Boolean, so only visibility survives.
         */
        val saver = Saver<TooltipState, Boolean>(
            save = { it.visible.value },
            restore = { TooltipState(visibleInitially = it) }
        )
    }
}
