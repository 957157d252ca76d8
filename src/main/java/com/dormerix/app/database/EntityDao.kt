package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.EntityEntity
import kotlinx.coroutines.flow.Flow

/**
 * table_entity holds the entities of the user; the one flagged is_current is the entity the app
 * shows.
 */
@Dao
interface EntityDao {

    /**
     * Re-inserting the same id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: EntityEntity)

    @Query("SELECT * FROM table_entity WHERE is_current = 1")
    fun getCurrentEntity(): EntityEntity?

    /**
     * Returns null when no entity is current.
     */
    @Query("SELECT id FROM table_entity WHERE is_current = 1")
    fun getCurrentId(): String?

    @Query("SELECT * FROM table_entity WHERE id = :id")
    fun getById(id: String): EntityEntity?

    @Query("SELECT * FROM table_entity WHERE is_current = 1")
    fun observeCurrent(): Flow<EntityEntity?>

    /**
     * Returns an empty list when there are no rows.
     */
    @Query("SELECT * FROM table_entity")
    fun getAll(): List<EntityEntity>

    /**
     * Clears the current flag of every entity.
     */
    @Query("UPDATE table_entity SET is_current = 0")
    fun resetEntitiesOnLaunch()

    /**
     * Records that the user accepted the entity's privacy policy.
     */
    @Query("UPDATE table_entity SET has_valid_consent = 1 WHERE id = :id")
    fun setValidConsent(id: String)
}
