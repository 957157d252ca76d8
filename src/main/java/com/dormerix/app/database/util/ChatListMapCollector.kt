/*
 * Maps each emitted list of chat message entities to display models, flagging in displayDate the
 * messages that begin a new day, and emits the result downstream as one list of the same order and
 * size.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.util.formatChatTime
import kotlinx.coroutines.flow.FlowCollector

class ChatListMapCollector(
    private val downstream: FlowCollector<List<ChatMessageModel>>,
    private val database: DormerixDatabase,
) : FlowCollector<List<ChatMessageEntity>> {

    override suspend fun emit(
        value: List<ChatMessageEntity>
    ) {
        // Day state lives inside emit, so each emission starts fresh; for formatted days X, X, Y,
        // the second message gets false and the third true.
        var isNewDay = false
        var previousDay = ""
        val chatMessages =
            value.map {
                // Cannot throw here, because toChatMessageModel returns null only for a null
                // entity.
                var chatMessage = checkNotNull(
                    database.toChatMessageModel(it)
                ) {
                    ""
                }

                // a message is flagged when its day differs from the previous dated message
                chatMessage.createdAt?.let { date ->
                    val day = date.formatChatTime()

                    if (day != null) {
                        isNewDay = day != previousDay
                        previousDay = day
                        // Messages with no date or no formatted day skip this rebuild and leave
                        // previousDay unchanged.
                        chatMessage = ChatMessageModel(
                            id = chatMessage.id,
                            fromUser = chatMessage.fromUser,
                            toUser = chatMessage.toUser,
                            text = chatMessage.text,
                            createdAt = date,
                            read = chatMessage.read,
                            isBlocked = chatMessage.isBlocked,
                            displayDate = isNewDay,
                        )
                    }
                }

                chatMessage

            }
        downstream.emit(chatMessages)
    }
}
