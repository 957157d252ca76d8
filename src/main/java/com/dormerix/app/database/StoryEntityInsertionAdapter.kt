/*
 * Turns a StoryEntity into the bound values of a single INSERT OR REPLACE on table_story.
 * createQuery names the columns, and bind fills the placeholders by 1-based index in the same
 * order, so adding, removing or moving a column means changing both together. Nullable text is
 * bound as NULL when absent, booleans as 1 or 0, and ints are widened to Long. The translation and
 * language fields go through converters held on the owning StoryDao_Impl, while the page map is
 * JSON-encoded in place.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.PagesParagraphsMap
import com.dormerix.app.model.StringArrayList
import kotlinx.serialization.json.Json
import reporting.ErrorReporter

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class StoryEntityInsertionAdapter(
    private val storyDao: StoryDao_Impl,
) : EntityInsertAdapter<StoryEntity>() {
    /**
     * OR REPLACE means a row that conflicts on a primary or unique key is deleted and this one
     * inserted. No column of the old row survives, and a null field here overwrites a stored value
     * with NULL.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `table_story` (`id`,`entity_id`,`title`,`title_translations`,`purpose`,`purpose_translations`,`context`,`context_translations`,`header`,`header_small`,`unread`,`created_at`,`updated_at`,`user_id`,`paragraphs_count`,`status`,`closed`,`invit_url`,`pages_paragraphs`,`promote_invit`,`image_processing_status`,`header_blurhash`,`votes_count`,`participations_count`,`previous_votes_count`,`previous_participations_count`,`supported_languages`,`progress_paragraphs_count`,`progress_paragraphs_read_count`,`progress_ideas_count`,`progress_voted_count`,`blocked`,`show_on_home`,`recommended_users_count`,`active_questions_count`,`random_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StoryEntity): Unit {
        // id and entity_id are bound without a null branch; every other plain text column checks
        // for null first.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.entity_id)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpTitle)
        }
        val _tmpTitleTranslations: LocalizedStrings? = entity.title_translations
        // The converter's result decides the column: a null string becomes SQL NULL, and anything
        // else is stored as text.
        val _tmp: String? = storyDao.localizedStringsConverter.fromLocalizedStrings(_tmpTitleTranslations)
        if (_tmp == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmp)
        }
        val _tmpPurpose: String? = entity.purpose
        if (_tmpPurpose == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpPurpose)
        }
        val _tmp_1: String? = storyDao.localizedStringsConverter.fromLocalizedStrings(entity.purpose_translations)
        if (_tmp_1 == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmp_1)
        }
        val _tmpContext: String? = entity.context
        if (_tmpContext == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpContext)
        }
        val _tmp_2: String? = storyDao.localizedStringsConverter.fromLocalizedStrings(entity.context_translations)
        if (_tmp_2 == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmp_2)
        }
        val _tmpHeader: String? = entity.header
        if (_tmpHeader == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpHeader)
        }
        val _tmpHeaderSmall: String? = entity.header_small
        if (_tmpHeaderSmall == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpHeaderSmall)
        }
        // unread is a non-null Boolean, so the column always gets 1 for true or 0 for false, never
        // NULL.
        val _tmp_3: Long = if (entity.unread) 1 else 0
        statement.bindLong(11, _tmp_3)
        val _tmpCreated_at: String? = entity.created_at
        if (_tmpCreated_at == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpCreated_at)
        }
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpUpdated_at)
        }
        val _tmpUser_id: String? = entity.user_id
        if (_tmpUser_id == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpUser_id)
        }
        // Widening Int to Long is exact, so a count of 42 is stored as 42.
        statement.bindLong(15, entity.paragraphs_count.toLong())
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpStatus)
        }
        // closed is non-null, so like unread it is always stored as 1 or 0.
        val _tmp_4: Long = if (entity.closed) 1 else 0
        statement.bindLong(17, _tmp_4)
        val _tmpInvit_url: String? = entity.invit_url
        if (_tmpInvit_url == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpInvit_url)
        }
        val _tmpPages_paragraphs: PagesParagraphsMap? = entity.pages_paragraphs
        // A map that fails to serialize is reported and stored as NULL
        val _tmp_5: String? = if (_tmpPages_paragraphs != null) {
            try {
                // Uses the serializer of PagesParagraphsMap with the default Json instance, not a
                // converter on the DAO.
                Json.encodeToString(PagesParagraphsMap.serializer(), _tmpPages_paragraphs)
            } catch (e: Exception) {
                // report() receives no arguments, so e is not passed along. Binding then goes on
                // with a null value instead of failing the insert.
                ErrorReporter.report()
                null
            }
        } else {
            null
        }
        // A null map and a map that failed to encode both end up as NULL here, so a reader cannot
        // tell them apart.
        if (_tmp_5 == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmp_5)
        }
        val _tmp_6: Long = if (entity.promote_invit) 1 else 0
        statement.bindLong(20, _tmp_6)
        val _tmpImage_processing_status: String? = entity.image_processing_status
        if (_tmpImage_processing_status == null) {
            statement.bindNull(21)
        } else {
            statement.bindText(21, _tmpImage_processing_status)
        }
        val _tmpHeader_blurhash: String? = entity.header_blurhash
        if (_tmpHeader_blurhash == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpHeader_blurhash)
        }
        // These four counts are non-null Ints and are bound directly, with no NULL branch.
        statement.bindLong(23, entity.votes_count.toLong())
        statement.bindLong(24, entity.participations_count.toLong())
        statement.bindLong(25, entity.previous_votes_count.toLong())
        statement.bindLong(26, entity.previous_participations_count.toLong())
        val _tmpSupported_languages: StringArrayList? = entity.supported_languages
        // The language list goes through the DAO's languagesListConverter, and a null result is
        // stored as NULL.
        val _tmp_7: String? = storyDao.languagesListConverter.fromStringArrayList(_tmpSupported_languages)
        if (_tmp_7 == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmp_7)
        }
        // The progress counts are nullable, so an unknown count stays NULL instead of becoming 0.
        val _tmpProgress_paragraphs_count: Int? = entity.progress_paragraphs_count
        if (_tmpProgress_paragraphs_count == null) {
            statement.bindNull(28)
        } else {
            statement.bindLong(28, _tmpProgress_paragraphs_count!!.toLong())
        }
        val _tmpProgress_paragraphs_read_count: Int? = entity.progress_paragraphs_read_count
        if (_tmpProgress_paragraphs_read_count == null) {
            statement.bindNull(29)
        } else {
            statement.bindLong(29, _tmpProgress_paragraphs_read_count!!.toLong())
        }
        val _tmpProgress_ideas_count: Int? = entity.progress_ideas_count
        if (_tmpProgress_ideas_count == null) {
            statement.bindNull(30)
        } else {
            statement.bindLong(30, _tmpProgress_ideas_count!!.toLong())
        }
        val _tmpProgress_voted_count: Int? = entity.progress_voted_count
        if (_tmpProgress_voted_count == null) {
            statement.bindNull(31)
        } else {
            statement.bindLong(31, _tmpProgress_voted_count!!.toLong())
        }
        // A nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds 0.
        val _tmpBlocked: Int? = entity.blocked?.let { if (it) 1 else 0 }
        if (_tmpBlocked == null) {
            statement.bindNull(32)
        } else {
            statement.bindLong(32, _tmpBlocked.toLong())
        }
        // show_on_home follows the same three-state rule, so NULL, 0 and 1 stay distinct in the
        // column.
        val _tmpShow_on_home: Int? = entity.show_on_home?.let { if (it) 1 else 0 }
        if (_tmpShow_on_home == null) {
            statement.bindNull(33)
        } else {
            statement.bindLong(33, _tmpShow_on_home.toLong())
        }
        val _tmpRecommended_users_count: Int? = entity.recommended_users_count
        if (_tmpRecommended_users_count == null) {
            statement.bindNull(34)
        } else {
            statement.bindLong(34, _tmpRecommended_users_count!!.toLong())
        }
        val _tmpActive_questions_count: Int? = entity.active_questions_count
        if (_tmpActive_questions_count == null) {
            statement.bindNull(35)
        } else {
            statement.bindLong(35, _tmpActive_questions_count!!.toLong())
        }
        // random_update fills the last placeholder, index 36, matching the last column named in
        // createQuery.
        val _tmpRandom_update: String? = entity.random_update
        if (_tmpRandom_update == null) {
            statement.bindNull(36)
        } else {
            statement.bindText(36, _tmpRandom_update)
        }
    }
}
