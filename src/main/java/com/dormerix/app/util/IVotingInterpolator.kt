/*
 * Declares a mapping from a float progress value to an integer.
 */
package com.dormerix.app.util

interface IVotingInterpolator {
    fun interpolate(progress: Float): Int
}
