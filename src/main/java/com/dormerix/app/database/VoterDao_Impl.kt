/*
 * Implements VoterDao on Room: upsertVoter and deleteVoters run as blocking write transactions,
 * and observeVoters returns a Flow that re-queries whenever `table_voter` changes. Each task
 * carries the voter or the idea id plus a number, and results are cast to the declared types.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.model.VoterEntity
import app.dao.DatabaseQueryTask
import app.dao.DispatchLambda
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class VoterDao_Impl(
    val __db: RoomDatabase) : VoterDao {
    val insertAdapter: EntityInsertAdapter<VoterEntity> =
        object : EntityInsertAdapter<VoterEntity>() {
            override fun createQuery(): String {
                // INSERT OR REPLACE makes inserting a conflicting row replace it. The four bind
                // indexes in bind() follow this column order.
                return "INSERT OR REPLACE INTO `table_voter` (`idea_id`,`user_id`,`entity_id`,`orderIndex`) VALUES (?,?,?,?)"
            }

            // All four fields are bound without null checks, since each one goes straight to
            // bindText or bindLong; orderIndex is widened to Long.
            override fun bind(statement: SQLiteStatement, entity: VoterEntity) {
                statement.bindText(1, entity.idea_id)
                statement.bindText(2, entity.user_id)
                statement.bindText(3, entity.entity_id)
                statement.bindLong(4, entity.orderIndex.toLong())
            }
        }
    /**
     * Blocks the caller while the write transaction runs; a voter that clashes on a key replaces
     * the stored row.
     */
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

    public override fun observeVoters(ideaId: String): Flow<List<String>> {
        return createFlow(
            __db,
            false,
            arrayOf("table_voter"),
            DatabaseQueryTask(
                ideaId,
                29,
            ),
        ) as Flow<List<String>>
    }

    /**
     * Deleting changes `table_voter`, so any open observeVoters Flow re-queries after this
     * commits.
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
