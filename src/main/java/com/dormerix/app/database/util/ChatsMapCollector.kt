/*
 * For each emitted list of chat ids, loads and converts each chat's last message and emits the
 * models downstream in id order.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.model.ChatMessageModel
import kotlinx.coroutines.flow.FlowCollector

class ChatsMapCollector(
    private val downstream: FlowCollector<List<ChatMessageModel>>,
    private val database: DormerixDatabase,
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {

        val chats: MutableList<ChatMessageModel> = mutableListOf()

        // Chats without a last message are skipped, so the output can be shorter than the list of
        // ids.
        value.forEach { chatId ->
            database.toChatMessageModel(database.chatMessageDao().getLastChatMessage(chatId))?.let {
                chats.add(it)
            }
        }

        downstream.emit(chats)
    }
}
