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
     * Writes the whole row back; an existing row with the same id is replaced in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(item: PendingUploadEntity)

    /**
     * The uploads of an entity, oldest uploadAt first.
     */
    @Query("SELECT * FROM table_pending_upload WHERE entityId = :entityId ORDER BY uploadAt ASC")
    fun pendingUploadsFor(entityId: String): List<PendingUploadEntity>

    /**
     * The story's cover upload; the story's paragraph uploads carry its storyId too.
     */
    @Query("SELECT * FROM table_pending_upload WHERE storyId = :storyId AND type = 'StoryCover'")
    fun getByStoryId(storyId: String): PendingUploadEntity?
}
