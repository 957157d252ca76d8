/*
 * Implements CommentDao on a RoomDatabase. insert binds a CommentEntity into table_comment through
 * insertAdapter with INSERT OR REPLACE. The other calls pass a DatabaseAction, built from the
 * argument and a number, to performBlocking, or to createFlow over table_comment for
 * observeByIdeaId, and cast the result. DeleteAdapter holds a statement that deletes one comment
 * by id.
 */
package com.dormerix.app.database

import app.database.actions.DatabaseAction
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.urbanairship.cache.CallbackDispatcher
import com.dormerix.app.database.model.CommentEntity
import kotlinx.coroutines.flow.Flow

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class CommentDao_Impl(
    __db: RoomDatabase
) : CommentDao {
    public val __db: RoomDatabase

    /**
     * Binds nine fields to nine placeholders in the column order of the INSERT. id is bound as
     * non-null text, and each nullable text field binds NULL when absent.
     */
    public val insertAdapter: EntityInsertAdapter<CommentEntity>
    init {
        this.__db = __db
        this.insertAdapter = object : EntityInsertAdapter<CommentEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `table_comment` (`id`,`entity_id`,`user_id`,`idea_id`,`type`,`value`,`created_at`,`updated_at`,`blocked`) VALUES (?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: CommentEntity) {
                statement.bindText(1, entity.id)
                val _tmpEntity_entity_id: String? = entity.entity_id
                if (_tmpEntity_entity_id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpEntity_entity_id)
                }
                val _tmpUser_id: String? = entity.user_id
                if (_tmpUser_id == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpUser_id)
                }
                val _tmpIdea_id: String? = entity.idea_id
                if (_tmpIdea_id == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpIdea_id)
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpType)
                }
                val _tmpValue: String? = entity.value
                if (_tmpValue == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpValue)
                }
                val _tmpCreated_at: String? = entity.created_at
                if (_tmpCreated_at == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCreated_at)
                }
                val _tmpUpdated_at: String? = entity.updated_at
                if (_tmpUpdated_at == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpUpdated_at)
                }
                // blocked is a nullable Boolean here, so it maps to three values: null binds NULL,
                // true binds 1 and false binds 0.
                val _tmp: Int?
                val _tmpBlocked: Boolean? = entity.blocked
                _tmp = if (_tmpBlocked == null) null else if (_tmpBlocked) 1 else 0
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp.toLong())
                }
            }
        }
    }

    override fun insert(comment: CommentEntity) {
        // Runs writable and in a transaction. The dispatcher receives this DAO and the comment.
        performBlocking(__db, false, true, CallbackDispatcher(24, this, comment))
    }

    /**
     * Runs read-only and outside a transaction. A null result casts to null when no comment has
     * the id.
     */
    override fun get(commentId: String): CommentEntity? = performBlocking(__db, true, false,
            DatabaseAction(commentId, 23)) as CommentEntity?

    override fun observeByIdeaId(ideaId: String): Flow<List<CommentEntity>> = createFlow(__db, false,
            arrayOf("table_comment"), DatabaseAction(ideaId, 21)) as Flow<List<CommentEntity>>

    /**
     * block, deleteByIdeaId and unblock all run writable in a transaction and differ only in the
     * action they pass.
     */
    override fun block(id: String) {
        performBlocking(__db, false, true, DatabaseAction(id, 20))
    }

    override fun deleteByIdeaId(ideaId: String) {
        performBlocking(__db, false, true, DatabaseAction(ideaId, 22))
    }

    override fun unblock(id: String) {
        performBlocking(__db, false, true, DatabaseAction(id, 19))
    }

    /**
     * Binds only the id, the single placeholder of its DELETE statement, so the entity's other
     * fields do not affect which row is removed.
     */
    class DeleteAdapter : EntityDeleteOrUpdateAdapter<CommentEntity>() {
        override fun bind(statement: SQLiteStatement, entity: CommentEntity) {
            statement.bindText(1, entity.id)
        }

        override fun createQuery(): String = "DELETE FROM `table_comment` WHERE `id` = ?"
    }

    public companion object {
    }
}
