package com.dormerix.app.ui.question

import c3.x_2
import c3.z_2
import com.dormerix.app.ui.shared.IdleState
import qb.d1

/**
 * Shared implementation of several question screen callbacks; [variant] selects the behaviour.
 * Variants not handled below are no-op callbacks that return [Unit].
 */
class QuestionCallbacks(val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (variant) {
            20 -> {
                val params = value as List<*>
                // A null first entry falls back to a 3000 ms start timeout; the list must hold at
                // least two entries or indexing throws.
                val startTimeoutMillis: Long = params[0] as Long? ?: 3000L
                // Unlike the first entry, a null second entry is passed on as null with no
                // default.
                val pollingIntervalMillis = params[1] as Long?
                val state = IdleState()
                state.stateFlow = d1.c(startTimeoutMillis)
                state.eventFlow = d1.c(pollingIntervalMillis)
                return state
            }
            // Variants 21 and 24 make the same call with 0 and return its result instead of Unit.
            21 -> x_2.e(value as z_2, 0)
            24 -> x_2.e(value as z_2, 0)
        }
        return Unit
    }
}
