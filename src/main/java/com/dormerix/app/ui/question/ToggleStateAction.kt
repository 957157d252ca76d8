package com.dormerix.app.ui.question

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Updates the boolean state held by [stateRef]: variants 0 and 2 toggle it, the others reset it to false.
 */
@Suppress("UNCHECKED_CAST")
class ToggleStateAction(val stateRef: Ref.ObjectRef<*>, val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // The cast is unchecked, so a non-boolean state fails only when its value is read
                // or written.
                val expandedStats = stateRef.element as MutableState<Boolean>
                expandedStats.value = !expandedStats.value
            }
            // Resetting to false is idempotent, unlike toggling, which flips again on every call.
            1 -> (stateRef.element as MutableState<Boolean>).value = false
            2 -> {
                val expandedStats = stateRef.element as MutableState<Boolean>
                expandedStats.value = !expandedStats.value
            }
            else -> (stateRef.element as MutableState<Boolean>).value = false
        }
    }
}
