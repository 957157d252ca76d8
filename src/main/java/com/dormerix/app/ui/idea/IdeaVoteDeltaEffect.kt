/*
 * Turns a vote model's priority minus weight into display text in a caller-owned string state; a
 * null model leaves the state unchanged.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.model.VoteModel
import com.dormerix.app.util.formatDecimal
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class IdeaVoteDeltaEffect(
    private val model: VoteModel?,
    private val state: MutableState<String>
) {
    suspend fun CoroutineScope.invoke() {
        model?.let {
            // Signed difference with two decimals, or "=" when there is none
            val mp = it.priority - it.weight
            state.value = if (mp < 0f) {
                // Only positive differences get an explicit "+" prefix, and negative ones are
                // formatted as is.
                mp.formatDecimal(2)
            } else if (mp > 0f) {
                "+${mp.formatDecimal(2)}"
            } else {
                "="
            }
        }
    }
}
