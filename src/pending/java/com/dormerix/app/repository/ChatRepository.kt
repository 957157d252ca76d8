package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.ChatMessageModel
import kotlinx.coroutines.flow.Flow

@KeepForKoin
interface ChatRepository {
    suspend fun createChatMessage(
        userId: String,
        text: String
    ): Result<Unit>

    suspend fun loadUsersChats(): Result<Unit>

    suspend fun getUserChatsFow(): Flow<List<UserWithLatestChatMessage>>

    /**
     * Marks one message as read by its id.
     */
    fun readChatMessage(messageId: String): Result<Unit>

    suspend fun loadUser(userId: String): Result<Unit>

    /**
     * Passing null as oldestMessage loads from the newest end; otherwise it continues from that
     * message.
     */
    suspend fun loadChat(
        userId: String,
        oldestMessage: ChatMessageModel?
    ): Result<Unit>

    suspend fun getChatFow(userId: String): Flow<List<ChatMessageModel>>
    /**
     * Has no Result, so a failure here cannot be reported to the caller.
     */
    suspend fun clearChat(userId: String);
}
