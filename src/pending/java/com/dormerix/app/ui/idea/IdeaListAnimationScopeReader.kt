/*
 * Reads state.f() only when called, so each call asks the state again.
 */
package com.dormerix.app.ui.idea

import z.o1_2
import z.s1_2

class IdeaListAnimationScopeReader(
    private val state: s1_2<Boolean>
) : () -> o1_2<Boolean> {
    override fun invoke(): o1_2<Boolean> = state.f()
}
