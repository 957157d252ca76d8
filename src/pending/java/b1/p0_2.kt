/*
 * A Function0 that reads `state.value` each time it is invoked and derives a result according to
 * `kind`.
 */
package b1

import j1.v2_2

class p0_2(val kind: Int, val state: v2_2) : Function0<Any?> {
    override fun invoke(): Any? {
        val state = this.state
        return when (kind) {
            0 -> {
                // Kinds 0 and 1 rewrap the packed value in a new `b2.b_2`.
                val packed = (state.value as b2.b_2).a
                b2.b_2(packed)
            }
            1 -> {
                s0_2.a
                val packed = (state.value as b2.b_2).a
                b2.b_2(packed)
            }
            // Kinds 2 and 3 are true only for strictly positive values, so zero and negative
            // values give false.
            2 -> (state.value as Number).toFloat() > 0.0f
            3 -> (state.value as Number).toFloat() > 0.0f
            else -> {
                // Keep only the entries whose destination is a composable
                val entries = state.value as List<*>
                // A fresh list is built on every call, keeping the original order.
                val list = ArrayList<Any?>()
                for (entry in entries) {
                    if ((entry as w5.k).e.d == "composable") {
                        list.add(entry)
                    }
                }
                list
            }
        }
    }
}
