/*
 * Implements RecommendDao over a RoomDatabase. insert and deleteByStoryId run as blocking write
 * transactions, and observeByStoryId builds a createFlow query over table_recommend. The insert
 * adapter binds three text columns under INSERT OR REPLACE.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.model.RecommendEntity
import app.dao.DatabaseQueryTask
import app.dao.DispatchLambda
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
public class RecommendDao_Impl(
  __db: RoomDatabase,
) : RecommendDao {
  private val __db: RoomDatabase

  val insertAdapter: EntityInsertAdapter<RecommendEntity>

  init {
    this.__db = __db
    this.insertAdapter = object : EntityInsertAdapter<RecommendEntity>() {
      // All three values are bound with bindText and no null check, and a row that hits a
      // uniqueness conflict is replaced.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `table_recommend` (`story_id`,`user_id`,`entity_id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecommendEntity) {
        statement.bindText(1, entity.story_id)
        statement.bindText(2, entity.user_id)
        statement.bindText(3, entity.entity_id)
      }
    }
  }

  public override fun insert(item: RecommendEntity) {
    // Passes 3 to DispatchLambda here, where QuestionDao_Impl passes 2.
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, DispatchLambda(3, this@RecommendDao_Impl, item))
  }

  public override fun observeByStoryId(storyId: String): Flow<List<String>> {
    // The cast to Flow<List<String>> is unchecked, which the UNCHECKED_CAST suppression covers. A
    // wrong element type would surface only when an element is read.
    return createFlow(__db, false, arrayOf("table_recommend"), DatabaseQueryTask(storyId, 11)) as Flow<List<String>>
  }

  public override fun deleteByStoryId(storyId: String) {
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, DatabaseQueryTask(storyId, 12))
  }

  public companion object
}
