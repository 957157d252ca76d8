/*
 * Converts each emitted, possibly null, chat message entity to a model through toChatMessageModel
 * and forwards it, so a null entity reaches the downstream collector as null.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.model.ChatMessageModel
import kotlinx.coroutines.flow.FlowCollector

class ChatMessageOrNullMapCollector(
    private val downstream: FlowCollector<ChatMessageModel?>,
    private val database: DormerixDatabase,
) : FlowCollector<ChatMessageEntity?> {

    override suspend fun emit(
        value: ChatMessageEntity?
    ) {
        val chatMessage = database.toChatMessageModel(value)

        downstream.emit(chatMessage)
    }
}
