/*
 * Defines chat operations as an interface: one-shot calls wrap their outcome in Result, while two
 * suspend accessors hand back Flows of message lists, one for all chats and one per user.
 */
package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.UserModel
import kotlinx.coroutines.flow.Flow

@KeepForKoin
interface ChatRepository {
    suspend fun createChatMessage(
        userId: String,
        text: String
    ): Result<ChatMessageModel>

    suspend fun loadUsersChats(): Result<List<ChatMessageModel>>

    suspend fun getUserChatsFow(): Flow<List<ChatMessageModel>>

    fun readChatMessage(messageId: String): Result<Boolean>

    suspend fun loadUser(userId: String): Result<UserModel?>

    suspend fun loadChat(
        userId: String,
        oldestMessage: ChatMessageModel?
    ): Result<Boolean>

    suspend fun getChatFow(userId: String): Flow<List<ChatMessageModel>>
    /**
     * Unlike the other calls, this one returns no Result, so callers get no failure value back.
     */
    suspend fun clearChat(userId: String);
}
