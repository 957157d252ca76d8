package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.NotifMessageEntity
import i6.Flow

@Dao
interface NotifMessageDao {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notifMessage: NotifMessageEntity)

    /**
     * Returns 0 when no row has this id, and 1 when the id is a unique key.
     */
    @Query("SELECT COUNT(*) FROM table_notif_message WHERE id = :id")
    fun countById(id: String): Int

    @Query("SELECT * FROM table_notif_message WHERE id = :notifMessageId LIMIT 1")
    fun getById(notifMessageId: String): NotifMessageEntity?

    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId LIMIT 1")
    fun getByEntityId(entityId: String): NotifMessageEntity?

    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId")
    fun getAllByEntityId(entityId: String): List<NotifMessageEntity>

    /**
     * Emits again whenever table_notif_message changes, not only when the matching row changes.
     */
    @Query("SELECT * FROM table_notif_message WHERE entity_id = :entityId LIMIT 1")
    fun observeByEntityId(entityId: String): Flow<NotifMessageEntity?>

    @Query("DELETE FROM table_notif_message WHERE entity_id = :entityId")
    fun deleteByEntityId(entityId: String)

    /**
     * Despite the parameter name, this matches the id column and emits the count of rows with that
     * id.
     */
    @Query("SELECT COUNT(*) FROM table_notif_message WHERE id = :entityId")
    fun observeById(entityId: String): Flow<Int>
}
