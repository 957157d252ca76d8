package com.dormerix.app.ui.explore

import db.n_2
import j1.s_2
import z.x1_2

internal object ExploreDecorViewAlphaAnim : n_2 {
    override fun invoke(segment: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as s_2
        composer.W(-392248470)
        // Builds a 100 ms animation spec with no delay, used for the decor's alpha.
        val spec: x1_2<Float> = z.d_2.l(100, 0,
            null, 6)
        composer.p(false)
        return spec
    }
}
