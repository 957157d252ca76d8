/*
 * Presents a flow of message-row lists as a flow of model lists. Collecting it collects upstream
 * through NotifMessagesCollector, which converts each emission.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.model.NotifMessageEntity
import com.dormerix.app.model.NotifMessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotifMessagesFlowMap(private val upstream: Flow<List<NotifMessageEntity?>>) :
    Flow<List<NotifMessageModel>> {
    override suspend fun collect(collector: FlowCollector<List<NotifMessageModel>>) {
        upstream.collect(NotifMessagesCollector(collector))
    }
}
