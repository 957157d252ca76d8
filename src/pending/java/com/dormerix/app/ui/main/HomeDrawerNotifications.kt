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
