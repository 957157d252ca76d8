/*
 * Runs the story queries against the RoomDatabase it is given, through Room's performBlocking and
 * createFlow helpers. Every write passes isReadOnly false and inTransaction true, so it runs
 * inside a transaction and blocks the caller until it is done. The two one-shot reads pass true
 * and false, reading without a transaction. The three observers wrap a query in createFlow
 * watching table_story, so each one re-runs its query after writes to that table. insertAdapter is
 * built with this DAO so it can reach the converter fields when binding.
 */
package com.dormerix.app.database

import app.ui.compose.SqlUpdateAction
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.dormerix.app.database.converters.LanguagesListConverter
import com.dormerix.app.database.converters.LocalizedStringsConverter
import com.dormerix.app.database.converters.PagesParagraphsMapConverter
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.ui.main.MultiBranchFunction2
import app.database.dispatch.DatabaseActionHandler
import kotlinx.coroutines.flow.Flow
import app.dao.DatabaseQueryTask
import app.dao.DispatchLambda
import app.dao.StatementExecutor
import app.dao.StoryProgressUpdate
import app.dao.StoryQuery

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class StoryDao_Impl(
    database: RoomDatabase,
) : StoryDao {
    /**
     * StoryEntityInsertionAdapter reads this through its storyDao reference to turn translations
     * into text at bind time.
     */
    val localizedStringsConverter: LocalizedStringsConverter = LocalizedStringsConverter()

    internal val pagesParagraphsMapConverter: PagesParagraphsMapConverter = PagesParagraphsMapConverter

    val languagesListConverter: LanguagesListConverter = LanguagesListConverter()

    val `__db`: RoomDatabase

    val insertAdapter: StoryEntityInsertionAdapter

    /**
     * Property initializers and init blocks run in declaration order, so the converters above are
     * already set when this is handed to the adapter.
     */
    init {
        `__db` = database
        insertAdapter = StoryEntityInsertionAdapter(this)
    }

    public override fun insert(entity: StoryEntity): Unit {
        performBlocking(__db, false, true,
            DispatchLambda(4, this, entity))
    }

    public override fun unblock(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 13))
    }

    public override fun block(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 14))
    }

    public override fun resetRecommendedUsersCount(): Unit {
        performBlocking(__db, false, true,
            DatabaseActionHandler(25))
    }

    public override fun getUserStories(userId: String): List<StoryEntity> {
        val _arg = StoryQuery(userId, this, 1)
        // The query runs read-only without a transaction, and its result is cast unchecked to the
        // list type.
        return performBlocking(__db, true, false,
            _arg) as List<StoryEntity>
    }

    public override fun get(id: String): StoryEntity? {
        val _arg = StoryQuery(id, this, 4)
        return performBlocking(__db, true, false,
            _arg) as StoryEntity?
    }

    public override fun getUserStoriesFlow(userId: String): Flow<List<StoryEntity>> {
        val fn = StoryQuery(userId, this, 2)
        return createFlow(__db, false, arrayOf("table_story"), fn) as Flow<List<StoryEntity>>
    }

    public override fun observeHomeStories(entityId: String): Flow<List<StoryEntity>> {
        val fn = StoryQuery(entityId, this, 3)
        return createFlow(__db, false, arrayOf("table_story"), fn) as Flow<List<StoryEntity>>
    }

    public override fun insertHomeStories(entityId: String, ids: List<String>): Unit {
        val _stringBuilder = StringBuilder()
        // For ids [a, b] the SQL ends in IN (?,?), with entityId bound before the ids. It only
        // sets show_on_home to 1, so unlisted rows keep their value, and an empty list leaves IN
        // (), which matches no row.
        _stringBuilder.append("UPDATE table_story SET show_on_home = 1 WHERE entity_id = ? AND id IN (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        performBlocking(__db, false, true,
            StatementExecutor(_sql, entityId, ids, 2))
    }

    /**
     * Despite the name, this deletes every story of userId whose id is not in ids. The ids listed
     * in ids are the rows that survive.
     */
    public override fun updateStories(userId: String, ids: List<String>): Unit {
        // With an empty ids list the SQL ends in NOT IN (), which SQLite treats as true, so every
        // story of userId is deleted.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM table_story WHERE user_id=? AND id NOT IN (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        performBlocking(__db, false, true,
            StatementExecutor(_sql, userId, ids, 1))
    }

    public override fun setRandomUpdate(id: String, randomUpdate: String): Unit {
        performBlocking(__db, false, true,
            SqlUpdateAction(randomUpdate, id, 1))
    }

    public override fun updateCounters(
        paragraphs_count: Int,
        paragraphs_read_count: Int,
        ideas_count: Int,
        votes_count: Int,
        id: String,
    ): Unit {
        performBlocking(__db, false, true,
            StoryProgressUpdate(paragraphs_count, paragraphs_read_count, ideas_count, votes_count, id))
    }

    public override fun updateRecommendedUsersCount(id: String, count: Long): Unit {
        performBlocking(__db, false, true,
            MultiBranchFunction2(count, id))
    }

    /**
     * Emits the single story with this id, or null when no row matches.
     */
    public override fun observeById(id: String): Flow<StoryEntity?> {
        val fn = StoryQuery(id, this, 0)
        // createFlow re-queries after any write to table_story, so the same row can be emitted
        // again even when a different story changed.
        return createFlow(__db, false, arrayOf("table_story"), fn) as Flow<StoryEntity?>
    }

    public override fun read(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 15))
    }

    public override fun clearHomeStories(entityId: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(entityId, 16))
    }

    private companion object {
    }
}
