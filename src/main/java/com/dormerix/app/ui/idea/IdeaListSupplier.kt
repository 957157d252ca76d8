/*
 * Supplies a value from a list by kind: the size (kind 0 throws on null, kind 1 gives zero), the
 * element at index 2 as an Int, or the list itself.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.extension.intOrZero

class IdeaListSupplier(val list: List<*>?, val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> list!!.size

        1 -> {
            list?.size.intOrZero()
        }

        2 -> {
            list!![2] as Int
        }

        else -> {
            list
        }
    }
}
