/*
 * Bridges the chat and user network services with the local database: server responses are
 * checked, written into DormerixDatabase and then read back as ChatMessageModel or UserModel,
 * while screens observe database flows. Fetches of recent chats and users are gated by rateLimiter
 * keys, so a call may return early or serve cached rows. loadUsersChats loads every chat partner
 * through loadUser before any message is stored. An unsuccessful response or a missing body
 * becomes a BaseException, and most methods hand failures back wrapped in a Result.
 */
package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.fetchChatListFlow
import com.dormerix.app.database.util.fetchChatMessageOrNullFlow
import com.dormerix.app.database.util.getChatMessage
import com.dormerix.app.database.util.getChatsFlow
import com.dormerix.app.database.util.getUser
import com.dormerix.app.database.util.getUserOrThrow
import com.dormerix.app.database.util.requireCurrentEntityId
import com.dormerix.app.database.util.saveChatMessage
import com.dormerix.app.database.util.toChatMessageModel
import com.dormerix.app.database.util.updateUser
import com.dormerix.app.manager.RateLimiter
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.ChatService
import com.dormerix.app.repository.service.UserService
import com.dormerix.app.util.formatUtcTimestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import reporting.ErrorReporter

class ChatRepositoryImpl(
    private val service: ChatService,
    private val userService: UserService,
    private val rateLimiter: RateLimiter,
    private val database: DormerixDatabase
) : ChatRepository {

    override suspend fun getUserChatsFow(): Flow<List<ChatMessageModel>> {
        // Each list emitted by the database is re-sorted newest first by createdAt.
        return database.getChatsFlow().map { list ->
            list.sortedByDescending { it.createdAt }
        }
    }

    override suspend fun loadUsersChats(): Result<List<ChatMessageModel>> = runCatching {
        // When the "user_chats" key is throttled, an empty list is returned without any network or
        // database work, so callers see the same result as having no chats.
        if (!rateLimiter.shouldFetch("user_chats")) return@runCatching emptyList()
        val response = service.loadLastChats().execute()
        val chats = response.body()
        if (!response.isSuccessful || chats == null) throw BaseException(response.code())
        // Either id may be null; entityId is passed to saveChatMessage unchanged.
        val user = database.userDao().getCurrentUser()?.id
        val entityId = database.entityDao().getCurrentEntity()?.id
        chats.forEach { chat ->
            // The chat partner is whichever side of the message is not the current user
            val userId = (if (chat.to_user_id == user) chat.from_user_id else chat.to_user_id) ?: throw BaseException()
            // One failed partner lookup aborts the whole call before any message is saved.
            loadUser(userId).getOrElse { throw it }
        }
        // A single transaction keeps the batch of saved messages all-or-nothing.
        database.runInTransaction {
            chats.forEach { data ->
                database.saveChatMessage(entityId, data)
            }
        }
        // This return leaves the function directly, and each model is re-read from the database so
        // callers get the stored rows.
        return Result.success(chats.map { database.getChatMessage(it.id) })
    }

    override suspend fun getChatFow(userId: String) = database.fetchChatListFlow(userId)

    override suspend fun clearChat(userId: String) {
        try {
            database.chatMessageDao().deleteChat(userId)
        } catch (e: Exception) {
            // Errors while clearing the local chat are ignored
        }
    }

    override suspend fun createChatMessage(
        toUserId: String,
        message: String
    ): Result<ChatMessageModel> = try {
        val response = service.sendChatMessage(toUserId, message).execute()
        when (response.isSuccessful) {
            true -> {
                response.body()?.let {
                    // Sent messages are stored with a null entity id, unlike those saved in
                    // loadUsersChats.
                    database.saveChatMessage(null, it)
                    return Result.success(database.getChatMessage(it.id))
                } ?: throw BaseException(response.code())
            }

            false -> throw BaseException(response.code())
        }
    } catch (e: HttpException) {
        Result.failure(e)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Only the local read flag changes; no request is sent to the server.
     */
    override fun readChatMessage(messageId: String): Result<Boolean> = try {
        database.chatMessageDao().markAsRead(messageId)
        Result.success(true)
    } catch (e: HttpException) {
        Result.failure(e)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun loadChat(
        toUserId: String,
        lastMessage: ChatMessageModel?
    ): Result<Boolean> { return try {
        // This timestamp is the paging cursor sent to the server; null requests the newest page.
        var lastMessageString = lastMessage?.createdAt?.formatUtcTimestamp()
        // The cached message is read before any page is saved, so it reflects local state from
        // before this call.
        val cachedMessage = database.toChatMessageModel(database.chatMessageDao().getLastChatMessage(toUserId))
        var hasLoaded = false
        do {
            val response = service.loadChat(toUserId, lastMessageString, 50).execute()
            val chats = response.body()
            if (!response.isSuccessful || chats == null) throw BaseException()
            // A full page of 50 means more may remain; only the last page counts, so pages of 50
            // and then 12 give false.
            hasLoaded = chats.size == 50
            database.runInTransaction {
                chats.forEach { chat -> database.saveChatMessage(null, chat) }
            }
            // When a lastMessage is given, only one page is fetched.
            if (lastMessage != null) break
            val fetchedMessage =
                chats.minByOrNull { it.created_at ?: "" }
                    ?.let { database.fetchChatMessageOrNullFlow(it.id).first() } ?: break
            val cachedDate = cachedMessage?.createdAt
            val fetchedDate = fetchedMessage.createdAt
            // The next request continues from the oldest fetched message's timestamp.
            lastMessageString = fetchedDate?.formatUtcTimestamp()
            // Keep loading older pages while the cached messages end before the oldest fetched one
        } while (cachedDate != null && fetchedDate != null && cachedDate.before(fetchedDate))
        Result.success(hasLoaded)
    } catch (e: Exception) {
        ErrorReporter.report()
        Result.failure(e)
    } }

    override suspend fun loadUser(userId: String): Result<UserModel?> = try {
        // When the rate limiter allows a fetch, the local lookup is skipped and the user is loaded
        // from the network; otherwise the network is used only if no local user exists.
        var userModel: UserModel? = if (rateLimiter.shouldFetch("user_$userId").not()) {
            database.getUser(userId)
        } else null
        if (userModel == null) {
            val response = userService.loadUser(userId).execute()
            val user = response.body()
            if (!response.isSuccessful || user == null) throw BaseException(response.code())
            database.updateUser(user, database.requireCurrentEntityId())
            // Reading back after updateUser returns the model as the database stores it.
            userModel = database.getUserOrThrow(userId)
        }
        Result.success(userModel)
    } catch (e: Exception) {
        ErrorReporter.report()
        Result.failure(e)
    }

}
