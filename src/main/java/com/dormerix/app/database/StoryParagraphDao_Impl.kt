/*
 * Runs the paragraph queries against the given RoomDatabase through performBlocking: writes run in
 * a transaction, and the two lookups run read-only without one. deleteParagraphsNotIn builds its
 * SQL on each call because the length of its IN list depends on the input.
 */
package com.dormerix.app.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import com.dormerix.app.database.model.StoryParagraphEntity
import app.dao.DatabaseQueryTask
import app.dao.DispatchLambda
import app.dao.StatementExecutor

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class StoryParagraphDao_Impl(
    database: RoomDatabase,
) : StoryParagraphDao {
    val `__db`: RoomDatabase

    val insertAdapter: StoryParagraphInsertionAdapter

    init {
        `__db` = database
        insertAdapter = StoryParagraphInsertionAdapter()
    }

    public override fun insert(p: StoryParagraphEntity): Unit {
        performBlocking(__db, false, true,
            DispatchLambda(5, this, p))
    }

    public override fun read(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 18))
    }

    public override fun delete(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 19))
    }

    /**
     * Deletes the paragraphs of storyId whose ids are not in exceptIds, and returns the number of
     * deleted rows.
     */
    public override fun deleteParagraphsNotIn(storyId: String, exceptIds: Array<String>): Int {
        // For exceptIds [p1, p2] the SQL ends in NOT IN (?,?). An empty array gives NOT IN (),
        // which is true for every row, so all paragraphs of storyId are deleted.
        val _stringBuilder = StringBuilder("DELETE FROM table_story_paragraph WHERE story_id = ? AND id NOT IN (")
        val _inputSize = exceptIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _result = performBlocking(__db, false, true) { _connection ->
            StatementExecutor(_sql, storyId, exceptIds.asList(), 27).invoke(_connection)
            // getTotalChangedRows reads the change count of the last statement on this connection,
            // so it must run right after the DELETE in the same block.
            getTotalChangedRows(_connection)
        }
        return _result
    }

    public override fun getByStoryId(storyId: String): List<StoryParagraphEntity> {
        val _arg = DatabaseQueryTask(storyId, 20)
        // Read-only with no transaction; the result is cast unchecked to the list type.
        return performBlocking(__db, true, false,
            _arg) as List<StoryParagraphEntity>
    }

    public override fun getById(id: String): StoryParagraphEntity? {
        val _arg = DatabaseQueryTask(id, 17)
        return performBlocking(__db, true, false,
            _arg) as StoryParagraphEntity?
    }

    private companion object {
    }
}
