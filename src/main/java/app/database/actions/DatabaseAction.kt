/*
 * Runs one of a fixed set of SQL statements over the chat message, comment, entity and idea
 * tables, chosen by an integer code, and binds the single string argument to every placeholder.
 * invoke is the only entry point. It casts its input to a SQLiteConnection, then prepares, binds
 * and steps one statement, and closes it in a finally block. Read branches map rows into
 * ChatMessageEntity or CommentEntity by column name. Write branches return Unit, except the
 * mark-read branch, which returns a changed-row count. The only values kept between calls are the
 * two constructor values, so one instance can be invoked again on any connection.
 */
package app.database.actions

import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.database.model.CommentEntity

/**
 * Runs one fixed action chosen by operation, with argument as its only bound value, on the
 * SQLiteConnection it is given. Passing another type makes the cast throw ClassCastException
 * before anything is written.
 */
class DatabaseAction(
    val argument: String,
    val operation: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Codes 10 through 28 each have their own branch. Any other value, such as 9, 29 or a
        // negative number, falls to else and blocks an idea, so an unlisted code still performs a
        // write.
        return when (this.operation) {
            10 -> {
                // The cast runs before prepare, so a wrong input type throws before any statement
                // exists that would need closing.
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Lists the other party of each conversation. For argument u1 and rows (u1→u2),
                // (u3→u1) and (u1→u2), the CASE yields u2, u3 and u2, and DISTINCT reduces this to
                // u2 and u3.
                val statement = connection.prepare(
                    "SELECT DISTINCT CASE WHEN from_user_id = ? THEN to_user_id ELSE from_user_id END " +
                        "AS user_id FROM table_chat_message WHERE from_user_id = ? OR to_user_id = ?"
                )
                val rows = mutableListOf<String>()
                try {
                    // Placeholders are 1-based. The same user id fills the CASE test and both
                    // sides of the WHERE, so all three binds are needed or the unbound ones
                    // compare as NULL.
                    statement.bindText(1, argument)
                    statement.bindText(2, argument)
                    statement.bindText(3, argument)
                    // step() returns true for each result row and false once the rows run out. A
                    // user with no messages therefore yields an empty list, not null.
                    while (statement.step()) {
                        // Index 0 is the only column the query selects, the aliased user_id.
                        rows.add(statement.getText(0))
                    }
                    // The list is the value of the try block. finally closes the statement after
                    // that value is computed, and also when binding or stepping throws.
                    rows
                } finally {
                    statement.close()
                }
            }
            11 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Looks up one chat message by id and yields null when no row matches.
                val statement = connection.prepare("SELECT * FROM table_chat_message WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    // Indexes are resolved by name once, before stepping, so the mapping below
                    // does not depend on the order of the table's columns.
                    val idCol = getColumnIndex(statement, "id")
                    val entityIdCol = getColumnIndex(statement, "entity_id")
                    val fromUserIdCol = getColumnIndex(statement, "from_user_id")
                    val toUserIdCol = getColumnIndex(statement, "to_user_id")
                    val textCol = getColumnIndex(statement, "text")
                    val createdAtCol = getColumnIndex(statement, "created_at")
                    val updatedAtCol = getColumnIndex(statement, "updated_at")
                    val readCol = getColumnIndex(statement, "read")
                    val blockedCol = getColumnIndex(statement, "blocked")

                    // A single step is enough, because only the first matching row is read.
                    if (statement.step()) {
                        ChatMessageEntity().apply {
                            // id is read without a null check: the row matched id = ?, and a NULL
                            // id can never satisfy that comparison.
                            id = statement.getText(idCol)
                            entity_id = if (statement.isNull(entityIdCol)) null else statement.getText(entityIdCol)
                            from_user_id = if (statement.isNull(fromUserIdCol)) null else statement.getText(fromUserIdCol)
                            to_user_id = if (statement.isNull(toUserIdCol)) null else statement.getText(toUserIdCol)
                            text = if (statement.isNull(textCol)) null else statement.getText(textCol)
                            created_at = if (statement.isNull(createdAtCol)) null else statement.getText(createdAtCol)
                            updated_at = if (statement.isNull(updatedAtCol)) null else statement.getText(updatedAtCol)
                            // read and blocked skip the isNull test. SQLite returns 0 when a NULL
                            // is read as an integer, so a NULL flag becomes false, while any
                            // stored nonzero value such as 2 becomes true.
                            read = statement.getLong(readCol).toInt() != 0
                            blocked = statement.getLong(blockedCol).toInt() != 0
                        }
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            12 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Removes every message the user sent or received, whichever side they were on.
                val statement = connection.prepare("DELETE FROM table_chat_message WHERE from_user_id=? OR to_user_id =?")
                try {
                    statement.bindText(1, argument)
                    statement.bindText(2, argument)
                    // For a write, a single step() executes the statement. Its boolean result is
                    // ignored, and the branch yields Unit after the statement is closed.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            13 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Clears the blocked flag on one message. An id that matches nothing changes no
                // rows and raises no error.
                val statement = connection.prepare("UPDATE table_chat_message SET blocked = 0 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            14 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Returns the user's messages in both directions, oldest first. In ascending order
                // SQLite puts rows whose created_at is NULL ahead of all others.
                val statement = connection.prepare(
                    "SELECT * FROM table_chat_message WHERE from_user_id=? OR to_user_id =? ORDER BY created_at ASC"
                )
                val rows = mutableListOf<ChatMessageEntity>()
                try {
                    statement.bindText(1, argument)
                    statement.bindText(2, argument)
                    val idCol = getColumnIndex(statement, "id")
                    val entityIdCol = getColumnIndex(statement, "entity_id")
                    val fromUserIdCol = getColumnIndex(statement, "from_user_id")
                    val toUserIdCol = getColumnIndex(statement, "to_user_id")
                    val textCol = getColumnIndex(statement, "text")
                    val createdAtCol = getColumnIndex(statement, "created_at")
                    val updatedAtCol = getColumnIndex(statement, "updated_at")
                    val readCol = getColumnIndex(statement, "read")
                    val blockedCol = getColumnIndex(statement, "blocked")
                    // A new entity is built for each row, so no objects in the returned list are
                    // shared.
                    while (statement.step()) {
                        rows.add(
                            ChatMessageEntity().apply {
                                id = statement.getText(idCol)
                                entity_id = if (statement.isNull(entityIdCol)) null else statement.getText(entityIdCol)
                                from_user_id = if (statement.isNull(fromUserIdCol)) null else statement.getText(fromUserIdCol)
                                to_user_id = if (statement.isNull(toUserIdCol)) null else statement.getText(toUserIdCol)
                                text = if (statement.isNull(textCol)) null else statement.getText(textCol)
                                created_at = if (statement.isNull(createdAtCol)) null else statement.getText(createdAtCol)
                                updated_at = if (statement.isNull(updatedAtCol)) null else statement.getText(updatedAtCol)
                                read = statement.getLong(readCol).toInt() != 0
                                blocked = statement.getLong(blockedCol).toInt() != 0
                            }
                        )
                    }
                    rows
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Picks the user's most recent message. Descending order puts NULL created_at
                // values last, so LIMIT 1 returns a dated row whenever one exists. The branch
                // yields null only if the user has no messages.
                val statement = connection.prepare(
                    "SELECT * FROM table_chat_message WHERE from_user_id = ? OR to_user_id = ? ORDER " +
                        "BY created_at DESC LIMIT 1"
                )
                try {
                    statement.bindText(1, argument)
                    statement.bindText(2, argument)
                    val idCol = getColumnIndex(statement, "id")
                    val entityIdCol = getColumnIndex(statement, "entity_id")
                    val fromUserIdCol = getColumnIndex(statement, "from_user_id")
                    val toUserIdCol = getColumnIndex(statement, "to_user_id")
                    val textCol = getColumnIndex(statement, "text")
                    val createdAtCol = getColumnIndex(statement, "created_at")
                    val updatedAtCol = getColumnIndex(statement, "updated_at")
                    val readCol = getColumnIndex(statement, "read")
                    val blockedCol = getColumnIndex(statement, "blocked")

                    if (statement.step()) {
                        ChatMessageEntity().apply {
                            id = statement.getText(idCol)
                            entity_id = if (statement.isNull(entityIdCol)) null else statement.getText(entityIdCol)
                            from_user_id = if (statement.isNull(fromUserIdCol)) null else statement.getText(fromUserIdCol)
                            to_user_id = if (statement.isNull(toUserIdCol)) null else statement.getText(toUserIdCol)
                            text = if (statement.isNull(textCol)) null else statement.getText(textCol)
                            created_at = if (statement.isNull(createdAtCol)) null else statement.getText(createdAtCol)
                            updated_at = if (statement.isNull(updatedAtCol)) null else statement.getText(updatedAtCol)
                            read = statement.getLong(readCol).toInt() != 0
                            blocked = statement.getLong(blockedCol).toInt() != 0
                        }
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // The counterpart of code 13, setting the message's blocked flag to 1.
                val statement = connection.prepare("UPDATE table_chat_message SET blocked = 1 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            17 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Marks one message as read. This is the only write branch that reports a result.
                val statement = connection.prepare("UPDATE table_chat_message SET read = 1 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    // Runs after step() and before close, so the count Room reports covers this
                    // UPDATE. The Int becomes the value of the branch.
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Same query and row mapping as code 11.
                val statement = connection.prepare("SELECT * FROM table_chat_message WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    val idCol = getColumnIndex(statement, "id")
                    val entityIdCol = getColumnIndex(statement, "entity_id")
                    val fromUserIdCol = getColumnIndex(statement, "from_user_id")
                    val toUserIdCol = getColumnIndex(statement, "to_user_id")
                    val textCol = getColumnIndex(statement, "text")
                    val createdAtCol = getColumnIndex(statement, "created_at")
                    val updatedAtCol = getColumnIndex(statement, "updated_at")
                    val readCol = getColumnIndex(statement, "read")
                    val blockedCol = getColumnIndex(statement, "blocked")

                    if (statement.step()) {
                        ChatMessageEntity().apply {
                            id = statement.getText(idCol)
                            entity_id = if (statement.isNull(entityIdCol)) null else statement.getText(entityIdCol)
                            from_user_id = if (statement.isNull(fromUserIdCol)) null else statement.getText(fromUserIdCol)
                            to_user_id = if (statement.isNull(toUserIdCol)) null else statement.getText(toUserIdCol)
                            text = if (statement.isNull(textCol)) null else statement.getText(textCol)
                            created_at = if (statement.isNull(createdAtCol)) null else statement.getText(createdAtCol)
                            updated_at = if (statement.isNull(updatedAtCol)) null else statement.getText(updatedAtCol)
                            read = statement.getLong(readCol).toInt() != 0
                            blocked = statement.getLong(blockedCol).toInt() != 0
                        }
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            19 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Unblocks one comment by id. Code 20 is its counterpart.
                val statement = connection.prepare("UPDATE table_comment SET blocked = 0 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            20 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Blocks one comment by id. An unknown id leaves the table unchanged.
                val statement = connection.prepare("UPDATE table_comment SET blocked = 1 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            @Suppress("DuplicatedCode")
            21 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Lists all comments of one idea, newest first. An idea with no comments yields an
                // empty list.
                val statement = connection.prepare("SELECT * FROM table_comment WHERE idea_id = ? ORDER BY created_at DESC")
                val rows = mutableListOf<CommentEntity>()
                try {
                    statement.bindText(1, argument)
                    val idCol = getColumnIndex(statement, "id")
                    val entityIdCol = getColumnIndex(statement, "entity_id")
                    val userIdCol = getColumnIndex(statement, "user_id")
                    val ideaIdCol = getColumnIndex(statement, "idea_id")
                    val typeCol = getColumnIndex(statement, "type")
                    val valueCol = getColumnIndex(statement, "value")
                    val createdAtCol = getColumnIndex(statement, "created_at")
                    val updatedAtCol = getColumnIndex(statement, "updated_at")
                    val blockedCol = getColumnIndex(statement, "blocked")
                    while (statement.step()) {
                        rows.add(
                            CommentEntity().apply {
                                id = statement.getText(idCol)
                                entity_id = if (statement.isNull(entityIdCol)) null else statement.getText(entityIdCol)
                                user_id = if (statement.isNull(userIdCol)) null else statement.getText(userIdCol)
                                idea_id = if (statement.isNull(ideaIdCol)) null else statement.getText(ideaIdCol)
                                type = if (statement.isNull(typeCol)) null else statement.getText(typeCol)
                                value = if (statement.isNull(valueCol)) null else statement.getText(valueCol)
                                created_at = if (statement.isNull(createdAtCol)) null else statement.getText(createdAtCol)
                                updated_at = if (statement.isNull(updatedAtCol)) null else statement.getText(updatedAtCol)
                                // Unlike the chat message flags, blocked is nullable here. A NULL
                                // column stays null instead of turning into false, so callers can
                                // tell NULL, 0 and 1 apart.
                                blocked = if (statement.isNull(blockedCol)) null else statement.getLong(blockedCol).toInt() != 0
                            }
                        )
                    }
                    rows
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Deletes every comment attached to the idea, so code 21 returns an empty list for
                // that idea afterwards.
                val statement = connection.prepare("DELETE FROM table_comment WHERE idea_id = ? ")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Fetches one comment by id, with the same mapping as code 21, and yields null
                // when absent.
                val statement = connection.prepare("SELECT * FROM table_comment WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    val idCol = getColumnIndex(statement, "id")
                    val entityIdCol = getColumnIndex(statement, "entity_id")
                    val userIdCol = getColumnIndex(statement, "user_id")
                    val ideaIdCol = getColumnIndex(statement, "idea_id")
                    val typeCol = getColumnIndex(statement, "type")
                    val valueCol = getColumnIndex(statement, "value")
                    val createdAtCol = getColumnIndex(statement, "created_at")
                    val updatedAtCol = getColumnIndex(statement, "updated_at")
                    val blockedCol = getColumnIndex(statement, "blocked")

                    if (statement.step()) {
                        CommentEntity().apply {
                            id = statement.getText(idCol)
                            entity_id = if (statement.isNull(entityIdCol)) null else statement.getText(entityIdCol)
                            user_id = if (statement.isNull(userIdCol)) null else statement.getText(userIdCol)
                            idea_id = if (statement.isNull(ideaIdCol)) null else statement.getText(ideaIdCol)
                            type = if (statement.isNull(typeCol)) null else statement.getText(typeCol)
                            value = if (statement.isNull(valueCol)) null else statement.getText(valueCol)
                            created_at = if (statement.isNull(createdAtCol)) null else statement.getText(createdAtCol)
                            updated_at = if (statement.isNull(updatedAtCol)) null else statement.getText(updatedAtCol)
                            blocked = if (statement.isNull(blockedCol)) null else statement.getLong(blockedCol).toInt() != 0
                        }
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            24 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Sets has_valid_consent on one row of table_entity. No branch of this class sets
                // it back to 0.
                val statement = connection.prepare("UPDATE table_entity SET has_valid_consent = 1 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            25 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Keyed by question_id, so it clears show_in_podium on every idea of that question
                // at once. Code 28 sets the flag back one idea at a time, by id.
                val statement = connection.prepare("UPDATE table_idea SET show_in_podium = 0 WHERE question_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            26 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Clears show_in_cell on all ideas of the question. No branch of this class sets
                // show_in_cell to 1.
                val statement = connection.prepare("UPDATE table_idea SET show_in_cell = 0 WHERE question_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            27 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Unblocks one idea by id. The else branch is its counterpart.
                val statement = connection.prepare("UPDATE table_idea SET blocked = 0 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            28 -> {
                val connection = input as SQLiteConnection
                val argument = this.argument
                // Sets show_in_podium on a single idea by id, undoing code 25 for that idea only.
                val statement = connection.prepare("UPDATE table_idea SET show_in_podium = 1 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // Handles every code without its own branch and blocks the idea whose id is
                // argument.
                val connection = input as SQLiteConnection
                val argument = this.argument
                val statement = connection.prepare("UPDATE table_idea SET blocked = 1 WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
