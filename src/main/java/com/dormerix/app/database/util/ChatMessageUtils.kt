/*
 * Database extensions for chat messages: toChatMessageModel builds a model from a stored row by
 * loading both users, saveChatMessage writes a DTO as an edit or a new row, and the flow functions
 * wrap DAO observations in mapping flows whose collectors call toChatMessageModel for every row.
 */
package com.dormerix.app.database.util

import kotlinx.coroutines.flow.Flow
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.repository.service.dto.ChatMessageDto
import com.dormerix.app.repository.util.toUserModel
import com.dormerix.app.util.parseUtcTimestamp

internal fun DormerixDatabase.toChatMessageModel(entity: ChatMessageEntity?): ChatMessageModel? {
    if (entity == null) {
        return null
    }

    // Each side needs one user lookup; a missing id or an unknown user leaves that side null
    // rather than failing.
    val fromUserEntity = entity.from_user_id?.let { userDao().get(it) }
    val fromUser = fromUserEntity?.let { it.toUserModel(null) }

    val toUserEntity = entity.to_user_id?.let { userDao().get(it) }
    val toUser = toUserEntity?.let { it.toUserModel(null) }

    return ChatMessageModel(
        id = entity.id,
        fromUser = fromUser,
        toUser = toUser,
        text = entity.text,
        createdAt = entity.created_at?.parseUtcTimestamp(),
        read = entity.read,
        isBlocked = entity.blocked,
    )
}

/**
 * Throws IllegalStateException when the DAO finds no message with this id.
 */
fun DormerixDatabase.getChatMessage(id: String): ChatMessageModel {
    return checkNotNull(
        this.toChatMessageModel(this.chatMessageDao().get(id))
    ) { "no entry with this id" }
}

fun DormerixDatabase.saveChatMessage(
    entityId: String?,
    dto: ChatMessageDto,
) {
    var localEntityId = entityId

    if (localEntityId == null) {
        // fall back to the id of the stored entity
        localEntityId = entityDao().getCurrentEntity()?.id
    }

    // An existing row with the DTO's id makes this an edit; only the DTO's non-null fields
    // overwrite it, so null fields keep the stored values.
    var chatMessageEntity = chatMessageDao().get(dto.id)

    if (chatMessageEntity != null) {
        //this is an edit
        dto.text?.let {
            chatMessageEntity.text = it
        }
        dto.created_at?.let {
            chatMessageEntity.created_at = it
        }
        dto.from_user_id?.let {
            chatMessageEntity.from_user_id = it
        }
        dto.to_user_id?.let {
            chatMessageEntity.to_user_id = it
        }
        // Set in both branches even when it is null; read and blocked are never taken from the DTO
        // here.
        chatMessageEntity.entity_id = localEntityId
    } else {
        //this is a new entry
        chatMessageEntity = ChatMessageEntity().apply {
            id = dto.id
            entity_id = localEntityId
            text = dto.text
            from_user_id = dto.from_user_id
            to_user_id = dto.to_user_id
            created_at = dto.created_at
        }
    }

    // Both the edited and the new entity are written with this same insert call.
    chatMessageDao().insert(chatMessageEntity)
}

/** The messages exchanged with the given user, oldest first. */
fun DormerixDatabase.fetchChatListFlow(userId: String): Flow<List<ChatMessageModel>> =
    ChatListMapFlow(chatMessageDao().observeChat(userId), this)

/**
 * A null from the DAO flow is passed on as null rather than throwing.
 */
fun DormerixDatabase.fetchChatMessageOrNullFlow(id: String): Flow<ChatMessageModel?> =
    ChatMessageOrNullMapFlow(chatMessageDao().observeById(id), this)

/** The last message of each chat of the current user. */
fun DormerixDatabase.getChatsFlow(): Flow<List<ChatMessageModel>> =
    ChatsMapFlow(chatMessageDao().observeChats(getCurrentUserId()), this)
