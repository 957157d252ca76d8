package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.EntityEntity
import kotlinx.coroutines.flow.Flow

/**
 * table_entity is treated as holding one current row, and the LIMIT 1 queries read whichever row
 * SQLite returns first.
 */
@Dao
interface EntityDao {

    /**
     * Re-inserting the same id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: EntityEntity)

    @Query("SELECT * FROM table_entity LIMIT 1")
    fun getCurrent(): EntityEntity

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT id FROM table_entity LIMIT 1")
    fun getCurrentId(): String?

    @Query("SELECT * FROM table_entity WHERE id = :id LIMIT 1")
    fun findById(id: String): EntityEntity?

    @Query("SELECT * FROM table_entity LIMIT 1")
    fun observeEntities(): Flow<EntityEntity>

    /**
     * Returns an empty list when there are no rows.
     */
    @Query("SELECT * FROM table_entity")
    fun getAll(): List<EntityEntity>

    /**
     * Clears every entity row, for example to reset the current entity.
     */
    @Query("DELETE FROM table_entity")
    fun deleteAll()

    /**
     * Removes only the row with this id; other rows stay.
     */
    @Query("DELETE FROM table_entity WHERE id = :entityId")
    fun deleteById(entityId: String)
}
