/*
 * Declares access to table_question. Rows are inserted with replacement, observed or read by id,
 * deleted by id, and changed in place by single-statement UPDATEs.
 */
package com.dormerix.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormerix.app.database.model.QuestionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface QuestionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(question: QuestionEntity)

    @Query("SELECT * FROM table_question WHERE id = :id")
    fun observeById(id: String): Flow<QuestionEntity?>

    /**
     * Changes only the two progress counters. Other columns of the row keep their stored values.
     */
    @Query("UPDATE table_question SET progress_ideas_count = :ideas_count, progress_voted_count = :voted_count WHERE id = :id")
    fun updateById(ideas_count: Int, voted_count: Int, id: String)

    @Query("SELECT * FROM table_question WHERE id = :id")
    fun get(id: String): QuestionEntity?

    @Query("DELETE FROM table_question WHERE id = :id")
    fun delete(id: String)

    /**
     * block and unblock set the flag to 1 or 0, and change nothing when no row has the id.
     */
    @Query("UPDATE table_question SET blocked = 1 WHERE id = :id")
    fun block(id: String)

    @Query("UPDATE table_question SET blocked = 0 WHERE id = :id")
    fun unblock(id: String)

    /**
     * The increment happens in one SQL statement, so no read-then-write round trip is involved. A
     * NULL my_voted_count stays NULL, since NULL + 1 is NULL.
     */
    @Query("UPDATE table_question SET my_voted_count = my_voted_count + 1 WHERE id = :id")
    fun incrementMyVotedCount(id: String)
}
