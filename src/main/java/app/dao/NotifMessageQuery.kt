/*
 * Reads rows of table_notif_message into NotifMessageEntity objects on a connection it is handed,
 * choosing one of three queries by mode. invoke is the only entry point: modes 0 and 2 return
 * every row whose entity_id equals entityId, largest sent_at first; mode 1 returns just the first
 * row of that ordering or null; any other mode matches entityId against the id column and returns
 * that row or null. All three queries bind the same entityId string as their single parameter and
 * map columns by name into the same 26 constructor arguments. The two integer flag columns become
 * nullable Booleans, and the labels text goes through the DAO's converter. Callers receive Any?
 * and must cast according to the mode they passed.
 */
package app.dao

import com.dormerix.app.database.NotifMessageDao_Impl
import com.dormerix.app.database.model.NotifMessageEntity
import com.dormerix.app.model.LocalizedStrings
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/**
 * entityId is the one value bound in every query, mode selects which query invoke runs, and dao is
 * used only for its converter on the labels column.
 */
class NotifMessageQuery(val entityId: String, val dao: NotifMessageDao_Impl, val mode: Int) : (SQLiteConnection) -> Any? {

    /**
     * Filters on the id column, not entity_id, so in this path the entityId field must hold a row
     * id. Returns null when no row matches; if several rows share the id, only the first one
     * SQLite yields is read and the rest are ignored.
     */
    private fun SQLiteConnection.queryOneEntity(): NotifMessageEntity? {
        // use closes the prepared statement when the block ends, also when a column lookup or read
        // throws, and the block's last expression becomes the method's return value.
        return prepare("SELECT * FROM table_notif_message WHERE id = ?").use { statement ->
            statement.bindText(1, entityId)
            // getColumnIndexOrThrow throws when the SELECT * result has no column of that name, so
            // a table lacking any of these 26 columns fails here before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            // Resolving each position by name keeps the mapping independent of where the column
            // sits in the SELECT * result, which follows the table's own column order.
            val _columnIndexOfOriginType: Int = getColumnIndexOrThrow(statement, "origin_type")
            val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(statement, "origin_id")
            val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(statement, "target_type")
            val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(statement, "target_id")
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(statement, "entity_id")
            // Only the column position is taken here; the raw labels text is read later and
            // converted before it reaches the entity.
            val _columnIndexOfLabels: Int = getColumnIndexOrThrow(statement, "labels")
            val _columnIndexOfDataType: Int = getColumnIndexOrThrow(statement, "data_type")
            val _columnIndexOfOriginIdea: Int = getColumnIndexOrThrow(statement, "origin_idea")
            val _columnIndexOfOriginUser: Int = getColumnIndexOrThrow(statement, "origin_user")
            val _columnIndexOfOriginQuestion: Int = getColumnIndexOrThrow(statement, "origin_question")
            val _columnIndexOfOriginStory: Int = getColumnIndexOrThrow(statement, "origin_story")
            val _columnIndexOfOriginMessage: Int = getColumnIndexOrThrow(statement, "origin_message")
            val _columnIndexOfOriginEntity: Int = getColumnIndexOrThrow(statement, "origin_entity")
            val _columnIndexOfTargetIdea: Int = getColumnIndexOrThrow(statement, "target_idea")
            val _columnIndexOfTargetUser: Int = getColumnIndexOrThrow(statement, "target_user")
            val _columnIndexOfTargetQuestion: Int = getColumnIndexOrThrow(statement, "target_question")
            val _columnIndexOfTargetStory: Int = getColumnIndexOrThrow(statement, "target_story")
            val _columnIndexOfTargetMessage: Int = getColumnIndexOrThrow(statement, "target_message")
            val _columnIndexOfTargetEntity: Int = getColumnIndexOrThrow(statement, "target_entity")
            val _columnIndexOfTargetChat: Int = getColumnIndexOrThrow(statement, "target_chat")
            val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(statement, "deeplink")
            val _columnIndexOfHomeShow: Int = getColumnIndexOrThrow(statement, "home_show")
            val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(statement, "sent_at")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "created_at")
            // The column is named read while the constructor value it fills is the isRead flag.
            val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(statement, "read")
            
            // step() returns true only when a row is available; on false the whole expression
            // yields the null branch at the end.
            val _result = if (statement.step()) {
                // Declaring the val first and assigning it on the next line is allowed because it
                // is assigned exactly once on every path.
                val _tmpId: String
                // id is read without an isNull check because the entity's first parameter is a
                // non-null String.
                _tmpId = statement.getText(_columnIndexOfId)
                val _tmpOriginType: String?
                if (statement.isNull(_columnIndexOfOriginType)) {
                    // A SQL NULL becomes Kotlin null and anything else is read as text; every
                    // nullable text column below follows this same pattern.
                    _tmpOriginType = null
                } else {
                    _tmpOriginType = statement.getText(_columnIndexOfOriginType)
                }
                val _tmpOriginId: String?
                if (statement.isNull(_columnIndexOfOriginId)) {
                    _tmpOriginId = null
                } else {
                    _tmpOriginId = statement.getText(_columnIndexOfOriginId)
                }
                val _tmpTargetType: String?
                if (statement.isNull(_columnIndexOfTargetType)) {
                    _tmpTargetType = null
                } else {
                    _tmpTargetType = statement.getText(_columnIndexOfTargetType)
                }
                val _tmpTargetId: String?
                if (statement.isNull(_columnIndexOfTargetId)) {
                    _tmpTargetId = null
                } else {
                    _tmpTargetId = statement.getText(_columnIndexOfTargetId)
                }
                // This query filters on id, so the entity_id read here has no tie to the bound
                // parameter and may be null or any value.
                val _tmpEntityId: String?
                if (statement.isNull(_columnIndexOfEntityId)) {
                    _tmpEntityId = null
                } else {
                    _tmpEntityId = statement.getText(_columnIndexOfEntityId)
                }
                val _tmpLabels: String?
                if (statement.isNull(_columnIndexOfLabels)) {
                    _tmpLabels = null
                } else {
                    _tmpLabels = statement.getText(_columnIndexOfLabels)
                }
                // The converter receives the raw labels text, which is null when the column is
                // NULL, and its LocalizedStrings? result is what the entity gets; the parsing
                // rules live in the DAO's converter.
                val _tmpLabels_1: LocalizedStrings? = dao.converter.toLocalizedStrings(_tmpLabels)
                val _tmpDataType: String?
                if (statement.isNull(_columnIndexOfDataType)) {
                    _tmpDataType = null
                } else {
                    _tmpDataType = statement.getText(_columnIndexOfDataType)
                }
                val _tmpOriginIdea: String?
                if (statement.isNull(_columnIndexOfOriginIdea)) {
                    _tmpOriginIdea = null
                } else {
                    _tmpOriginIdea = statement.getText(_columnIndexOfOriginIdea)
                }
                val _tmpOriginUser: String?
                if (statement.isNull(_columnIndexOfOriginUser)) {
                    _tmpOriginUser = null
                } else {
                    _tmpOriginUser = statement.getText(_columnIndexOfOriginUser)
                }
                val _tmpOriginQuestion: String?
                if (statement.isNull(_columnIndexOfOriginQuestion)) {
                    _tmpOriginQuestion = null
                } else {
                    _tmpOriginQuestion = statement.getText(_columnIndexOfOriginQuestion)
                }
                val _tmpOriginStory: String?
                if (statement.isNull(_columnIndexOfOriginStory)) {
                    _tmpOriginStory = null
                } else {
                    _tmpOriginStory = statement.getText(_columnIndexOfOriginStory)
                }
                val _tmpOriginMessage: String?
                if (statement.isNull(_columnIndexOfOriginMessage)) {
                    _tmpOriginMessage = null
                } else {
                    _tmpOriginMessage = statement.getText(_columnIndexOfOriginMessage)
                }
                val _tmpOriginEntity: String?
                if (statement.isNull(_columnIndexOfOriginEntity)) {
                    _tmpOriginEntity = null
                } else {
                    _tmpOriginEntity = statement.getText(_columnIndexOfOriginEntity)
                }
                val _tmpTargetIdea: String?
                if (statement.isNull(_columnIndexOfTargetIdea)) {
                    _tmpTargetIdea = null
                } else {
                    _tmpTargetIdea = statement.getText(_columnIndexOfTargetIdea)
                }
                val _tmpTargetUser: String?
                if (statement.isNull(_columnIndexOfTargetUser)) {
                    _tmpTargetUser = null
                } else {
                    _tmpTargetUser = statement.getText(_columnIndexOfTargetUser)
                }
                val _tmpTargetQuestion: String?
                if (statement.isNull(_columnIndexOfTargetQuestion)) {
                    _tmpTargetQuestion = null
                } else {
                    _tmpTargetQuestion = statement.getText(_columnIndexOfTargetQuestion)
                }
                val _tmpTargetStory: String?
                if (statement.isNull(_columnIndexOfTargetStory)) {
                    _tmpTargetStory = null
                } else {
                    _tmpTargetStory = statement.getText(_columnIndexOfTargetStory)
                }
                val _tmpTargetMessage: String?
                if (statement.isNull(_columnIndexOfTargetMessage)) {
                    _tmpTargetMessage = null
                } else {
                    _tmpTargetMessage = statement.getText(_columnIndexOfTargetMessage)
                }
                val _tmpTargetEntity: String?
                if (statement.isNull(_columnIndexOfTargetEntity)) {
                    _tmpTargetEntity = null
                } else {
                    _tmpTargetEntity = statement.getText(_columnIndexOfTargetEntity)
                }
                val _tmpTargetChat: String?
                if (statement.isNull(_columnIndexOfTargetChat)) {
                    _tmpTargetChat = null
                } else {
                    _tmpTargetChat = statement.getText(_columnIndexOfTargetChat)
                }
                val _tmpDeeplink: String?
                if (statement.isNull(_columnIndexOfDeeplink)) {
                    _tmpDeeplink = null
                } else {
                    _tmpDeeplink = statement.getText(_columnIndexOfDeeplink)
                }
                // home_show is stored as an integer and exposed as a three-state Boolean?: NULL
                // stays null, 0 becomes false, and any other value becomes true, so 1 and 2 both
                // give true.
                val _tmpHomeShow: Boolean?
                val _tmp: Int?
                if (statement.isNull(_columnIndexOfHomeShow)) {
                    _tmp = null
                } else {
                    // getLong reads the full 64-bit value and toInt keeps only its low 32 bits, so
                    // a stored 4294967296 becomes 0 and then false.
                    _tmp = statement.getLong(_columnIndexOfHomeShow).toInt()
                }
                // The null check comes before the comparison so that a missing flag stays null
                // instead of turning into false.
                _tmpHomeShow = if (_tmp == null) {
                    null
                } else {
                    _tmp != 0
                }
                val _tmpSentAt: String?
                if (statement.isNull(_columnIndexOfSentAt)) {
                    _tmpSentAt = null
                } else {
                    _tmpSentAt = statement.getText(_columnIndexOfSentAt)
                }
                val _tmpCreatedAt: String?
                if (statement.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = statement.getText(_columnIndexOfCreatedAt)
                }
                // The read flag uses the same mapping as home_show: NULL gives null, 0 gives
                // false, any other integer gives true.
                val _tmpIsRead: Boolean?
                val _tmp_1: Int?
                if (statement.isNull(_columnIndexOfIsRead)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = statement.getLong(_columnIndexOfIsRead).toInt()
                }
                _tmpIsRead = if (_tmp_1 == null) {
                    null
                } else {
                    _tmp_1 != 0
                }
                // Arguments are positional and must stay in the NotifMessageEntity constructor's
                // parameter order; all 26 columns are passed, with labels given as the converted
                // value rather than the raw text.
                NotifMessageEntity(
                    _tmpId,
                    _tmpOriginType,
                    _tmpOriginId,
                    _tmpTargetType,
                    _tmpTargetId,
                    _tmpEntityId,
                    _tmpLabels_1,
                    _tmpDataType,
                    _tmpOriginIdea,
                    _tmpOriginUser,
                    _tmpOriginQuestion,
                    _tmpOriginStory,
                    _tmpOriginMessage,
                    _tmpOriginEntity,
                    _tmpTargetIdea,
                    _tmpTargetUser,
                    _tmpTargetQuestion,
                    _tmpTargetStory,
                    _tmpTargetMessage,
                    _tmpTargetEntity,
                    _tmpTargetChat,
                    _tmpDeeplink,
                    _tmpHomeShow,
                    _tmpSentAt,
                    _tmpCreatedAt,
                    _tmpIsRead,
                )
            } else {
                // No matching row gives null here rather than an exception.
                null
            }
            // This value leaves the use block, and is returned, after the statement has been
            // closed.
            _result
        }
    }

    /**
     * Same row mapping as queryOneEntity, but it filters on entity_id and keeps only the first row
     * of the ordered result, the one with the largest sent_at.
     */
    private fun SQLiteConnection.queryLastByEntityId(): NotifMessageEntity? {
        // DESC with LIMIT 1 picks the greatest sent_at. SQLite treats NULL as smaller than any
        // value, so a row with NULL sent_at is chosen only when no matching row has one. Rows tied
        // on sent_at have no defined order, so which of them comes back may differ between calls.
        return prepare("SELECT * FROM table_notif_message WHERE entity_id = ? ORDER BY sent_at DESC LIMIT 1").use { statement ->
            statement.bindText(1, entityId)
            // Positions are looked up again for this statement because each prepared statement
            // carries its own result layout.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfOriginType: Int = getColumnIndexOrThrow(statement, "origin_type")
            val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(statement, "origin_id")
            val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(statement, "target_type")
            val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(statement, "target_id")
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(statement, "entity_id")
            val _columnIndexOfLabels: Int = getColumnIndexOrThrow(statement, "labels")
            val _columnIndexOfDataType: Int = getColumnIndexOrThrow(statement, "data_type")
            val _columnIndexOfOriginIdea: Int = getColumnIndexOrThrow(statement, "origin_idea")
            val _columnIndexOfOriginUser: Int = getColumnIndexOrThrow(statement, "origin_user")
            val _columnIndexOfOriginQuestion: Int = getColumnIndexOrThrow(statement, "origin_question")
            val _columnIndexOfOriginStory: Int = getColumnIndexOrThrow(statement, "origin_story")
            val _columnIndexOfOriginMessage: Int = getColumnIndexOrThrow(statement, "origin_message")
            val _columnIndexOfOriginEntity: Int = getColumnIndexOrThrow(statement, "origin_entity")
            val _columnIndexOfTargetIdea: Int = getColumnIndexOrThrow(statement, "target_idea")
            val _columnIndexOfTargetUser: Int = getColumnIndexOrThrow(statement, "target_user")
            val _columnIndexOfTargetQuestion: Int = getColumnIndexOrThrow(statement, "target_question")
            val _columnIndexOfTargetStory: Int = getColumnIndexOrThrow(statement, "target_story")
            val _columnIndexOfTargetMessage: Int = getColumnIndexOrThrow(statement, "target_message")
            val _columnIndexOfTargetEntity: Int = getColumnIndexOrThrow(statement, "target_entity")
            val _columnIndexOfTargetChat: Int = getColumnIndexOrThrow(statement, "target_chat")
            val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(statement, "deeplink")
            val _columnIndexOfHomeShow: Int = getColumnIndexOrThrow(statement, "home_show")
            val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(statement, "sent_at")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "created_at")
            val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(statement, "read")
            
            // Only one step is taken; with LIMIT 1 a second row cannot exist, and no row at all
            // leads to null.
            val _result = if (statement.step()) {
                val _tmpId: String
                // As in the lookup by id, the id column is read as non-null text.
                _tmpId = statement.getText(_columnIndexOfId)
                val _tmpOriginType: String?
                if (statement.isNull(_columnIndexOfOriginType)) {
                    _tmpOriginType = null
                } else {
                    _tmpOriginType = statement.getText(_columnIndexOfOriginType)
                }
                val _tmpOriginId: String?
                if (statement.isNull(_columnIndexOfOriginId)) {
                    _tmpOriginId = null
                } else {
                    _tmpOriginId = statement.getText(_columnIndexOfOriginId)
                }
                val _tmpTargetType: String?
                if (statement.isNull(_columnIndexOfTargetType)) {
                    _tmpTargetType = null
                } else {
                    _tmpTargetType = statement.getText(_columnIndexOfTargetType)
                }
                val _tmpTargetId: String?
                if (statement.isNull(_columnIndexOfTargetId)) {
                    _tmpTargetId = null
                } else {
                    _tmpTargetId = statement.getText(_columnIndexOfTargetId)
                }
                // For the returned row entity_id always equals entityId, since NULL never
                // satisfies entity_id = ?, yet it is still read as nullable to fit the entity's
                // type.
                val _tmpEntityId: String?
                if (statement.isNull(_columnIndexOfEntityId)) {
                    _tmpEntityId = null
                } else {
                    _tmpEntityId = statement.getText(_columnIndexOfEntityId)
                }
                val _tmpLabels: String?
                if (statement.isNull(_columnIndexOfLabels)) {
                    _tmpLabels = null
                } else {
                    _tmpLabels = statement.getText(_columnIndexOfLabels)
                }
                // The converter is called once, only when a row was found.
                val _tmpLabels_1: LocalizedStrings? = dao.converter.toLocalizedStrings(_tmpLabels)
                val _tmpDataType: String?
                if (statement.isNull(_columnIndexOfDataType)) {
                    _tmpDataType = null
                } else {
                    _tmpDataType = statement.getText(_columnIndexOfDataType)
                }
                val _tmpOriginIdea: String?
                if (statement.isNull(_columnIndexOfOriginIdea)) {
                    _tmpOriginIdea = null
                } else {
                    _tmpOriginIdea = statement.getText(_columnIndexOfOriginIdea)
                }
                val _tmpOriginUser: String?
                if (statement.isNull(_columnIndexOfOriginUser)) {
                    _tmpOriginUser = null
                } else {
                    _tmpOriginUser = statement.getText(_columnIndexOfOriginUser)
                }
                val _tmpOriginQuestion: String?
                if (statement.isNull(_columnIndexOfOriginQuestion)) {
                    _tmpOriginQuestion = null
                } else {
                    _tmpOriginQuestion = statement.getText(_columnIndexOfOriginQuestion)
                }
                val _tmpOriginStory: String?
                if (statement.isNull(_columnIndexOfOriginStory)) {
                    _tmpOriginStory = null
                } else {
                    _tmpOriginStory = statement.getText(_columnIndexOfOriginStory)
                }
                val _tmpOriginMessage: String?
                if (statement.isNull(_columnIndexOfOriginMessage)) {
                    _tmpOriginMessage = null
                } else {
                    _tmpOriginMessage = statement.getText(_columnIndexOfOriginMessage)
                }
                val _tmpOriginEntity: String?
                if (statement.isNull(_columnIndexOfOriginEntity)) {
                    _tmpOriginEntity = null
                } else {
                    _tmpOriginEntity = statement.getText(_columnIndexOfOriginEntity)
                }
                val _tmpTargetIdea: String?
                if (statement.isNull(_columnIndexOfTargetIdea)) {
                    _tmpTargetIdea = null
                } else {
                    _tmpTargetIdea = statement.getText(_columnIndexOfTargetIdea)
                }
                val _tmpTargetUser: String?
                if (statement.isNull(_columnIndexOfTargetUser)) {
                    _tmpTargetUser = null
                } else {
                    _tmpTargetUser = statement.getText(_columnIndexOfTargetUser)
                }
                val _tmpTargetQuestion: String?
                if (statement.isNull(_columnIndexOfTargetQuestion)) {
                    _tmpTargetQuestion = null
                } else {
                    _tmpTargetQuestion = statement.getText(_columnIndexOfTargetQuestion)
                }
                val _tmpTargetStory: String?
                if (statement.isNull(_columnIndexOfTargetStory)) {
                    _tmpTargetStory = null
                } else {
                    _tmpTargetStory = statement.getText(_columnIndexOfTargetStory)
                }
                val _tmpTargetMessage: String?
                if (statement.isNull(_columnIndexOfTargetMessage)) {
                    _tmpTargetMessage = null
                } else {
                    _tmpTargetMessage = statement.getText(_columnIndexOfTargetMessage)
                }
                val _tmpTargetEntity: String?
                if (statement.isNull(_columnIndexOfTargetEntity)) {
                    _tmpTargetEntity = null
                } else {
                    _tmpTargetEntity = statement.getText(_columnIndexOfTargetEntity)
                }
                val _tmpTargetChat: String?
                if (statement.isNull(_columnIndexOfTargetChat)) {
                    _tmpTargetChat = null
                } else {
                    _tmpTargetChat = statement.getText(_columnIndexOfTargetChat)
                }
                val _tmpDeeplink: String?
                if (statement.isNull(_columnIndexOfDeeplink)) {
                    _tmpDeeplink = null
                } else {
                    _tmpDeeplink = statement.getText(_columnIndexOfDeeplink)
                }
                val _tmpHomeShow: Boolean?
                val _tmp: Int?
                if (statement.isNull(_columnIndexOfHomeShow)) {
                    _tmp = null
                } else {
                    // The same 32-bit truncation applies here as in the lookup by id.
                    _tmp = statement.getLong(_columnIndexOfHomeShow).toInt()
                }
                _tmpHomeShow = if (_tmp == null) {
                    null
                } else {
                    _tmp != 0
                }
                val _tmpSentAt: String?
                if (statement.isNull(_columnIndexOfSentAt)) {
                    _tmpSentAt = null
                } else {
                    _tmpSentAt = statement.getText(_columnIndexOfSentAt)
                }
                val _tmpCreatedAt: String?
                if (statement.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = statement.getText(_columnIndexOfCreatedAt)
                }
                val _tmpIsRead: Boolean?
                val _tmp_1: Int?
                if (statement.isNull(_columnIndexOfIsRead)) {
                    _tmp_1 = null
                } else {
                    // read is mapped exactly like home_show above it.
                    _tmp_1 = statement.getLong(_columnIndexOfIsRead).toInt()
                }
                _tmpIsRead = if (_tmp_1 == null) {
                    null
                } else {
                    _tmp_1 != 0
                }
                // The constructor call mirrors the one in queryOneEntity; a change to the entity's
                // parameters has to be made in all three queries.
                NotifMessageEntity(
                    _tmpId,
                    _tmpOriginType,
                    _tmpOriginId,
                    _tmpTargetType,
                    _tmpTargetId,
                    _tmpEntityId,
                    _tmpLabels_1,
                    _tmpDataType,
                    _tmpOriginIdea,
                    _tmpOriginUser,
                    _tmpOriginQuestion,
                    _tmpOriginStory,
                    _tmpOriginMessage,
                    _tmpOriginEntity,
                    _tmpTargetIdea,
                    _tmpTargetUser,
                    _tmpTargetQuestion,
                    _tmpTargetStory,
                    _tmpTargetMessage,
                    _tmpTargetEntity,
                    _tmpTargetChat,
                    _tmpDeeplink,
                    _tmpHomeShow,
                    _tmpSentAt,
                    _tmpCreatedAt,
                    _tmpIsRead,
                )
            } else {
                // Null when no row has entity_id equal to entityId.
                null
            }
            // Returned after use has closed the statement.
            _result
        }
    }

    /**
     * Returns every row whose entity_id equals entityId, largest sent_at first; the result is an
     * empty list, never null, when nothing matches.
     */
    private fun SQLiteConnection.queryEntities(): ArrayList<NotifMessageEntity> {
        // Same filter and ordering as queryLastByEntityId without the limit, so its first element,
        // when present, is a row holding the largest sent_at value.
        return prepare("SELECT * FROM table_notif_message WHERE entity_id = ? ORDER BY sent_at DESC").use { statement ->
            statement.bindText(1, entityId)
            // Positions are resolved once before the loop and reused for every row that step()
            // yields.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfOriginType: Int = getColumnIndexOrThrow(statement, "origin_type")
            val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(statement, "origin_id")
            val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(statement, "target_type")
            val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(statement, "target_id")
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(statement, "entity_id")
            val _columnIndexOfLabels: Int = getColumnIndexOrThrow(statement, "labels")
            val _columnIndexOfDataType: Int = getColumnIndexOrThrow(statement, "data_type")
            val _columnIndexOfOriginIdea: Int = getColumnIndexOrThrow(statement, "origin_idea")
            val _columnIndexOfOriginUser: Int = getColumnIndexOrThrow(statement, "origin_user")
            val _columnIndexOfOriginQuestion: Int = getColumnIndexOrThrow(statement, "origin_question")
            val _columnIndexOfOriginStory: Int = getColumnIndexOrThrow(statement, "origin_story")
            val _columnIndexOfOriginMessage: Int = getColumnIndexOrThrow(statement, "origin_message")
            val _columnIndexOfOriginEntity: Int = getColumnIndexOrThrow(statement, "origin_entity")
            val _columnIndexOfTargetIdea: Int = getColumnIndexOrThrow(statement, "target_idea")
            val _columnIndexOfTargetUser: Int = getColumnIndexOrThrow(statement, "target_user")
            val _columnIndexOfTargetQuestion: Int = getColumnIndexOrThrow(statement, "target_question")
            val _columnIndexOfTargetStory: Int = getColumnIndexOrThrow(statement, "target_story")
            val _columnIndexOfTargetMessage: Int = getColumnIndexOrThrow(statement, "target_message")
            val _columnIndexOfTargetEntity: Int = getColumnIndexOrThrow(statement, "target_entity")
            val _columnIndexOfTargetChat: Int = getColumnIndexOrThrow(statement, "target_chat")
            val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(statement, "deeplink")
            val _columnIndexOfHomeShow: Int = getColumnIndexOrThrow(statement, "home_show")
            val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(statement, "sent_at")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "created_at")
            val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(statement, "read")
            
            // A new list is built on each call, so each caller gets its own ArrayList.
            val _result: ArrayList<NotifMessageEntity> = arrayListOf<NotifMessageEntity>()
            // Each step advances to the next row; the loop ends when step() returns false, after
            // the last row or at once on an empty result.
            while (statement.step()) {
                // _item is assigned exactly once per pass, at the constructor call below.
                val _item: NotifMessageEntity
                val _tmpId: String
                _tmpId = statement.getText(_columnIndexOfId)
                val _tmpOriginType: String?
                if (statement.isNull(_columnIndexOfOriginType)) {
                    _tmpOriginType = null
                } else {
                    _tmpOriginType = statement.getText(_columnIndexOfOriginType)
                }
                val _tmpOriginId: String?
                if (statement.isNull(_columnIndexOfOriginId)) {
                    _tmpOriginId = null
                } else {
                    _tmpOriginId = statement.getText(_columnIndexOfOriginId)
                }
                val _tmpTargetType: String?
                if (statement.isNull(_columnIndexOfTargetType)) {
                    _tmpTargetType = null
                } else {
                    _tmpTargetType = statement.getText(_columnIndexOfTargetType)
                }
                val _tmpTargetId: String?
                if (statement.isNull(_columnIndexOfTargetId)) {
                    _tmpTargetId = null
                } else {
                    _tmpTargetId = statement.getText(_columnIndexOfTargetId)
                }
                // The WHERE clause guarantees this equals entityId on every row of the list.
                val _tmpEntityId: String?
                if (statement.isNull(_columnIndexOfEntityId)) {
                    _tmpEntityId = null
                } else {
                    _tmpEntityId = statement.getText(_columnIndexOfEntityId)
                }
                val _tmpLabels: String?
                if (statement.isNull(_columnIndexOfLabels)) {
                    _tmpLabels = null
                } else {
                    _tmpLabels = statement.getText(_columnIndexOfLabels)
                }
                // The converter runs once per row, so a list of n rows makes n calls.
                val _tmpLabels_1: LocalizedStrings? = dao.converter.toLocalizedStrings(_tmpLabels)
                val _tmpDataType: String?
                if (statement.isNull(_columnIndexOfDataType)) {
                    _tmpDataType = null
                } else {
                    _tmpDataType = statement.getText(_columnIndexOfDataType)
                }
                val _tmpOriginIdea: String?
                if (statement.isNull(_columnIndexOfOriginIdea)) {
                    _tmpOriginIdea = null
                } else {
                    _tmpOriginIdea = statement.getText(_columnIndexOfOriginIdea)
                }
                val _tmpOriginUser: String?
                if (statement.isNull(_columnIndexOfOriginUser)) {
                    _tmpOriginUser = null
                } else {
                    _tmpOriginUser = statement.getText(_columnIndexOfOriginUser)
                }
                val _tmpOriginQuestion: String?
                if (statement.isNull(_columnIndexOfOriginQuestion)) {
                    _tmpOriginQuestion = null
                } else {
                    _tmpOriginQuestion = statement.getText(_columnIndexOfOriginQuestion)
                }
                val _tmpOriginStory: String?
                if (statement.isNull(_columnIndexOfOriginStory)) {
                    _tmpOriginStory = null
                } else {
                    _tmpOriginStory = statement.getText(_columnIndexOfOriginStory)
                }
                val _tmpOriginMessage: String?
                if (statement.isNull(_columnIndexOfOriginMessage)) {
                    _tmpOriginMessage = null
                } else {
                    _tmpOriginMessage = statement.getText(_columnIndexOfOriginMessage)
                }
                val _tmpOriginEntity: String?
                if (statement.isNull(_columnIndexOfOriginEntity)) {
                    _tmpOriginEntity = null
                } else {
                    _tmpOriginEntity = statement.getText(_columnIndexOfOriginEntity)
                }
                val _tmpTargetIdea: String?
                if (statement.isNull(_columnIndexOfTargetIdea)) {
                    _tmpTargetIdea = null
                } else {
                    _tmpTargetIdea = statement.getText(_columnIndexOfTargetIdea)
                }
                val _tmpTargetUser: String?
                if (statement.isNull(_columnIndexOfTargetUser)) {
                    _tmpTargetUser = null
                } else {
                    _tmpTargetUser = statement.getText(_columnIndexOfTargetUser)
                }
                val _tmpTargetQuestion: String?
                if (statement.isNull(_columnIndexOfTargetQuestion)) {
                    _tmpTargetQuestion = null
                } else {
                    _tmpTargetQuestion = statement.getText(_columnIndexOfTargetQuestion)
                }
                val _tmpTargetStory: String?
                if (statement.isNull(_columnIndexOfTargetStory)) {
                    _tmpTargetStory = null
                } else {
                    _tmpTargetStory = statement.getText(_columnIndexOfTargetStory)
                }
                val _tmpTargetMessage: String?
                if (statement.isNull(_columnIndexOfTargetMessage)) {
                    _tmpTargetMessage = null
                } else {
                    _tmpTargetMessage = statement.getText(_columnIndexOfTargetMessage)
                }
                val _tmpTargetEntity: String?
                if (statement.isNull(_columnIndexOfTargetEntity)) {
                    _tmpTargetEntity = null
                } else {
                    _tmpTargetEntity = statement.getText(_columnIndexOfTargetEntity)
                }
                val _tmpTargetChat: String?
                if (statement.isNull(_columnIndexOfTargetChat)) {
                    _tmpTargetChat = null
                } else {
                    _tmpTargetChat = statement.getText(_columnIndexOfTargetChat)
                }
                val _tmpDeeplink: String?
                if (statement.isNull(_columnIndexOfDeeplink)) {
                    _tmpDeeplink = null
                } else {
                    _tmpDeeplink = statement.getText(_columnIndexOfDeeplink)
                }
                val _tmpHomeShow: Boolean?
                val _tmp: Int?
                if (statement.isNull(_columnIndexOfHomeShow)) {
                    _tmp = null
                } else {
                    // Same 64-bit to 32-bit narrowing as in the other two queries.
                    _tmp = statement.getLong(_columnIndexOfHomeShow).toInt()
                }
                _tmpHomeShow = if (_tmp == null) {
                    null
                } else {
                    _tmp != 0
                }
                val _tmpSentAt: String?
                if (statement.isNull(_columnIndexOfSentAt)) {
                    _tmpSentAt = null
                } else {
                    _tmpSentAt = statement.getText(_columnIndexOfSentAt)
                }
                val _tmpCreatedAt: String?
                if (statement.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = statement.getText(_columnIndexOfCreatedAt)
                }
                val _tmpIsRead: Boolean?
                val _tmp_1: Int?
                if (statement.isNull(_columnIndexOfIsRead)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = statement.getLong(_columnIndexOfIsRead).toInt()
                }
                _tmpIsRead = if (_tmp_1 == null) {
                    null
                } else {
                    _tmp_1 != 0
                }
                // A fresh entity is built for each row; no object is shared between list elements.
                _item = NotifMessageEntity(
                    _tmpId,
                    _tmpOriginType,
                    _tmpOriginId,
                    _tmpTargetType,
                    _tmpTargetId,
                    _tmpEntityId,
                    _tmpLabels_1,
                    _tmpDataType,
                    _tmpOriginIdea,
                    _tmpOriginUser,
                    _tmpOriginQuestion,
                    _tmpOriginStory,
                    _tmpOriginMessage,
                    _tmpOriginEntity,
                    _tmpTargetIdea,
                    _tmpTargetUser,
                    _tmpTargetQuestion,
                    _tmpTargetStory,
                    _tmpTargetMessage,
                    _tmpTargetEntity,
                    _tmpTargetChat,
                    _tmpDeeplink,
                    _tmpHomeShow,
                    _tmpSentAt,
                    _tmpCreatedAt,
                    _tmpIsRead,
                )
                // Rows are appended in the order step() returns them, which keeps the sent_at DESC
                // ordering in the list.
                _result.add(_item)
            }
            // Returned after use has closed the statement, with all rows already copied into the
            // list.
            _result
        }
    }

    /**
     * The return type is Any? because branches yield either a list or a single nullable entity;
     * mode 0 with no match gives an empty list, while mode 1 with no match gives null, so callers
     * must cast to the shape their mode produces.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        // Modes 0 and 2 both call queryEntities, mode 1 calls queryLastByEntityId, and every other
        // value, such as 3 or -1, falls through to queryOneEntity, which matches entityId against
        // id.
        if (mode == 0) return connection.queryEntities()
        else if (mode == 1) return connection.queryLastByEntityId()
        else if (mode == 2) return connection.queryEntities()
        else return connection.queryOneEntity()

    }
}
