package com.dormerix.app.ui.question

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Stores the measured value of the node in [timeState]; every variant behaves the same.
 */
class TimeStateUpdater(val variant: Int, val timeState: MutableState<s3.l>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Overwrites the state on every measurement, so the latest measurement always wins.
        timeState.value = s3.l(coordinates.i())
    }
}
