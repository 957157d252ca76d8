package com.dormerix.app.ui.pushs

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dormerix.app.util.areNotificationsEnabled

class NotificationStateUpdater(
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * The result itself is never read. The state is always re-read from the system, so it reflects
     * the current setting whatever the result says.
     */
    override fun invoke(result: Any) {
        // Kind 0 receives an activity result, any other kind a result map;
        // either way the notification state is refreshed.
        when (kind) {
            0 -> {
                state.value = context.areNotificationsEnabled()
            }
            else -> {
                state.value = context.areNotificationsEnabled()
            }
        }
    }
}
