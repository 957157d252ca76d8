package app.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Overwrites the two progress counters of one question in table_question. If no row has the id,
 * nothing changes and no error is raised.
 */
public class `QuestionProgressUpdate`(
    val `ideasCount`: Int,
    val `votedCount`: Int,
    val `questionId`: String,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(p1: SQLiteConnection) {
    // Bind indexes are 1-based and follow the placeholder order: ideas count, voted count, then
    // the id.
    val _stmt: SQLiteStatement = p1.prepare("UPDATE table_question SET progress_ideas_count = ?, progress_voted_count = ? WHERE id = ?")
    try {
      _stmt.bindLong(1, ideasCount.toLong())
      _stmt.bindLong(2, votedCount.toLong())
      _stmt.bindText(3, questionId)
      _stmt.step()
    } finally {
      // Closing in finally releases the statement even when a bind or step throws.
      _stmt.close()
    }
  }
}
