/*
 * Supplies a container color on demand, switching to translucent black (40% alpha) while the
 * watched list holds exactly one item.
 */
package com.dormerix.app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private class BottomContainerColor(
    private val containerColor: Color,
    private val itemsState: MutableState<List<Any>>
) : () -> Color {

    override fun invoke(): Color {
        val list = itemsState.value
        var activeColor = containerColor
        // Empty lists and lists of two or more items keep the given color.
        if (list.size == 1) {
            val baseline = Color.Black
            activeColor = baseline.copy(alpha = 0.4f)
        }
        return activeColor
    }
}
