package com.dormerix.app.ui.question

import j1.b1_2

/**
 * Stores the measured value of the node in [timeState]; every variant behaves the same.
 */
class TimeStateUpdater(val variant: Int, val timeState: b1_2<s3.l>) : (s2.z_2) -> Unit {
    override fun invoke(coordinates: s2.z_2) {
        // Overwrites the state on every measurement, so the latest measurement always wins.
        timeState.value = s3.l(coordinates.i())
    }
}
