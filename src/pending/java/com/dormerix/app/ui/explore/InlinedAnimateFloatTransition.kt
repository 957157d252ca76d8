/*
 * Function that calls f() on the given s1_2 transition each time it is invoked and returns the
 * resulting o1_2.
 */
package com.dormerix.app.ui.explore

import kotlin.jvm.functions.Function0
import z.o1_2
import z.s1_2

class InlinedAnimateFloatTransition(
    private val transition: s1_2
) : Function0<o1_2> {
    override fun invoke(): o1_2 {
        return transition.f()
    }
}
