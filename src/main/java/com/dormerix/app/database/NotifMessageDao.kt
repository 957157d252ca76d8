/*
 * Declares access to table_notif_message, whose rows are grouped by entity_id and ordered by
 * sent_at. Reads come either as one-off calls or as Flows that emit again when the table changes.
 * Writes insert with replacement, mark one message read, or delete every message of an entity.
 */
package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.NotifMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NotifMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notifMessage: NotifMessageEntity)

    /**
     * The entity's message with the latest sent_at, or null when it has none.
     */
    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId ORDER BY sent_at DESC LIMIT 1")
    fun findByEntityId(entityId: String): NotifMessageEntity?

    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId ORDER BY sent_at DESC")
    fun observeAllByEntityId(entityId: String): Flow<List<NotifMessageEntity>>

    /**
     * Returns the number of changed rows, 0 when no message has the id.
     */
    @Query("UPDATE table_notif_message SET read = 1 WHERE id = :id")
    fun markAsRead(id: String): Int

    /**
     * Counts rows whose read column is 0. A row with read NULL is not counted, since NULL = 0 is
     * not true.
     */
    @Query("SELECT COUNT(*) FROM table_notif_message WHERE read = 0 AND entity_id = :entityId")
    fun observeUnreadCount(entityId: String): Flow<Int>

    @Query("SELECT COUNT(*) FROM table_notif_message WHERE id = :id")
    fun countById(id: String): Int

    @Query("SELECT * FROM table_notif_message WHERE id = :notifMessageId LIMIT 1")
    fun getById(notifMessageId: String): NotifMessageEntity?

    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId LIMIT 1")
    fun getByEntityId(entityId: String): NotifMessageEntity?

    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId")
    fun getAllByEntityId(entityId: String): List<NotifMessageEntity>

    /**
     * There is no ORDER BY, so when several rows match, SQLite decides which one is emitted.
     * findByEntityId instead picks the latest sent_at.
     */
    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId LIMIT 1")
    fun observeByEntityId(entityId: String): Flow<NotifMessageEntity?>

    @Query("DELETE FROM table_notif_message WHERE entity_id = :entityId")
    fun deleteByEntityId(entityId: String)

    /**
     * Matches the message id column, not entity_id, and emits the count again on each change to
     * the table.
     */
    @Query("SELECT COUNT(*) FROM table_notif_message WHERE id = :entityId")
    fun observeById(entityId: String): Flow<Int>
}
