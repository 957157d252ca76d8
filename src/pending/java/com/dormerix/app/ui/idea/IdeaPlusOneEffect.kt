package com.dormerix.app.ui.idea

import com.dormerix.app.model.VoteModel
import j1.b1_2
import nb.z_2

internal class IdeaPlusOneEffect(
    private val model: VoteModel?,
    private val state: b1_2<String>
) {
    suspend fun z_2.invoke() {
        model?.let {
            // Shows "+1" only before voting; once voted, the state stays as it was.
            if (!it.voted) {
                state.value = "+1"
            }
        }
    }
}
