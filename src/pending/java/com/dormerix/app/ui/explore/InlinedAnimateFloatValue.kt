/*
 * Function that reads the transition's d state on each call and returns it cast to Boolean.
 */
package com.dormerix.app.ui.explore

import kotlin.jvm.functions.Function0
import z.s1_2

class InlinedAnimateFloatValue(
    private val transition: s1_2
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return transition.d.getValue() as Boolean
    }
}
