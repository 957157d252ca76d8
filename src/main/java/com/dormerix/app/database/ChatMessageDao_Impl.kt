/*
 * Implements ChatMessageDao on a RoomDatabase. Inserts go through insertAdapter, which writes a
 * ChatMessageEntity into table_chat_message with INSERT OR REPLACE, so a row that conflicts on a
 * key is replaced. Other one-shot calls pass a DatabaseAction, built from the argument and a
 * number, to performBlocking and cast what it returns to the interface's type. The observe methods
 * wrap such an action in createFlow over table_chat_message, so their flows query again when that
 * table changes.
 */
package com.dormerix.app.database

import app.database.actions.DatabaseAction
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.urbanairship.cache.CallbackDispatcher
import com.dormerix.app.database.model.ChatMessageEntity
import kotlinx.coroutines.flow.Flow

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ChatMessageDao_Impl(
    __db: RoomDatabase
) : ChatMessageDao {
    public val __db: RoomDatabase

    /**
     * Built once in init. It binds the nine entity fields to the nine placeholders in the column
     * order of the INSERT.
     */
    public val insertAdapter: EntityInsertAdapter<ChatMessageEntity>
    init {
        this.__db = __db
        this.insertAdapter = object : EntityInsertAdapter<ChatMessageEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `table_chat_message` (`id`,`entity_id`,`from_user_id`,`to_user_id`,`text`,`created_at`,`updated_at`,`read`,`blocked`) VALUES (?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
                // id is bound as non-null text. Every other text column binds NULL when its field
                // is null.
                statement.bindText(1, entity.id)
                val _tmpEntity_entity_id: String? = entity.entity_id
                if (_tmpEntity_entity_id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpEntity_entity_id)
                }
                val _tmpFrom_user_id: String? = entity.from_user_id
                if (_tmpFrom_user_id == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpFrom_user_id)
                }
                val _tmpTo_user_id: String? = entity.to_user_id
                if (_tmpTo_user_id == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTo_user_id)
                }
                val _tmpText: String? = entity.text
                if (_tmpText == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpText)
                }
                val _tmpCreated_at: String? = entity.created_at
                if (_tmpCreated_at == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpCreated_at)
                }
                val _tmpUpdated_at: String? = entity.updated_at
                if (_tmpUpdated_at == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUpdated_at)
                }
                // SQLite has no boolean type, so read and blocked are stored as 1 or 0. A message
                // with read true and blocked false binds 1 and 0.
                val _tmp: Int = if (entity.read) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                val _tmp_1: Int = if (entity.blocked) 1 else 0
                statement.bindLong(9, _tmp_1.toLong())
            }
        }
    }

    override fun insert(chatMessage: ChatMessageEntity) {
        // Runs writable and inside a transaction. The CallbackDispatcher receives this DAO and the
        // message.
        performBlocking(__db, false, true, CallbackDispatcher(23, this, chatMessage))
    }

    /**
     * Runs read-only and outside a transaction. The untyped result is cast, so null stays null
     * when no message matches.
     */
    override fun getLastChatMessage(userId: String): ChatMessageEntity? = performBlocking(__db, true,
            false, DatabaseAction(userId, 15)) as ChatMessageEntity?

    override fun markAsRead(id: String): Int = (performBlocking(__db, false, true, DatabaseAction(id,
            17)) as Number).toInt()

    /**
     * Watches all of table_chat_message, so a write to any user's messages makes the flow query
     * again.
     */
    override fun observeChat(userId: String): Flow<List<ChatMessageEntity>> = createFlow(__db, false,
            arrayOf("table_chat_message"), DatabaseAction(userId, 14)) as Flow<List<ChatMessageEntity>>

    /**
     * Uses the same read path as getLastChatMessage, keyed by message id.
     */
    override fun get(chatMessageId: String): ChatMessageEntity? = performBlocking(__db, true,
            false, DatabaseAction(chatMessageId, 11)) as ChatMessageEntity?

    override fun observeById(chatMessageId: String): Flow<ChatMessageEntity?> = createFlow(__db, false,
            arrayOf("table_chat_message"), DatabaseAction(chatMessageId, 18)) as Flow<ChatMessageEntity?>

    /**
     * Observes the same table as observeChat, so any message write re-runs it.
     */
    override fun observeChats(userId: String): Flow<List<String>> = createFlow(__db, false,
            arrayOf("table_chat_message"), DatabaseAction(userId, 10)) as Flow<List<String>>

    /**
     * Runs writable and in a transaction, as insert does. block, deleteChat and unblock differ
     * only in the action they pass.
     */
    override fun block(id: String) {
        performBlocking(__db, false, true, DatabaseAction(id, 16))
    }

    override fun deleteChat(userId: String) {
        performBlocking(__db, false, true, DatabaseAction(userId, 12))
    }

    override fun unblock(id: String) {
        performBlocking(__db, false, true, DatabaseAction(id, 13))
    }

    public companion object {
    }
}
