/*
 * Converts a float into a signed level from -5 to 5 by magnitude bands.
 */
package com.dormerix.app.util

import kotlin.math.abs

class VotingInterpolator : IVotingInterpolator {
    companion object {
        private val thresholds = doubleArrayOf(0.12, 0.30, 0.56, 0.85, 1.0)
    }

    override fun interpolate(value: Float): Int {
        if (value == 0f) return 0

        val abs = abs(value)
        // For example, 0.4 first falls below 0.56 at index 2, which gives level 3.
        val idx = thresholds.indexOfFirst { abs < it }.let { if (it >= 0) it + 1 else 5 }

        return if (value < 0) -idx else idx
    }
}
