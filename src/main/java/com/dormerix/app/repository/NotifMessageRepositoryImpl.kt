package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.fetchNotifMessagesFlow
import com.dormerix.app.database.util.getCurrentEntityId
import com.dormerix.app.database.util.getNotifMessages
import com.dormerix.app.database.util.saveNotifMessage
import com.dormerix.app.database.util.saveNotifMessages
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.NotifMessageService
import com.dormerix.app.repository.util.toNotifMessageModel
import com.dormerix.app.util.formatUtcTimestamp

import kotlinx.coroutines.flow.flowOf
import reporting.ErrorReporter


class NotifMessageRepositoryImpl(
    private val service: NotifMessageService, private val database: DormerixDatabase
) : NotifMessageRepository {

    override suspend fun loadNewNotifs() = try {
        val entityId = database.getCurrentEntityId()
        // Only messages newer than the latest stored one are requested
        val lastMessageDate = entityId?.let(database.notifMessageDao()::findByEntityId)
            ?.toNotifMessageModel()?.date
        // A null date asks the service for every message; otherwise only those after the stored
        // date, in UTC.
        val response = service.loadMessages(lastMessageDate?.formatUtcTimestamp()).execute()
        val body = response.body()
        // A successful response with an empty body is treated as a failure, same as an error
        // status.
        if (response.isSuccessful && body != null) {
            body.messages?.forEach { message ->
                database.saveNotifMessage(message, null)
            }
            // The returned list is read back from the database, so it holds stored messages as
            // well as the new ones.
            Result.success(database.getNotifMessages())
        } else {
            Result.failure(BaseException())
        }
    } catch (e: Exception) {
        ErrorReporter.report()
        Result.failure(e)
    }

    override suspend fun messageRead(message: NotifMessageModel) = try {
        database.notifMessageDao().markAsRead(message.id)
        Result.success(
            database.notifMessageDao().getById(message.id)?.toNotifMessageModel()
                ?: throw IllegalStateException()
        )
    } catch (e: Exception) {
        Result.failure(BaseException())
    }

    override fun messagesFlow() = database.fetchNotifMessagesFlow()

    override suspend fun reloadNotifMessages() = try {
        val response = service.loadMessages(null).execute()
        // The HTTP status code is kept in the exception so callers can tell failures apart.
        if (!response.isSuccessful) throw BaseException(response.code())
        response.body()?.messages?.let { messages ->
            database.saveNotifMessages(messages)
            Result.success(database.getNotifMessages())
        } ?: throw BaseException()
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * With no current entity there is nothing to count, so a single zero is emitted instead of a
     * live query.
     */
    override fun unreadCountFlow() = database.getCurrentEntityId()?.let {
        database.notifMessageDao().observeUnreadCount(it)
    } ?: flowOf(0)
}
