/*
 * Implements QuestionDao over a RoomDatabase. Every write (insert, delete, block, unblock,
 * incrementMyVotedCount, updateById) runs through performBlocking as a non-read-only transaction.
 * get runs read-only without a transaction, and observeById wraps a query in createFlow over
 * table_question. insertAdapter pairs a 40-column INSERT OR REPLACE statement with a binder, and
 * two converter fields turn list and localized-string properties into text columns. insert hands
 * this instance and the entity to DispatchLambda; the other methods hand the id or counts to
 * DatabaseQueryTask, QuestionByIdQuery or QuestionProgressUpdate.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.converters.LanguagesListConverter
import com.dormerix.app.database.converters.LocalizedStringsConverter
import com.dormerix.app.database.model.QuestionEntity
import app.dao.DatabaseQueryTask
import app.dao.DispatchLambda
import app.dao.QuestionByIdQuery
import app.dao.QuestionProgressUpdate
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:property-naming")
public class QuestionDao_Impl(
  __db: RoomDatabase,
) : QuestionDao {
  /**
   * Set once in init from the constructor argument, and passed to every performBlocking and
   * createFlow call here.
   */
  private val __db: RoomDatabase

  /**
   * The binder uses this for story_ids, supported_languages, categories and responseModes; each
   * list becomes one text column, and a null result from the converter is stored as SQL NULL.
   */
  val __languagesListConverter: LanguagesListConverter = LanguagesListConverter()

  /**
   * The binder uses this for translations and summary_translations, which are stored as text or as
   * NULL when the converter returns null.
   */
  val __localizedStringsConverter: LocalizedStringsConverter = LocalizedStringsConverter()

  /**
   * The binder reads the converter fields of this same instance each time it binds a row.
   */
  val insertAdapter: EntityInsertAdapter<QuestionEntity>

  init {
    this.__db = __db
    this.insertAdapter = object : EntityInsertAdapter<QuestionEntity>() {
      // INSERT OR REPLACE turns a uniqueness conflict into delete-then-insert, so writing a
      // question whose key already exists overwrites all 40 columns instead of failing. The column
      // list, the 40 placeholders and the bind indices 1 to 40 below must stay in step: adding a
      // column needs one more name, one more ? and one more bind call.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `table_question` (`id`,`story_ids`,`entity_id`,`status`,`text`,`karma`,`response_type`,`creation_disabled`,`vote_disabled`,`supported_languages`,`translations`,`summary`,`summary_translations`,`begin_at`,`end_at`,`public_mode`,`created_at`,`updated_at`,`categories`,`poster_url`,`poster_small_url`,`poster_blurhash`,`engagement`,`creation_first_enabled`,`promote_invit`,`user_id`,`participations_count`,`votes_count`,`ideas_count`,`position`,`previous_participations_count`,`previous_votes_count`,`previous_ideas_count`,`blocked`,`progress_ideas_count`,`progress_voted_count`,`podium_url`,`invit_url`,`responseModes`,`my_voted_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the entity's columns in the order of the INSERT statement above.
      protected override fun bind(statement: SQLiteStatement, entity: QuestionEntity) {
        // id is bound with no null check, so it is always a non-null text value.
        statement.bindText(1, entity.id)
        // Each nullable value is checked before binding because bindText takes a non-null string;
        // null takes the bindNull branch instead.
        val _tmp: String? = __languagesListConverter.fromStringArrayList(entity.story_ids)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmpEntityId: String? = entity.entity_id
        if (_tmpEntityId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEntityId)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStatus)
        }
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpText)
        }
        val _tmpKarma: String? = entity.karma
        if (_tmpKarma == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpKarma)
        }
        val _tmpResponseType: String? = entity.response_type
        if (_tmpResponseType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpResponseType)
        }
        // Booleans are stored as the integers 1 and 0, since SQLite has no boolean type; for
        // example, creation_disabled = true binds 1 at index 8.
        val _tmp_1: Int = if (entity.creation_disabled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.vote_disabled) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: String? = __languagesListConverter.fromStringArrayList(entity.supported_languages)
        if (_tmp_3 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_3)
        }
        val _tmp_4: String? = __localizedStringsConverter.fromLocalizedStrings(entity.translations)
        if (_tmp_4 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_4)
        }
        val _tmpSummary: String? = entity.summary
        if (_tmpSummary == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSummary)
        }
        val _tmp_5: String? = __localizedStringsConverter.fromLocalizedStrings(entity.summary_translations)
        if (_tmp_5 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_5)
        }
        val _tmpBeginAt: String? = entity.begin_at
        if (_tmpBeginAt == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpBeginAt)
        }
        val _tmpEndAt: String? = entity.end_at
        if (_tmpEndAt == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEndAt)
        }
        val _tmp_6: Int = if (entity.public_mode) 1 else 0
        statement.bindLong(16, _tmp_6.toLong())
        val _tmpCreatedAt: String? = entity.created_at
        if (_tmpCreatedAt == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpCreatedAt)
        }
        val _tmpUpdatedAt: String? = entity.updated_at
        if (_tmpUpdatedAt == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpUpdatedAt)
        }
        val _tmp_7: String? = __languagesListConverter.fromStringArrayList(entity.categories)
        if (_tmp_7 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_7)
        }
        val _tmpPosterUrl: String? = entity.poster_url
        if (_tmpPosterUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpPosterUrl)
        }
        val _tmpPosterSmallUrl: String? = entity.poster_small_url
        if (_tmpPosterSmallUrl == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpPosterSmallUrl)
        }
        val _tmpPosterBlurhash: String? = entity.poster_blurhash
        if (_tmpPosterBlurhash == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpPosterBlurhash)
        }
        // engagement is bound as a floating-point REAL value and is never null.
        statement.bindDouble(23, entity.engagement)
        val _tmp_8: Int = if (entity.creation_first_enabled) 1 else 0
        statement.bindLong(24, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.promote_invit) 1 else 0
        statement.bindLong(25, _tmp_9.toLong())
        val _tmpUserId: String? = entity.user_id
        if (_tmpUserId == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpUserId)
        }
        // The non-null Int counts at indexes 27 to 33 always bind a number, widened to Long
        // because bindLong is the integer binder; for example, votes_count 12 binds 12L at index
        // 28.
        statement.bindLong(27, entity.participations_count.toLong())
        statement.bindLong(28, entity.votes_count.toLong())
        statement.bindLong(29, entity.ideas_count.toLong())
        statement.bindLong(30, entity.position.toLong())
        statement.bindLong(31, entity.previous_participations_count.toLong())
        statement.bindLong(32, entity.previous_votes_count.toLong())
        statement.bindLong(33, entity.previous_ideas_count.toLong())
        // blocked is a nullable Boolean, so it has three stored states: null binds NULL, true
        // binds 1 and false binds 0.
        val _tmpBlocked: Boolean? = entity.blocked
        val _tmp_10: Int? = if (_tmpBlocked == null) {
          null
        } else {
          if (_tmpBlocked) 1 else 0
        }
        if (_tmp_10 == null) {
          statement.bindNull(34)
        } else {
          statement.bindLong(34, _tmp_10.toLong())
        }
        // Unlike the plain counts above, the progress counts may be null, and null is kept as NULL
        // rather than 0.
        val _tmpProgressIdeasCount: Int? = entity.progress_ideas_count
        if (_tmpProgressIdeasCount == null) {
          statement.bindNull(35)
        } else {
          statement.bindLong(35, _tmpProgressIdeasCount.toLong())
        }
        val _tmpProgressVotedCount: Int? = entity.progress_voted_count
        if (_tmpProgressVotedCount == null) {
          statement.bindNull(36)
        } else {
          statement.bindLong(36, _tmpProgressVotedCount.toLong())
        }
        val _tmpPodiumUrl: String? = entity.podium_url
        if (_tmpPodiumUrl == null) {
          statement.bindNull(37)
        } else {
          statement.bindText(37, _tmpPodiumUrl)
        }
        val _tmpInvitUrl: String? = entity.invit_url
        if (_tmpInvitUrl == null) {
          statement.bindNull(38)
        } else {
          statement.bindText(38, _tmpInvitUrl)
        }
        val _tmp_11: String? = __languagesListConverter.fromStringArrayList(entity.responseModes)
        if (_tmp_11 == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmp_11)
        }
        // my_voted_count fills the last placeholder, index 40, and is never null.
        statement.bindLong(40, entity.my_voted_count.toLong())
      }
    }
  }

  public override fun insert(question: QuestionEntity) {
    // performBlocking blocks the caller until the work finishes; inTransaction = true makes the
    // insert commit or roll back as a whole.
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, DispatchLambda(2, this@QuestionDao_Impl, question))
  }

  // The number passed to DatabaseQueryTask picks the statement that the shared task runs.
  public override fun delete(id: String) {
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, DatabaseQueryTask(id, 7))
  }

  public override fun observeById(id: String): Flow<QuestionEntity?> {
    // Passing table_question as the observed table means Room re-runs the query after any write to
    // that table, including writes to other rows. The Flow can therefore emit again even when this
    // question is unchanged.
    return createFlow(__db, false, arrayOf("table_question"), QuestionByIdQuery(id, this@QuestionDao_Impl, 1))
  }

  /**
   * Uses the same query class as observeById but with 0 instead of 1 as the last argument, and
   * runs read-only outside a transaction.
   */
  public override fun get(id: String): QuestionEntity? = performBlocking(db = __db, isReadOnly = true, inTransaction = false, QuestionByIdQuery(id, this@QuestionDao_Impl, 0))

  public override fun unblock(id: String) {
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, DatabaseQueryTask(id, 8))
  }

  public override fun updateById(
    ideas_count: Int,
    voted_count: Int,
    id: String,
  ) {
    // The arguments go to QuestionProgressUpdate in the method's own order (ideas_count,
    // voted_count, id), so swapping the two counts would store each in the other's place.
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, QuestionProgressUpdate(ideas_count,
        voted_count, id))
  }

  public override fun incrementMyVotedCount(id: String) {
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, DatabaseQueryTask(id, 9))
  }

  public override fun block(id: String) {
    performBlocking(db = __db, isReadOnly = false, inTransaction = true, DatabaseQueryTask(id, 10))
  }

  public companion object
}
