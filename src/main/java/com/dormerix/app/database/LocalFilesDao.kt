/*
 * Declares access to table_local_files. An insert replaces any row with a conflicting key, a
 * delete removes the row with the entity's id, and get returns at most one row.
 */
package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.LocalFilesEntity

@Dao
interface LocalFilesDao {

    /**
     * If a row with the same key is already stored, an insert overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(file: LocalFilesEntity)

    @Delete
    fun delete(file: LocalFilesEntity)

    // Lookups are limited to files of the "picto" type.
    @Query("SELECT * FROM table_local_files t WHERE t.type = 'picto' AND t.id = :id LIMIT 1")
    fun get(id: String): LocalFilesEntity?
}
