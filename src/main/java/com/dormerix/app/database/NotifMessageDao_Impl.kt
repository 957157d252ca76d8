/*
 * Implements NotifMessageDao over a RoomDatabase for table_notif_message, whose rows hold 26
 * columns. Writes go through one insert adapter built in init. It binds each nullable field as
 * text or NULL, stores the two Boolean flags as 1 or 0, and turns labels into text with the shared
 * converter. Some reads are handed to NotifMessageQuery and DatabaseQueryTask. The others prepare
 * their own statement, resolve every column index by name, map each row field by field, and close
 * the statement in finally. The Flow methods use createFlow, which reruns the same block whenever
 * the table changes, so each emission reflects the current rows.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import com.dormerix.app.database.converters.LocalizedStringsConverter
import com.dormerix.app.database.model.NotifMessageEntity
import com.dormerix.app.model.LocalizedStrings
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.dao.DatabaseQueryTask
import app.dao.NotifMessageQuery
import com.urbanairship.cache.CallbackDispatcher
import kotlinx.coroutines.flow.Flow

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class NotifMessageDao_Impl(
    database: RoomDatabase,
) : NotifMessageDao {
    private val database: RoomDatabase

    /**
     * Built in init and public, so code outside the class can run it on a connection. Its INSERT
     * OR REPLACE makes a second insert with the same key overwrite the stored row rather than
     * fail.
     */
    val insertAdapter: EntityInsertAdapter<NotifMessageEntity>

    /**
     * Used in both directions. bind encodes labels with fromLocalizedStrings, and every read
     * decodes them with toLocalizedStrings. The two must agree on the text format, or stored
     * labels stop decoding to what was written.
     */
    val converter: LocalizedStringsConverter = LocalizedStringsConverter()

    /**
     * database is assigned first, then the adapter is created. The adapter is an anonymous inner
     * object, so its bind reads converter from this instance each time it runs.
     */
    init {
        this.database = database
        this.insertAdapter =
            object : EntityInsertAdapter<NotifMessageEntity>() {
                // The 26 column names are listed in the order their placeholders appear. bind
                // numbers them the same way, from id at 1 through read at 26, so adding or moving
                // a column means changing the list and bind together.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `table_notif_message` (`id`,`origin_type`,`origin_id`,`target_type`,`target_id`,`entity_id`,`labels`,`data_type`,`origin_idea`,`origin_user`,`origin_question`,`origin_story`,`origin_message`,`origin_entity`,`target_idea`,`target_user`,`target_question`,`target_story`,`target_message`,`target_entity`,`target_chat`,`deeplink`,`home_show`,`sent_at`,`created_at`,`read`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Each nullable field is tested first. A null field is bound with bindNull and
                // anything else is bound as text, so an absent value is stored as SQL NULL, not as
                // an empty string.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: NotifMessageEntity,
                ) {
                    // id is the one field bound without a null check, so every inserted message
                    // must carry it.
                    statement.bindText(1, entity.id)
                    if (entity.origin_type == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, entity.origin_type!!)
                    }
                    if (entity.origin_id == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, entity.origin_id!!)
                    }
                    if (entity.target_type == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, entity.target_type!!)
                    }
                    if (entity.target_id == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, entity.target_id!!)
                    }
                    // A message stored with a NULL entity_id is never returned by the entity
                    // queries, because entity_id = ? is not true for NULL.
                    if (entity.entity_id == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, entity.entity_id!!)
                    }
                    // labels is stored as JSON text. A null result from the converter is written as SQL
                    // NULL.
                    val _tmp_labels: LocalizedStrings? = entity.labels
                    val _tmp_1: String? = converter.fromLocalizedStrings(_tmp_labels)
                    if (_tmp_1 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmp_1)
                    }
                    // data_type through deeplink (placeholders 8 to 22) and sent_at and created_at
                    // (24 and 25) follow the same test-then-bind pattern. Each goes to the
                    // placeholder of its position in the column list.
                    if (entity.data_type == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, entity.data_type!!)
                    }
                    if (entity.origin_idea == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, entity.origin_idea!!)
                    }
                    if (entity.origin_user == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, entity.origin_user!!)
                    }
                    if (entity.origin_question == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, entity.origin_question!!)
                    }
                    if (entity.origin_story == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, entity.origin_story!!)
                    }
                    if (entity.origin_message == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, entity.origin_message!!)
                    }
                    if (entity.origin_entity == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, entity.origin_entity!!)
                    }
                    if (entity.target_idea == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, entity.target_idea!!)
                    }
                    if (entity.target_user == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, entity.target_user!!)
                    }
                    if (entity.target_question == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, entity.target_question!!)
                    }
                    if (entity.target_story == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, entity.target_story!!)
                    }
                    if (entity.target_message == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, entity.target_message!!)
                    }
                    if (entity.target_entity == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, entity.target_entity!!)
                    }
                    if (entity.target_chat == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindText(21, entity.target_chat!!)
                    }
                    if (entity.deeplink == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindText(22, entity.deeplink!!)
                    }
                    // home_show keeps three states: null is bound as NULL, true as 1 and false as
                    // 0. The read paths turn NULL back into null and any non-zero value into true.
                    val _tmp_2: Int?
                    val _tmp_3: Boolean? = entity.home_show
                    _tmp_2 = if (_tmp_3 == null) {
                        null
                    } else {
                        if (_tmp_3) 1 else 0
                    }
                    if (_tmp_2 == null) {
                        statement.bindNull(23)
                    } else {
                        // The Int is widened to Long because bindLong is the integer binding the
                        // statement provides.
                        statement.bindLong(23, _tmp_2.toLong())
                    }
                    if (entity.sent_at == null) {
                        statement.bindNull(24)
                    } else {
                        statement.bindText(24, entity.sent_at!!)
                    }
                    if (entity.created_at == null) {
                        statement.bindNull(25)
                    } else {
                        statement.bindText(25, entity.created_at!!)
                    }
                    // read uses the same mapping. A message inserted with read = false is stored
                    // as 0, so observeUnreadCount counts it until markAsRead sets the column to 1.
                    // A message inserted with read = null is stored as NULL and is never counted.
                    val _tmp_4: Int?
                    val _tmp_5: Boolean? = entity.read
                    _tmp_4 =
                        if (_tmp_5 == null) {
                            null
                        } else {
                            if (_tmp_5) 1 else 0
                        }
                    if (_tmp_4 == null) {
                        statement.bindNull(26)
                    } else {
                        statement.bindLong(26, _tmp_4.toLong())
                    }
                }
            }
    }

    /**
     * Opened as a writable transaction, with read-only false and in-transaction true. The row
     * itself is written by CallbackDispatcher, which receives 28, this object and the message.
     */
    override fun insert(notifMessage: NotifMessageEntity) {
        performBlocking(database, false, true, CallbackDispatcher(28, this, notifMessage))
    }

    /**
     * The entity's message with the latest sent_at, or null when it has none.
     */
    override fun findByEntityId(entityId: String): NotifMessageEntity? =
        performBlocking(database, true, false, NotifMessageQuery(entityId, this, 1)) as NotifMessageEntity?

    /**
     * The entity's messages, latest sent_at first; emits again whenever the table changes.
     */
    override fun observeAllByEntityId(entityId: String): Flow<List<NotifMessageEntity>> =
        createFlow(database, false, arrayOf("table_notif_message"), NotifMessageQuery(entityId, this, 2)) as Flow<List<NotifMessageEntity>>

    /**
     * Returns the number of changed rows, 0 when no message has the id.
     */
    override fun markAsRead(id: String): Int =
        performBlocking(database, false, true, DatabaseQueryTask(id, 2)) as Int

    /**
     * Runs outside a transaction, and the count is recomputed whenever table_notif_message is
     * invalidated. Marking one of the entity's unread messages read therefore lowers the next
     * emitted value, for example from 3 to 2.
     */
    override fun observeUnreadCount(entityId: String): Flow<Int> =
        createFlow(database, false, arrayOf("table_notif_message"), DatabaseQueryTask(entityId, 1)) as Flow<Int>

    /**
     * COUNT(*) without GROUP BY returns exactly one row, so step() is true and the result is the
     * count itself. That count is 0 when no message has the id, and the 0 in the else branch only
     * serves as a fallback.
     */
    override fun countById(id: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM table_notif_message WHERE id = ?"
        // Opened with read-only false and in-transaction true, unlike the read-only getters below.
        return performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                val _result: Int
                if (_stmt.step()) {
                    // Column 0 is the only column of the result. The count arrives as a Long and
                    // is narrowed to Int.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                // return@performBlocking leaves only the lambda. Its value becomes the result of
                // performBlocking once the finally block has closed the statement.
                return@performBlocking _result
            } finally {
                // close runs on both the normal and the exceptional path, so a failed bind or step
                // does not leave the statement open.
                _stmt.close()
            }
        }
    }

    /**
     * Reads on a read-only connection outside a transaction. At most one row is stepped, and null
     * is returned when no message has the id.
     */
    override fun getById(notifMessageId: String): NotifMessageEntity? {
        val _sql: String = "SELECT * FROM table_notif_message WHERE id = ? LIMIT 1"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, notifMessageId)
                // All 26 indexes are resolved by name before the first step. A renamed or missing
                // column makes getColumnIndexOrThrow throw here, and the finally block still
                // closes the statement.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOriginType: Int = getColumnIndexOrThrow(_stmt, "origin_type")
                val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
                val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "target_type")
                val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "target_id")
                val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                // labels is the only column decoded through the converter. Every other text column
                // is read as a plain string.
                val _columnIndexOfLabels: Int = getColumnIndexOrThrow(_stmt, "labels")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfOriginIdea: Int = getColumnIndexOrThrow(_stmt, "origin_idea")
                val _columnIndexOfOriginUser: Int = getColumnIndexOrThrow(_stmt, "origin_user")
                val _columnIndexOfOriginQuestion: Int = getColumnIndexOrThrow(_stmt, "origin_question")
                val _columnIndexOfOriginStory: Int = getColumnIndexOrThrow(_stmt, "origin_story")
                val _columnIndexOfOriginMessage: Int = getColumnIndexOrThrow(_stmt, "origin_message")
                val _columnIndexOfOriginEntity: Int = getColumnIndexOrThrow(_stmt, "origin_entity")
                val _columnIndexOfTargetIdea: Int = getColumnIndexOrThrow(_stmt, "target_idea")
                val _columnIndexOfTargetUser: Int = getColumnIndexOrThrow(_stmt, "target_user")
                val _columnIndexOfTargetQuestion: Int = getColumnIndexOrThrow(_stmt, "target_question")
                val _columnIndexOfTargetStory: Int = getColumnIndexOrThrow(_stmt, "target_story")
                val _columnIndexOfTargetMessage: Int = getColumnIndexOrThrow(_stmt, "target_message")
                val _columnIndexOfTargetEntity: Int = getColumnIndexOrThrow(_stmt, "target_entity")
                val _columnIndexOfTargetChat: Int = getColumnIndexOrThrow(_stmt, "target_chat")
                val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfHomeShow: Int = getColumnIndexOrThrow(_stmt, "home_show")
                val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
                // _result is a val assigned in exactly one branch of the if below.
                val _result: NotifMessageEntity?
                if (_stmt.step()) {
                    // Each nullable column is tested with isNull and read only when set, so NULL
                    // becomes Kotlin null rather than an empty string or 0. labels reaches the
                    // converter as text or null. For home_show and read, a stored 1 reads as true,
                    // 0 as false and NULL as null.
                    _result = NotifMessageEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        origin_type = if (_stmt.isNull(_columnIndexOfOriginType)) null else _stmt.getText(_columnIndexOfOriginType),
                        origin_id = if (_stmt.isNull(_columnIndexOfOriginId)) null else _stmt.getText(_columnIndexOfOriginId),
                        target_type = if (_stmt.isNull(_columnIndexOfTargetType)) null else _stmt.getText(_columnIndexOfTargetType),
                        target_id = if (_stmt.isNull(_columnIndexOfTargetId)) null else _stmt.getText(_columnIndexOfTargetId),
                        entity_id = if (_stmt.isNull(_columnIndexOfEntityId)) null else _stmt.getText(_columnIndexOfEntityId),
                        labels = converter.toLocalizedStrings(if (_stmt.isNull(_columnIndexOfLabels)) null else _stmt.getText(_columnIndexOfLabels)),
                        data_type = if (_stmt.isNull(_columnIndexOfDataType)) null else _stmt.getText(_columnIndexOfDataType),
                        origin_idea = if (_stmt.isNull(_columnIndexOfOriginIdea)) null else _stmt.getText(_columnIndexOfOriginIdea),
                        origin_user = if (_stmt.isNull(_columnIndexOfOriginUser)) null else _stmt.getText(_columnIndexOfOriginUser),
                        origin_question = if (_stmt.isNull(_columnIndexOfOriginQuestion)) null else _stmt.getText(_columnIndexOfOriginQuestion),
                        origin_story = if (_stmt.isNull(_columnIndexOfOriginStory)) null else _stmt.getText(_columnIndexOfOriginStory),
                        origin_message = if (_stmt.isNull(_columnIndexOfOriginMessage)) null else _stmt.getText(_columnIndexOfOriginMessage),
                        origin_entity = if (_stmt.isNull(_columnIndexOfOriginEntity)) null else _stmt.getText(_columnIndexOfOriginEntity),
                        target_idea = if (_stmt.isNull(_columnIndexOfTargetIdea)) null else _stmt.getText(_columnIndexOfTargetIdea),
                        target_user = if (_stmt.isNull(_columnIndexOfTargetUser)) null else _stmt.getText(_columnIndexOfTargetUser),
                        target_question = if (_stmt.isNull(_columnIndexOfTargetQuestion)) null else _stmt.getText(_columnIndexOfTargetQuestion),
                        target_story = if (_stmt.isNull(_columnIndexOfTargetStory)) null else _stmt.getText(_columnIndexOfTargetStory),
                        target_message = if (_stmt.isNull(_columnIndexOfTargetMessage)) null else _stmt.getText(_columnIndexOfTargetMessage),
                        target_entity = if (_stmt.isNull(_columnIndexOfTargetEntity)) null else _stmt.getText(_columnIndexOfTargetEntity),
                        target_chat = if (_stmt.isNull(_columnIndexOfTargetChat)) null else _stmt.getText(_columnIndexOfTargetChat),
                        deeplink = if (_stmt.isNull(_columnIndexOfDeeplink)) null else _stmt.getText(_columnIndexOfDeeplink),
                        home_show = if (_stmt.isNull(_columnIndexOfHomeShow)) null else _stmt.getLong(_columnIndexOfHomeShow).toInt() != 0,
                        sent_at = if (_stmt.isNull(_columnIndexOfSentAt)) null else _stmt.getText(_columnIndexOfSentAt),
                        created_at = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt),
                        read = if (_stmt.isNull(_columnIndexOfRead)) null else _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                    )
                } else {
                    // step() was false, so the id matched nothing.
                    _result = null
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same row mapping as getById, but matched on entity_id. With LIMIT 1 and no ORDER BY, SQLite
     * decides which of the entity's messages is returned. findByEntityId is the variant that picks
     * the latest sent_at.
     */
    override fun getByEntityId(entityId: String): NotifMessageEntity? {
        val _sql: String = "SELECT * FROM table_notif_message WHERE entity_id = ? LIMIT 1"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, entityId)
                // Indexes are resolved again on every call and nothing is cached, so each call
                // reads the table's current columns.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOriginType: Int = getColumnIndexOrThrow(_stmt, "origin_type")
                val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
                val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "target_type")
                val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "target_id")
                val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                val _columnIndexOfLabels: Int = getColumnIndexOrThrow(_stmt, "labels")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfOriginIdea: Int = getColumnIndexOrThrow(_stmt, "origin_idea")
                val _columnIndexOfOriginUser: Int = getColumnIndexOrThrow(_stmt, "origin_user")
                val _columnIndexOfOriginQuestion: Int = getColumnIndexOrThrow(_stmt, "origin_question")
                val _columnIndexOfOriginStory: Int = getColumnIndexOrThrow(_stmt, "origin_story")
                val _columnIndexOfOriginMessage: Int = getColumnIndexOrThrow(_stmt, "origin_message")
                val _columnIndexOfOriginEntity: Int = getColumnIndexOrThrow(_stmt, "origin_entity")
                val _columnIndexOfTargetIdea: Int = getColumnIndexOrThrow(_stmt, "target_idea")
                val _columnIndexOfTargetUser: Int = getColumnIndexOrThrow(_stmt, "target_user")
                val _columnIndexOfTargetQuestion: Int = getColumnIndexOrThrow(_stmt, "target_question")
                val _columnIndexOfTargetStory: Int = getColumnIndexOrThrow(_stmt, "target_story")
                val _columnIndexOfTargetMessage: Int = getColumnIndexOrThrow(_stmt, "target_message")
                val _columnIndexOfTargetEntity: Int = getColumnIndexOrThrow(_stmt, "target_entity")
                val _columnIndexOfTargetChat: Int = getColumnIndexOrThrow(_stmt, "target_chat")
                val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfHomeShow: Int = getColumnIndexOrThrow(_stmt, "home_show")
                val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
                val _result: NotifMessageEntity?
                if (_stmt.step()) {
                    // Only the first matching row is mapped. The statement is not stepped again,
                    // so the entity's other messages are ignored.
                    _result = NotifMessageEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        origin_type = if (_stmt.isNull(_columnIndexOfOriginType)) null else _stmt.getText(_columnIndexOfOriginType),
                        origin_id = if (_stmt.isNull(_columnIndexOfOriginId)) null else _stmt.getText(_columnIndexOfOriginId),
                        target_type = if (_stmt.isNull(_columnIndexOfTargetType)) null else _stmt.getText(_columnIndexOfTargetType),
                        target_id = if (_stmt.isNull(_columnIndexOfTargetId)) null else _stmt.getText(_columnIndexOfTargetId),
                        entity_id = if (_stmt.isNull(_columnIndexOfEntityId)) null else _stmt.getText(_columnIndexOfEntityId),
                        labels = converter.toLocalizedStrings(if (_stmt.isNull(_columnIndexOfLabels)) null else _stmt.getText(_columnIndexOfLabels)),
                        data_type = if (_stmt.isNull(_columnIndexOfDataType)) null else _stmt.getText(_columnIndexOfDataType),
                        origin_idea = if (_stmt.isNull(_columnIndexOfOriginIdea)) null else _stmt.getText(_columnIndexOfOriginIdea),
                        origin_user = if (_stmt.isNull(_columnIndexOfOriginUser)) null else _stmt.getText(_columnIndexOfOriginUser),
                        origin_question = if (_stmt.isNull(_columnIndexOfOriginQuestion)) null else _stmt.getText(_columnIndexOfOriginQuestion),
                        origin_story = if (_stmt.isNull(_columnIndexOfOriginStory)) null else _stmt.getText(_columnIndexOfOriginStory),
                        origin_message = if (_stmt.isNull(_columnIndexOfOriginMessage)) null else _stmt.getText(_columnIndexOfOriginMessage),
                        origin_entity = if (_stmt.isNull(_columnIndexOfOriginEntity)) null else _stmt.getText(_columnIndexOfOriginEntity),
                        target_idea = if (_stmt.isNull(_columnIndexOfTargetIdea)) null else _stmt.getText(_columnIndexOfTargetIdea),
                        target_user = if (_stmt.isNull(_columnIndexOfTargetUser)) null else _stmt.getText(_columnIndexOfTargetUser),
                        target_question = if (_stmt.isNull(_columnIndexOfTargetQuestion)) null else _stmt.getText(_columnIndexOfTargetQuestion),
                        target_story = if (_stmt.isNull(_columnIndexOfTargetStory)) null else _stmt.getText(_columnIndexOfTargetStory),
                        target_message = if (_stmt.isNull(_columnIndexOfTargetMessage)) null else _stmt.getText(_columnIndexOfTargetMessage),
                        target_entity = if (_stmt.isNull(_columnIndexOfTargetEntity)) null else _stmt.getText(_columnIndexOfTargetEntity),
                        target_chat = if (_stmt.isNull(_columnIndexOfTargetChat)) null else _stmt.getText(_columnIndexOfTargetChat),
                        deeplink = if (_stmt.isNull(_columnIndexOfDeeplink)) null else _stmt.getText(_columnIndexOfDeeplink),
                        home_show = if (_stmt.isNull(_columnIndexOfHomeShow)) null else _stmt.getLong(_columnIndexOfHomeShow).toInt() != 0,
                        sent_at = if (_stmt.isNull(_columnIndexOfSentAt)) null else _stmt.getText(_columnIndexOfSentAt),
                        created_at = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt),
                        read = if (_stmt.isNull(_columnIndexOfRead)) null else _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                    )
                } else {
                    // The entity has no messages at all.
                    _result = null
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the getByEntityId query inside createFlow. The block runs once when the Flow is
     * collected and again after each change to table_notif_message. The Flow therefore emits the
     * current first row, or null once the entity's messages are gone.
     */
    override fun observeByEntityId(entityId: String): Flow<NotifMessageEntity?> {
        val _sql: String = "SELECT * FROM table_notif_message WHERE entity_id = ? LIMIT 1"
        // false means the block is not wrapped in a transaction. The array names the only table
        // whose invalidation triggers a rerun.
        return createFlow(database, false, arrayOf("table_notif_message")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // entityId is captured by the lambda and bound again on every rerun, since each
                // run prepares a fresh statement.
                _stmt.bindText(1, entityId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOriginType: Int = getColumnIndexOrThrow(_stmt, "origin_type")
                val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
                val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "target_type")
                val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "target_id")
                val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                val _columnIndexOfLabels: Int = getColumnIndexOrThrow(_stmt, "labels")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfOriginIdea: Int = getColumnIndexOrThrow(_stmt, "origin_idea")
                val _columnIndexOfOriginUser: Int = getColumnIndexOrThrow(_stmt, "origin_user")
                val _columnIndexOfOriginQuestion: Int = getColumnIndexOrThrow(_stmt, "origin_question")
                val _columnIndexOfOriginStory: Int = getColumnIndexOrThrow(_stmt, "origin_story")
                val _columnIndexOfOriginMessage: Int = getColumnIndexOrThrow(_stmt, "origin_message")
                val _columnIndexOfOriginEntity: Int = getColumnIndexOrThrow(_stmt, "origin_entity")
                val _columnIndexOfTargetIdea: Int = getColumnIndexOrThrow(_stmt, "target_idea")
                val _columnIndexOfTargetUser: Int = getColumnIndexOrThrow(_stmt, "target_user")
                val _columnIndexOfTargetQuestion: Int = getColumnIndexOrThrow(_stmt, "target_question")
                val _columnIndexOfTargetStory: Int = getColumnIndexOrThrow(_stmt, "target_story")
                val _columnIndexOfTargetMessage: Int = getColumnIndexOrThrow(_stmt, "target_message")
                val _columnIndexOfTargetEntity: Int = getColumnIndexOrThrow(_stmt, "target_entity")
                val _columnIndexOfTargetChat: Int = getColumnIndexOrThrow(_stmt, "target_chat")
                val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfHomeShow: Int = getColumnIndexOrThrow(_stmt, "home_show")
                val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
                // From here on the mapping repeats getById, getByEntityId and getAllByEntityId. A
                // change to the columns must be made in all four copies, and in the insert
                // adapter's query and bind.
                val _result: NotifMessageEntity?
                if (_stmt.step()) {
                    _result = NotifMessageEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        origin_type = if (_stmt.isNull(_columnIndexOfOriginType)) null else _stmt.getText(_columnIndexOfOriginType),
                        origin_id = if (_stmt.isNull(_columnIndexOfOriginId)) null else _stmt.getText(_columnIndexOfOriginId),
                        target_type = if (_stmt.isNull(_columnIndexOfTargetType)) null else _stmt.getText(_columnIndexOfTargetType),
                        target_id = if (_stmt.isNull(_columnIndexOfTargetId)) null else _stmt.getText(_columnIndexOfTargetId),
                        entity_id = if (_stmt.isNull(_columnIndexOfEntityId)) null else _stmt.getText(_columnIndexOfEntityId),
                        labels = converter.toLocalizedStrings(if (_stmt.isNull(_columnIndexOfLabels)) null else _stmt.getText(_columnIndexOfLabels)),
                        data_type = if (_stmt.isNull(_columnIndexOfDataType)) null else _stmt.getText(_columnIndexOfDataType),
                        origin_idea = if (_stmt.isNull(_columnIndexOfOriginIdea)) null else _stmt.getText(_columnIndexOfOriginIdea),
                        origin_user = if (_stmt.isNull(_columnIndexOfOriginUser)) null else _stmt.getText(_columnIndexOfOriginUser),
                        origin_question = if (_stmt.isNull(_columnIndexOfOriginQuestion)) null else _stmt.getText(_columnIndexOfOriginQuestion),
                        origin_story = if (_stmt.isNull(_columnIndexOfOriginStory)) null else _stmt.getText(_columnIndexOfOriginStory),
                        origin_message = if (_stmt.isNull(_columnIndexOfOriginMessage)) null else _stmt.getText(_columnIndexOfOriginMessage),
                        origin_entity = if (_stmt.isNull(_columnIndexOfOriginEntity)) null else _stmt.getText(_columnIndexOfOriginEntity),
                        target_idea = if (_stmt.isNull(_columnIndexOfTargetIdea)) null else _stmt.getText(_columnIndexOfTargetIdea),
                        target_user = if (_stmt.isNull(_columnIndexOfTargetUser)) null else _stmt.getText(_columnIndexOfTargetUser),
                        target_question = if (_stmt.isNull(_columnIndexOfTargetQuestion)) null else _stmt.getText(_columnIndexOfTargetQuestion),
                        target_story = if (_stmt.isNull(_columnIndexOfTargetStory)) null else _stmt.getText(_columnIndexOfTargetStory),
                        target_message = if (_stmt.isNull(_columnIndexOfTargetMessage)) null else _stmt.getText(_columnIndexOfTargetMessage),
                        target_entity = if (_stmt.isNull(_columnIndexOfTargetEntity)) null else _stmt.getText(_columnIndexOfTargetEntity),
                        target_chat = if (_stmt.isNull(_columnIndexOfTargetChat)) null else _stmt.getText(_columnIndexOfTargetChat),
                        deeplink = if (_stmt.isNull(_columnIndexOfDeeplink)) null else _stmt.getText(_columnIndexOfDeeplink),
                        home_show = if (_stmt.isNull(_columnIndexOfHomeShow)) null else _stmt.getLong(_columnIndexOfHomeShow).toInt() != 0,
                        sent_at = if (_stmt.isNull(_columnIndexOfSentAt)) null else _stmt.getText(_columnIndexOfSentAt),
                        created_at = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt),
                        read = if (_stmt.isNull(_columnIndexOfRead)) null else _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                    )
                } else {
                    _result = null
                }
                // The value returned from the block becomes the Flow's next emission.
                return@createFlow _result
            } finally {
                // Closed after every run, so no statement is held open between emissions.
                _stmt.close()
            }
        }
    }

    /**
     * Writable transaction. One DELETE removes every message of the entity, and an entity with no
     * messages removes nothing without raising an error.
     */
    override fun deleteByEntityId(entityId: String) {
        val _sql: String = "DELETE FROM table_notif_message WHERE entity_id = ?"
        performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, entityId)
                // The single step executes the DELETE. Its return value is ignored, and the number
                // of removed rows is not reported.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Unlike observeAllByEntityId there is no ORDER BY, so the list comes in whatever order SQLite
     * steps the rows. No match gives an empty list, never null.
     */
    override fun getAllByEntityId(entityId: String): List<NotifMessageEntity> {
        val _sql: String = "SELECT * FROM table_notif_message WHERE entity_id = ?"
        // Read-only and outside a transaction. Every row is copied into entities before the
        // statement closes, so the returned list does not depend on the statement afterwards.
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, entityId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOriginType: Int = getColumnIndexOrThrow(_stmt, "origin_type")
                val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
                val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "target_type")
                val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "target_id")
                val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                val _columnIndexOfLabels: Int = getColumnIndexOrThrow(_stmt, "labels")
                val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "data_type")
                val _columnIndexOfOriginIdea: Int = getColumnIndexOrThrow(_stmt, "origin_idea")
                val _columnIndexOfOriginUser: Int = getColumnIndexOrThrow(_stmt, "origin_user")
                val _columnIndexOfOriginQuestion: Int = getColumnIndexOrThrow(_stmt, "origin_question")
                val _columnIndexOfOriginStory: Int = getColumnIndexOrThrow(_stmt, "origin_story")
                val _columnIndexOfOriginMessage: Int = getColumnIndexOrThrow(_stmt, "origin_message")
                val _columnIndexOfOriginEntity: Int = getColumnIndexOrThrow(_stmt, "origin_entity")
                val _columnIndexOfTargetIdea: Int = getColumnIndexOrThrow(_stmt, "target_idea")
                val _columnIndexOfTargetUser: Int = getColumnIndexOrThrow(_stmt, "target_user")
                val _columnIndexOfTargetQuestion: Int = getColumnIndexOrThrow(_stmt, "target_question")
                val _columnIndexOfTargetStory: Int = getColumnIndexOrThrow(_stmt, "target_story")
                val _columnIndexOfTargetMessage: Int = getColumnIndexOrThrow(_stmt, "target_message")
                val _columnIndexOfTargetEntity: Int = getColumnIndexOrThrow(_stmt, "target_entity")
                val _columnIndexOfTargetChat: Int = getColumnIndexOrThrow(_stmt, "target_chat")
                val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfHomeShow: Int = getColumnIndexOrThrow(_stmt, "home_show")
                val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sent_at")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
                // Starts empty and stays empty when the first step() is false.
                val _result: MutableList<NotifMessageEntity> = mutableListOf()
                // Steps until no rows remain, mapping each row by the same field rules as getById
                // and appending it in step order.
                while (_stmt.step()) {
                    val _item: NotifMessageEntity = NotifMessageEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        origin_type = if (_stmt.isNull(_columnIndexOfOriginType)) null else _stmt.getText(_columnIndexOfOriginType),
                        origin_id = if (_stmt.isNull(_columnIndexOfOriginId)) null else _stmt.getText(_columnIndexOfOriginId),
                        target_type = if (_stmt.isNull(_columnIndexOfTargetType)) null else _stmt.getText(_columnIndexOfTargetType),
                        target_id = if (_stmt.isNull(_columnIndexOfTargetId)) null else _stmt.getText(_columnIndexOfTargetId),
                        entity_id = if (_stmt.isNull(_columnIndexOfEntityId)) null else _stmt.getText(_columnIndexOfEntityId),
                        labels = converter.toLocalizedStrings(if (_stmt.isNull(_columnIndexOfLabels)) null else _stmt.getText(_columnIndexOfLabels)),
                        data_type = if (_stmt.isNull(_columnIndexOfDataType)) null else _stmt.getText(_columnIndexOfDataType),
                        origin_idea = if (_stmt.isNull(_columnIndexOfOriginIdea)) null else _stmt.getText(_columnIndexOfOriginIdea),
                        origin_user = if (_stmt.isNull(_columnIndexOfOriginUser)) null else _stmt.getText(_columnIndexOfOriginUser),
                        origin_question = if (_stmt.isNull(_columnIndexOfOriginQuestion)) null else _stmt.getText(_columnIndexOfOriginQuestion),
                        origin_story = if (_stmt.isNull(_columnIndexOfOriginStory)) null else _stmt.getText(_columnIndexOfOriginStory),
                        origin_message = if (_stmt.isNull(_columnIndexOfOriginMessage)) null else _stmt.getText(_columnIndexOfOriginMessage),
                        origin_entity = if (_stmt.isNull(_columnIndexOfOriginEntity)) null else _stmt.getText(_columnIndexOfOriginEntity),
                        target_idea = if (_stmt.isNull(_columnIndexOfTargetIdea)) null else _stmt.getText(_columnIndexOfTargetIdea),
                        target_user = if (_stmt.isNull(_columnIndexOfTargetUser)) null else _stmt.getText(_columnIndexOfTargetUser),
                        target_question = if (_stmt.isNull(_columnIndexOfTargetQuestion)) null else _stmt.getText(_columnIndexOfTargetQuestion),
                        target_story = if (_stmt.isNull(_columnIndexOfTargetStory)) null else _stmt.getText(_columnIndexOfTargetStory),
                        target_message = if (_stmt.isNull(_columnIndexOfTargetMessage)) null else _stmt.getText(_columnIndexOfTargetMessage),
                        target_entity = if (_stmt.isNull(_columnIndexOfTargetEntity)) null else _stmt.getText(_columnIndexOfTargetEntity),
                        target_chat = if (_stmt.isNull(_columnIndexOfTargetChat)) null else _stmt.getText(_columnIndexOfTargetChat),
                        deeplink = if (_stmt.isNull(_columnIndexOfDeeplink)) null else _stmt.getText(_columnIndexOfDeeplink),
                        home_show = if (_stmt.isNull(_columnIndexOfHomeShow)) null else _stmt.getLong(_columnIndexOfHomeShow).toInt() != 0,
                        sent_at = if (_stmt.isNull(_columnIndexOfSentAt)) null else _stmt.getText(_columnIndexOfSentAt),
                        created_at = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt),
                        read = if (_stmt.isNull(_columnIndexOfRead)) null else _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                    )
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits how many rows hold the given value in the id column. For example, it emits 0 before a
     * message with that id is inserted and the new count afterwards, recounted on every change to
     * table_notif_message.
     */
    override fun observeById(entityId: String): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM table_notif_message WHERE id = ?"
        // Unlike countById, createFlow reruns this read on each table change, so collectors see
        // the count move without calling again.
        return createFlow(database, false, arrayOf("table_notif_message")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, entityId)
                val _result: Int
                if (_stmt.step()) {
                    // Same single-row COUNT read as countById, narrowed from Long to Int.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object
}
