package com.dormerix.app.ui.main

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.NotifMessageModel

// Closes the drawers, then queues the message to be opened
fun NotifMessageHandler(
    drawerState: DoubleDrawerState,
    itemHandler: OpenItemHandler
): (NotifMessageModel) -> Unit = { message ->
    drawerState.closeDrawers()
    itemHandler.enqueueItem(message)
}
