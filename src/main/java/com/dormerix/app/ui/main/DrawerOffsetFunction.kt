/*
 * Turns a drawer index into a horizontal pixel offset from the shared DoubleDrawerState. Index 0
 * reads leftOffset and any other index reads rightOffset, rounded to whole pixels; density is
 * unused.
 */
package com.dormerix.app.ui.main

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DrawerOffsetFunction(
    private val drawerState: DoubleDrawerState,
    private val index: Int,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return when (this.index) {
            0 -> IntOffset(this.drawerState.leftOffset.value.roundToInt(), 0)

            else -> IntOffset(this.drawerState.rightOffset.value.roundToInt(), 0)
        }
    }
}
