/*
 * Reads state.d.value only when called, never at construction time.
 */
package com.dormerix.app.ui.idea

import z.s1_2

class IdeaListStateValueReader(
    private val state: s1_2<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = state.d.value
}
