/*
 * Writes "+1" into a caller-owned string state when a vote model exists and has not voted yet.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.model.VoteModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class IdeaPlusOneEffect(
    private val model: VoteModel?,
    private val state: MutableState<String>
) {
    suspend fun CoroutineScope.invoke() {
        // A null model leaves the state as it was.
        model?.let {
            if (!it.voted) {
                state.value = "+1"
            }
        }
    }
}
