/*
 * Shows the notifications screen in the right drawer and passes notificationsEnabled as its load
 * flag. Because the flag's value is read during composition, a change to it recomposes this
 * content.
 */
package com.dormerix.app.ui.main

import androidx.compose.runtime.Composable
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.ui.notifications.NotificationsScreen
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState

@Composable
internal fun BoxScope.HomeDrawerNotifications(
    state: DoubleDrawerState,
    openItemHandler: OpenItemHandler,
    notificationsEnabled: MutableState<Boolean>
) {
    // The notifications sit in the right drawer, which both callbacks close.
    NotificationsScreen(
        shouldLoad = notificationsEnabled.value,
        onClickMessage = NotifMessageHandler(state, openItemHandler),
        onClickClose = {
            state.hideRight()
        }
    )
}
