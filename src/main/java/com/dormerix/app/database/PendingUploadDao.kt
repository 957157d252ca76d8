package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.PendingUploadEntity

@Dao
interface PendingUploadDao {

    /**
     * Returns an empty list rather than null when nothing matches.
     */
    @Query("SELECT * FROM table_pending_upload WHERE entityId = :entityId")
    fun getAllByEntityId(entityId: String): List<PendingUploadEntity>

    @Query("SELECT * FROM table_pending_upload WHERE paragraphId = :paragraphId")
    fun getAllByParagraphId(paragraphId: String): List<PendingUploadEntity>

    /**
     * An existing row with the same id is replaced in full, including status, attempts and
     * progress.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: PendingUploadEntity)

    /**
     * If more than one row has this storyId, one of them is returned with no guaranteed order.
     */
    @Query("SELECT * FROM table_pending_upload WHERE storyId = :storyId LIMIT 1")
    fun getByStoryId(storyId: String): PendingUploadEntity?
}
