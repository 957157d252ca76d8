package app.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.di.modules.z_2
import l0.e0_2
import r6.h_2
import t1.f_2

// mode 0 updates a user's stories count, mode 1 requests items from an index,
// any other mode inserts a collection into a list at an index.
public class `DbActionWrapper` : (Any?) -> Any? {
  val `mode`: Int

  val `value`: Int

  val `target`: Any?

  public constructor(value: Int, mode: Int, target: Any?) {
    this.mode = mode
    this.value = value
    this.target = target
  }

  /**
   * This shortcut always selects mode 1.
   */
  public constructor(target: z_2, value: Int) : this(value, 1, target)

  public override fun invoke(p1: Any?): Any? {
    when (mode) {
      0 -> {
        val _stmt: SQLiteStatement =
            (p1 as SQLiteConnection).prepare("UPDATE table_user SET stories_count = ? WHERE id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, value.toLong())
          _argIndex = 2
          // In mode 0, target must be the user id String. Any other type throws ClassCastException
          // before step runs, and the statement is still closed.
          _stmt.bindText(_argIndex, target as String)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit
      }
      1 -> {
        val scope = p1 as e0_2
        val snapshot: f_2? = h_2.d()
        val readObserver = snapshot?.e()
        h_2.h(snapshot, h_2.f(snapshot), readObserver)
        // For example, with value 5 and count 3, the calls receive 5, 6 and 7. A count of 0 or
        // below makes no calls.
        var count: Int = scope.a
        // -1 falls back to a count of 2
        if (count == -1) {
          count = 2
        }
        var b: Int = 0
        while (b < count) {
          scope.a(value + b)
          b++
        }
        return Unit
      }
      else -> {
        // In this mode, target must be a Collection and p1 a MutableList. The items are inserted
        // starting at index value, so value must be between 0 and the list size inclusive. The
        // Boolean result of addAll is returned.
        @Suppress("UNCHECKED_CAST")
        val items = target as Collection<Any?>
        @Suppress("UNCHECKED_CAST")
        return (p1 as MutableList<Any?>).addAll(value, items)
      }
    }
  }
}
