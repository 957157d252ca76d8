/*
 * Converts each list of message rows from upstream into models and passes it to the wrapped
 * collector. A single null row makes emit throw, so no partial list is sent.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.model.NotifMessageEntity
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.repository.util.toNotifMessageModel
import kotlinx.coroutines.flow.FlowCollector

internal class NotifMessagesCollector(private val downstream: FlowCollector<List<NotifMessageModel>>) :
    FlowCollector<List<NotifMessageEntity?>> {
    override suspend fun emit(value: List<NotifMessageEntity?>) {
        downstream.emit(
            value.map { item ->
                item?.toNotifMessageModel() ?: throw IllegalStateException("Unknown message")
            }
        )
    }
}
