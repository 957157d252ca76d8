/*
 * Statement adapter that deletes a table_pending_upload row by its id. Only entity.id is bound, so
 * the entity's other fields play no part in which row is removed.
 */
package com.dormerix.app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import com.dormerix.app.database.model.PendingUploadEntity
import androidx.sqlite.SQLiteStatement

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class PendingUploadDeletionAdapter() :
    EntityDeleteOrUpdateAdapter<PendingUploadEntity>() {
    override fun createQuery(): String = "DELETE FROM `table_pending_upload` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: PendingUploadEntity) {
        statement.bindText(1, entity.id)
    }
}
