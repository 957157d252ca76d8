/*
 * Adapts a flow of chat message entity lists into a flow of model lists; each collect subscribes
 * to the upstream with a new ChatListMapCollector that converts and forwards every list.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.model.ChatMessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatListMapFlow(
    private val upstream: Flow<List<ChatMessageEntity>>,
    private val database: DormerixDatabase,
) : Flow<List<ChatMessageModel>> {

    override suspend fun collect(collector: FlowCollector<List<ChatMessageModel>>) {
        upstream.collect(
            ChatListMapCollector(collector, database)
        )
    }
}
