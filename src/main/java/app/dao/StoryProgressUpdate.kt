/*
 * Writes four progress counts onto the story row whose id is storyId, binding the constructor's
 * values in the order of the statement's five placeholders and closing the statement on every
 * path.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class `StoryProgressUpdate`(
    val `paragraphsCount`: Int,
    val `paragraphsReadCount`: Int,
    val `ideasCount`: Int,
    val `votedCount`: Int,
    val `storyId`: String,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(p1: SQLiteConnection) {
    val _stmt: SQLiteStatement = p1.prepare("UPDATE table_story SET progress_paragraphs_count = ?, progress_paragraphs_read_count = ?, progress_ideas_count = ?, progress_voted_count = ? WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, paragraphsCount.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, paragraphsReadCount.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, ideasCount.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, votedCount.toLong())
      _argIndex = 5
      _stmt.bindText(_argIndex, storyId)
      // A single step runs the update; an unknown storyId changes no row and raises no error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
