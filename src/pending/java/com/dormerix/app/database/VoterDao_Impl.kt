package com.dormerix.app.database

import android.support.v4.media.session.a_2
import androidx.room.RoomDatabase
import androidx.room.z0_2
import com.dormerix.app.database.model.VoterEntity
import app.dao.DatabaseQueryTask
import app.dao.DispatchLambda
import dbutil.performBlocking
import flow.Flow
import sqlite.DriverStatement

/**
 * Room DAO for `table_voter`. Writes are blocking, and observeVoters gives a Flow that follows the
 * table.
 */
class VoterDao_Impl(
    val __db: RoomDatabase) : VoterDao {
    val __insertionAdapterOfVoterEntity: z0_2<VoterEntity> =
        object : z0_2<VoterEntity>() {
            public override fun c(): String {
                // INSERT OR REPLACE makes inserting a conflicting row replace it. The four bind
                // indexes in a() follow this column order.
                return "INSERT OR REPLACE INTO `table_voter` (`idea_id`,`user_id`,`entity_id`,`orderIndex`) VALUES (?,?,?,?)"
            }

            public override fun a(statement: DriverStatement, entity: VoterEntity) {
                statement.bindString(1, entity.idea_id)
                statement.bindString(2, entity.user_id)
                statement.bindString(3, entity.entity_id)
                // orderIndex is bound as an INTEGER.
                statement.bindLong(4, entity.orderIndex.toLong())
            }
        }
    public override fun upsertVoter(item: VoterEntity) {
        performBlocking(
            __db,
            false,
            true,
            DispatchLambda(
                8,
                this,
                item,
            ),
        )
    }

    public override fun observeVoters(ideaId: String): Flow<List<VoterEntity>> {
        return a_2.l(
            __db,
            arrayOf("table_voter"),
            DatabaseQueryTask(
                ideaId,
                29,
            ),
        )
    }

    /**
     * Blocking delete of the voters for the given ideaId; observers of that idea then receive the
     * changed list.
     */
    public override fun deleteVoters(ideaId: String) {
        performBlocking(
            __db,
            false,
            true,
            DatabaseQueryTask(
                ideaId,
                28,
            ),
        )
    }

    public companion object
}
