package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.CommentEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for table_comment; get returns null when no comment has the id.
 */
@Dao
interface CommentDao {

    /**
     * REPLACE turns an insert with an existing id into an overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(comment: CommentEntity)

    @Query("SELECT * FROM table_comment where idea_id = :ideaId ORDER BY created_at ASC")
    fun observeByIdeaId(ideaId: String): Flow<CommentEntity>

    @Query("SELECT * FROM table_comment WHERE id=:commentId LIMIT 1")
    fun get(commentId: String): CommentEntity?

    @Query("DELETE FROM table_comment WHERE id=:id")
    fun deleteById(id: String)

    /**
     * Removes all comments on one idea.
     */
    @Query("DELETE FROM table_comment where idea_id = :ideaId")
    fun deleteByIdeaId(ideaId: String)

    /**
     * Removes every comment tied to an entity.
     */
    @Query("DELETE FROM table_comment WHERE entity_id = :id")
    fun deleteByEntityId(id: String)
}
