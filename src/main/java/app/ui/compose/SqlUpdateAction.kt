/*
 * Runs one parameterized UPDATE on the SQLiteConnection passed to invoke and returns Unit. Kind 1
 * writes value into random_update of the table_story row with the matching id. Every other kind
 * writes the same value into both avatar_small and avatar of the matching table_user row.
 */
package app.ui.compose

import androidx.sqlite.SQLiteConnection

class SqlUpdateAction(
    @JvmField val value: String,
    @JvmField val id: String,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("UPDATE table_story SET random_update = ? WHERE id = ?")
                try {
                    statement.bindText(1, value)
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("UPDATE table_user SET avatar_small = ?, avatar = ? WHERE id = ? ")
                try {
                    statement.bindText(1, value)
                    statement.bindText(2, value)
                    statement.bindText(3, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
