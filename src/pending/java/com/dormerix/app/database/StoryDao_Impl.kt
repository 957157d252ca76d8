package com.dormerix.app.database

import app.ui.compose.SqlUpdateAction
import android.support.v4.media.session.a_2
import androidx.room.RoomDatabase
import com.dormerix.app.database.converters.LanguagesListConverter
import com.dormerix.app.database.converters.LocalizedStringsConverter
import com.dormerix.app.database.converters.PagesParagraphsMapConverter
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.ui.main.MultiBranchFunction
import dbaccess.performBlocking
import app.database.dispatch.DatabaseActionHandler
import flow.QueryFlow
import sql.appendPlaceholders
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
     * These converters are public and read by StoryEntityInsertionAdapter when it binds a row.
     */
    val localizedStringsConverter: LocalizedStringsConverter = LocalizedStringsConverter()

    val pagesParagraphsMapConverter: PagesParagraphsMapConverter = PagesParagraphsMapConverter()

    val languagesListConverter: LanguagesListConverter = LanguagesListConverter()

    val `__db`: RoomDatabase

    val `__insertionAdapterOfStoryEntity`: StoryEntityInsertionAdapter

    init {
        `__db` = database
        // The adapter is given this DAO so it can reach the converter fields, so those fields must
        // be initialised before any insert.
        `__insertionAdapterOfStoryEntity` = StoryEntityInsertionAdapter(this)
    }

    public override fun insert(story: StoryEntity): Unit {
        // Writes go through performBlocking with false as the first flag and true as the second.
        // Reads use the opposite pair.
        performBlocking(__db, false, true,
            DispatchLambda(4, this, story))
    }

    public override fun deleteByUserId(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 13))
    }

    public override fun deleteById(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 14))
    }

    public override fun deleteAll(): Unit {
        performBlocking(__db, false, true,
            DatabaseActionHandler(25))
    }

    public override fun getUserStories(userId: String): List<StoryEntity> {
        val _arg = StoryQuery(userId, this, 1)
        return performBlocking(__db, true, false,
            _arg) as List<StoryEntity>
    }

    public override fun getStoryById(storyId: String): StoryEntity? {
        val _arg = StoryQuery(storyId, this, 4)
        return performBlocking(__db, true, false,
            _arg) as StoryEntity?
    }

    public override fun getUserStoriesFlow(userId: String): QueryFlow<List<StoryEntity>> {
        val fn = StoryQuery(userId, this, 2)
        // The flow is tied to table_story, so it emits again whenever that table changes, not only
        // when the matched rows change.
        return a_2.l(__db, arrayOf("table_story"), fn) as QueryFlow<List<StoryEntity>>
    }

    public override fun observeStoryById(entityId: String): QueryFlow<List<StoryEntity>> {
        val fn = StoryQuery(entityId, this, 3)
        return a_2.l(__db, arrayOf("table_story"), fn) as QueryFlow<List<StoryEntity>>
    }

    /**
     * Sets show_on_home to 1 only for rows that match both entityId and one of ids. The
     * placeholder count always equals ids.size, so the SQL text is rebuilt on every call.
     */
    public override fun updateStoryIds(entityId: String, ids: ArrayList<String>): Unit {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE table_story SET show_on_home = 1 WHERE entity_id = ? AND id IN (")
        val _inputSize = ids.size
        appendPlaceholders(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        performBlocking(__db, false, true,
            StatementExecutor(_sql, entityId, ids, 2))
    }

    /**
     * Despite the name, this deletes every story of userId whose id is not in whiteListIds. The
     * ids listed in whiteListIds are the rows that survive.
     */
    public override fun updateStories(userId: String, whiteListIds: ArrayList<String>): Unit {
        val _stringBuilder = StringBuilder()
        // The placeholder count follows the list size. For example, three ids produce "NOT IN
        // (?,?,?)", and those three values are bound after user_id.
        _stringBuilder.append("DELETE FROM table_story WHERE user_id=? AND id NOT IN (")
        val _inputSize = whiteListIds.size
        appendPlaceholders(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        performBlocking(__db, false, true,
            StatementExecutor(_sql, userId, whiteListIds, 1))
    }

    public override fun updateUserId(id: String, update: String): Unit {
        performBlocking(__db, false, true,
            SqlUpdateAction(update, id, 1))
    }

    public override fun updateCounters(
        paragraphsCount: Int,
        progressParagraphs: Int,
        progressIdeas: Int,
        progressVoted: Int,
        id: String,
    ): Unit {
        performBlocking(__db, false, true,
            StoryProgressUpdate(paragraphsCount, progressParagraphs, progressIdeas, progressVoted, id))
    }

    public override fun updateTimestamp(storyId: String, timestamp: Long): Unit {
        performBlocking(__db, false, true,
            MultiBranchFunction(1, timestamp, storyId))
    }

    /**
     * The name says list, but the return type is a single nullable StoryEntity, which is null when
     * no row matches.
     */
    public override fun observeStoryList(storyId: String): QueryFlow<StoryEntity?> {
        val fn = StoryQuery(storyId, this, 0)
        return a_2.l(__db, arrayOf("table_story"), fn) as QueryFlow<StoryEntity?>
    }

    public override fun read(id: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(id, 15))
    }

    public override fun deleteByStoryId(entityId: String): Unit {
        performBlocking(__db, false, true,
            DatabaseQueryTask(entityId, 16))
    }

    private companion object {
    }
}
