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
     * Returns a single entity even though the query can match many rows ordered by created_at.
     */
    @Query("SELECT * FROM table_chat_message WHERE from_user_id = :userId ORDER BY created_at ASC")
    fun findByUserId(userId: String): ChatMessageEntity

    /**
     * Result is 0 or 1 when id is the primary key; it works as an existence check.
     */
    @Query("SELECT count(*) FROM table_chat_message WHERE id = :id")
    fun countById(id: String): Int

    @Query("SELECT * FROM table_chat_message WHERE from_user_id = :userId ORDER BY created_at ASC")
    fun observeByUserId(userId: String): Flow<ChatMessageEntity>

    @Query("SELECT * FROM table_chat_message WHERE id = :chatMessageId LIMIT 1")
    fun get(chatMessageId: String): ChatMessageEntity

    @Query("SELECT * FROM table_chat_message WHERE id = :chatMessageId LIMIT 1")
    fun observeById(chatMessageId: String): Flow<ChatMessageEntity>

    /**
     * userId is not used in the query, so this emits messages from every user, oldest first.
     */
    @Query("SELECT * FROM table_chat_message ORDER BY created_at ASC")
    fun observeAllForUser(userId: String): Flow<ChatMessageEntity>

    @Query("DELETE FROM table_chat_message WHERE id = :id")
    fun deleteById(id: String)

    @Query("DELETE FROM table_chat_message where from_user_id = :userId")
    fun deleteByUserId(userId: String)

    /**
     * Removes every message tied to an entity, for use when that entity is removed.
     */
    @Query("DELETE FROM table_chat_message WHERE entity_id = :id")
    fun deleteByEntityId(id: String)
}
