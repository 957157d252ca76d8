package com.dormerix.app.ui.main

import androidx.compose.runtime.Composable
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.ui.notifications.NotificationsScreen
import h0.s_2
import j1.b1_2

@Composable
internal fun s_2.HomeDrawerNotifications(
    state: DoubleDrawerState,
    openItemHandler: OpenItemHandler,
    notificationsEnabled: b1_2<Boolean>
) {
    // Both callbacks call hideLeft directly, without a coroutine scope.
    NotificationsScreen(
        areNotificationsEnabled = notificationsEnabled.value,
        onItemClick = { item ->
            state.hideLeft()
            openItemHandler.handle(item)
        },
        onClose = {
            state.hideLeft()
        }
    )
}
