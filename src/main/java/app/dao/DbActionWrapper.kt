/*
 * Bundles two actions behind one function value, chosen by mode; each reads only the constructor's
 * fields, and the argument must have the type that mode casts it to, or a ClassCastException is
 * thrown.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// mode 0 updates a user's stories count, any other mode inserts a collection into a list at an
// index.
public class `DbActionWrapper` : (Any?) -> Any? {
  val `mode`: Int

  val `value`: Int

  val `target`: Any?

  public constructor(value: Int, mode: Int, target: Any?) {
    this.mode = mode
    this.value = value
    this.target = target
  }

  public override fun invoke(p1: Any?): Any? {
    when (mode) {
      0 -> {
        val _stmt: SQLiteStatement =
            (p1 as SQLiteConnection).prepare("UPDATE table_user SET stories_count = ? WHERE id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, value.toLong())
          _argIndex = 2
          // value fills stories_count and target, cast to String, picks the row by id; an unknown
          // id updates nothing.
          _stmt.bindText(_argIndex, target as String)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val items = target as Collection<Any?>
        @Suppress("UNCHECKED_CAST")
        return (p1 as MutableList<Any?>).addAll(value, items)
      }
    }
  }
}
