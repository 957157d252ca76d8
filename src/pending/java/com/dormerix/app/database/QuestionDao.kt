package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.QuestionEntity
import i6.Flow

@Dao
interface QuestionDao {
    /**
     * REPLACE overwrites the question that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(question: QuestionEntity)

    /**
     * Emits again on changes to table_question, and emits null while no row has this id.
     */
    @Query("SELECT * FROM table_question where id = :id")
    fun observeById(id: String): Flow<QuestionEntity?>

    /**
     * Changes only upvotes and user_posted. Other columns of the row keep their stored values.
     */
    @Query("UPDATE table_question SET upvotes = :upvotes, user_posted = :userPosted WHERE id = :id")
    fun updateById(upvotes: Int, userPosted: Int, id: String)

    @Query("SELECT * FROM table_question where id = :id")
    fun get(id: String): QuestionEntity?

    @Query("DELETE FROM table_question WHERE id = :id")
    fun delete(id: String)

    /**
     * These bulk deletes remove every row matching the key and do nothing when none match.
     */
    @Query("DELETE FROM table_question WHERE entity_id = :entityId")
    fun deleteAllByEntityId(entityId: String)

    /**
     * The column is named IdeaId here. SQLite matches column names case-insensitively.
     */
    @Query("DELETE FROM table_question WHERE IdeaId = :ideaId")
    fun deleteByIdeaId(ideaId: String)

    @Query("DELETE FROM table_question WHERE story_id = :storyId")
    fun deleteAllByStoryId(storyId: String)
}
