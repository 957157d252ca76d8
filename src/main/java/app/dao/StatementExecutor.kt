/*
 * Binds text arguments to a prepared SQL statement, steps it once, and closes it even if binding
 * or stepping throws.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

class StatementExecutor(val sql: String, val firstValue: String, val values: List<String>, val mode: Int) : (SQLiteConnection) -> Unit {
    // Every mode runs the statement the same way.
    override fun invoke(connection: SQLiteConnection) {

        connection.prepare(sql).apply {
            try {
                bindText(1, firstValue)

                // Slot 1 holds firstValue, so values [a, b] bind to slots 2 and 3.
                var index = 2
                values.forEach { value ->
                    bindText(index++, value)
                }

                step() // Executes the statement
            } finally {
                close()
            }
        }
    }

}
