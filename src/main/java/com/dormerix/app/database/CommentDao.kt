/*
 * Declares the Room operations on table_comment. These are insert with replace on conflict, a
 * lookup by id, a flow of one idea's comments newest first by created_at, blocking and unblocking
 * by id, and deleting all comments of an idea.
 */
package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.CommentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CommentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(comment: CommentEntity)

    @Query("SELECT * FROM table_comment WHERE idea_id = :ideaId ORDER BY created_at DESC")
    fun observeByIdeaId(ideaId: String): Flow<List<CommentEntity>>

    @Query("SELECT * FROM table_comment WHERE id = :commentId")
    fun get(commentId: String): CommentEntity?

    @Query("UPDATE table_comment SET blocked = 1 WHERE id = :id")
    fun block(id: String)

    /**
     * Removes every comment of the idea. It has no effect when the idea has none.
     */
    @Query("DELETE FROM table_comment WHERE idea_id = :ideaId")
    fun deleteByIdeaId(ideaId: String)

    @Query("UPDATE table_comment SET blocked = 0 WHERE id = :id")
    fun unblock(id: String)
}
