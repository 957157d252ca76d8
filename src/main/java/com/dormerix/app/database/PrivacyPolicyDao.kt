/*
 * Declares access to table_privacy_policy. An insert replaces any row with a conflicting key, and
 * getByEntityId returns the entity's policy or null.
 */
package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.PrivacyPolicyEntity

@Dao
interface PrivacyPolicyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(policy: PrivacyPolicyEntity)

    @Query("SELECT * FROM table_privacy_policy WHERE entity_id = :entityId")
    fun getByEntityId(entityId: String): PrivacyPolicyEntity?
}
