/*
 * When invoked with a SQLite connection, sets recommended_users_count on the table_story row whose
 * id matches.
 */
package com.dormerix.app.ui.main

import androidx.sqlite.SQLiteConnection

class MultiBranchFunction2(
    private val count: Long,
    private val id: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE table_story SET recommended_users_count = ? WHERE id = ?")
        // The finally block closes the statement even when binding or step throws.
        try {
            statement.bindLong(1, count)
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
