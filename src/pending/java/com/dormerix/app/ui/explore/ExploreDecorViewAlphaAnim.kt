/*
 * Produces a Float x1_2 value by calling z.d_2.l with 100 and 0, inside a replace group that gives
 * the call a fixed place in the composition.
 */
package com.dormerix.app.ui.explore

import kotlin.Function3
import androidx.compose.runtime.Composer
import z.x1_2

internal object ExploreDecorViewAlphaAnim : Function3 {
    override fun invoke(segment: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        composer.startReplaceGroup(-392248470)
        val spec: x1_2<Float> = z.d_2.l(100, 0,
            null, 6)
        composer.endReplaceGroup()
        return spec
    }
}
