/*
 * Wraps a flow of single, nullable chat message entities so that collecting it collects the
 * upstream through a ChatMessageOrNullMapCollector, emitting one model or null per upstream value.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.model.ChatMessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatMessageOrNullMapFlow(
    private val upstream: Flow<ChatMessageEntity?>,
    private val database: DormerixDatabase,
) : Flow<ChatMessageModel?> {

    override suspend fun collect(collector: FlowCollector<ChatMessageModel?>) {
        upstream.collect(
            ChatMessageOrNullMapCollector(collector, database)
        )
    }
}
