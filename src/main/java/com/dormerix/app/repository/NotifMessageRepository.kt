/*
 * Declares notification-message access: suspend loads that return a Result, Flows of the message
 * list and unread count, and marking a single message read.
 */
package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.NotifMessageModel
import kotlinx.coroutines.flow.Flow

@KeepForKoin
interface NotifMessageRepository {

    suspend fun loadNewNotifs(): Result<List<NotifMessageModel>>

    suspend fun reloadNotifMessages(): Result<List<NotifMessageModel>>

    fun messagesFlow(): Flow<List<NotifMessageModel>>

    fun unreadCountFlow(): Flow<Int>

    suspend fun messageRead(message: NotifMessageModel): Result<NotifMessageModel>
}
