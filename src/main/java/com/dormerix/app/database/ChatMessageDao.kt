package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.ChatMessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for table_chat_message; the non-Flow methods block, so keep them off the main thread.
 */
@Dao
interface ChatMessageDao {

    /**
     * REPLACE deletes and reinserts a row whose id already exists, so an insert is also an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chatMessage: ChatMessageEntity)

    /**
     * The newest message exchanged with the user, in either direction.
     */
    @Query("SELECT * FROM table_chat_message WHERE from_user_id = :userId OR to_user_id = :userId ORDER BY created_at DESC LIMIT 1")
    fun getLastChatMessage(userId: String): ChatMessageEntity?

    /**
     * Marks the message read and returns the number of changed rows, 0 when no message has the id.
     */
    @Query("UPDATE table_chat_message SET read = 1 WHERE id = :id")
    fun markAsRead(id: String): Int

    @Query("SELECT * FROM table_chat_message WHERE from_user_id = :userId OR to_user_id = :userId ORDER BY created_at ASC")
    fun observeChat(userId: String): Flow<List<ChatMessageEntity>>

    @Query("SELECT * FROM table_chat_message WHERE id = :chatMessageId")
    fun get(chatMessageId: String): ChatMessageEntity?

    @Query("SELECT * FROM table_chat_message WHERE id = :chatMessageId")
    fun observeById(chatMessageId: String): Flow<ChatMessageEntity?>

    /**
     * The ids of the users this user has exchanged messages with.
     */
    @Query("SELECT DISTINCT CASE WHEN from_user_id = :userId THEN to_user_id ELSE from_user_id END AS user_id FROM table_chat_message WHERE from_user_id = :userId OR to_user_id = :userId")
    fun observeChats(userId: String): Flow<List<String>>

    @Query("UPDATE table_chat_message SET blocked = 1 WHERE id = :id")
    fun block(id: String)

    /**
     * Removes every message the user sent or received.
     */
    @Query("DELETE FROM table_chat_message WHERE from_user_id = :userId OR to_user_id = :userId")
    fun deleteChat(userId: String)

    @Query("UPDATE table_chat_message SET blocked = 0 WHERE id = :id")
    fun unblock(id: String)
}
