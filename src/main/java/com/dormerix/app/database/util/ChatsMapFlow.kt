/*
 * Turns a flow of chat id lists into a flow of last-message lists by collecting the upstream
 * through a new ChatsMapCollector on each collect call.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.model.ChatMessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatsMapFlow(
    private val upstream: Flow<List<String>>,
    private val database: DormerixDatabase,
) : Flow<List<ChatMessageModel>> {

    override suspend fun collect(collector: FlowCollector<List<ChatMessageModel>>) {
        upstream.collect(
            ChatsMapCollector(collector, database)
        )
    }
}
