/*
 * Reads rows of table_story into StoryEntity objects for one of four lookups: one story by id, all
 * stories of one user, or the stories of one entity that have show_on_home set to 1. Selectors 1
 * and 2 run the same user query. A caller builds an instance with a key, the dao and a selector,
 * then passes a connection to invoke. invoke prepares the SQL, binds the key as its only
 * parameter, finds every column by name and runs three column types through converters held by the
 * dao. It closes the statement before returning either one entity or null, or an ArrayList of
 * entities.
 */
package app.dao

import com.dormerix.app.database.StoryDao_Impl
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.PagesParagraphsMap
import com.dormerix.app.model.StringArrayList
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Runs one of the story queries on the given connection; `listener` selects which one.
class StoryQuery(
    val key: String,
    val dao: StoryDao_Impl,
    val listener: Int
   ) : Function1<Any, Any?> {

    /**
     * The return type is Any? because of the Function1 signature. Selector 0, and any value
     * outside 1 to 3, yields StoryEntity?, which is null when no row matches. Selectors 1, 2 and 3
     * yield an ArrayList<StoryEntity>, which is empty when nothing matches. The caller must cast
     * to the shape its selector produces. The argument is cast with `as`, so anything that is not
     * an SQLiteConnection fails with ClassCastException before any SQL runs.
     */
    override fun invoke(connection: Any): Any? {
        // The branch depends on listener alone. 0 reads one story by id, 1 and 2 list a user's
        // stories, 3 lists an entity's home-screen stories, and any other value, such as 7 or -1,
        // falls to the else branch. That else branch repeats the by-id read of branch 0. Every
        // branch binds the key the same way; only its meaning changes with the SQL: story id, user
        // id or entity id.
        when (listener) {
            // This is a single-row lookup. At most one StoryEntity comes back, built from the
            // first row step() yields. step() is called only once here, so any further rows
            // carrying the same id would not be read.
            0 -> {
                // SELECT * takes the columns in the table's own order, which is why every column
                // below is found by name rather than by a fixed position. Adding a column to
                // table_story does not shift these reads. Renaming or dropping one of the 36 names
                // listed here means its lookup no longer finds it.
                val _sql: String = "SELECT * FROM table_story WHERE id = ?"
                // prepare compiles the SQL on this connection and returns a statement that has to
                // be closed. The finally block below does that on every way out, including a throw
                // from a converter.
                val _stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(_sql)
                try {
                    // The first placeholder has position 1, so this index fills the single ? of
                    // the WHERE clause. Because the key is bound rather than pasted into the SQL
                    // text, characters such as quotes in the key are compared as data and do not
                    // change the statement.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    // All 36 positions are resolved once, before step(), because they depend only
                    // on the prepared statement and not on the row. The reads below then use these
                    // integers directly.
                    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                    val _columnIndexOfEntityId: Int = getColumnIndex(_stmt, "entity_id")
                    val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
                    val _columnIndexOfTitleTranslations: Int = getColumnIndex(_stmt, "title_translations")
                    val _columnIndexOfPurpose: Int = getColumnIndex(_stmt, "purpose")
                    val _columnIndexOfPurposeTranslations: Int = getColumnIndex(_stmt, "purpose_translations")
                    val _columnIndexOfContext: Int = getColumnIndex(_stmt, "context")
                    val _columnIndexOfContextTranslations: Int = getColumnIndex(_stmt, "context_translations")
                    val _columnIndexOfHeader: Int = getColumnIndex(_stmt, "header")
                    val _columnIndexOfHeaderSmall: Int = getColumnIndex(_stmt, "header_small")
                    val _columnIndexOfUnread: Int = getColumnIndex(_stmt, "unread")
                    val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
                    val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
                    val _columnIndexOfParagraphsCount: Int = getColumnIndex(_stmt, "paragraphs_count")
                    val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
                    val _columnIndexOfClosed: Int = getColumnIndex(_stmt, "closed")
                    val _columnIndexOfInvitUrl: Int = getColumnIndex(_stmt, "invit_url")
                    val _columnIndexOfPagesParagraphs: Int = getColumnIndex(_stmt, "pages_paragraphs")
                    val _columnIndexOfPromoteInvit: Int = getColumnIndex(_stmt, "promote_invit")
                    val _columnIndexOfImageProcessingStatus: Int = getColumnIndex(_stmt, "image_processing_status")
                    val _columnIndexOfHeaderBlurhash: Int = getColumnIndex(_stmt, "header_blurhash")
                    val _columnIndexOfVotesCount: Int = getColumnIndex(_stmt, "votes_count")
                    val _columnIndexOfParticipationsCount: Int = getColumnIndex(_stmt, "participations_count")
                    val _columnIndexOfPreviousVotesCount: Int = getColumnIndex(_stmt, "previous_votes_count")
                    val _columnIndexOfPreviousParticipationsCount: Int = getColumnIndex(_stmt, "previous_participations_count")
                    val _columnIndexOfSupportedLanguages: Int = getColumnIndex(_stmt, "supported_languages")
                    val _columnIndexOfProgressParagraphsCount: Int = getColumnIndex(_stmt, "progress_paragraphs_count")
                    val _columnIndexOfProgressParagraphsReadCount: Int = getColumnIndex(_stmt, "progress_paragraphs_read_count")
                    val _columnIndexOfProgressIdeasCount: Int = getColumnIndex(_stmt, "progress_ideas_count")
                    val _columnIndexOfProgressVotedCount: Int = getColumnIndex(_stmt, "progress_voted_count")
                    val _columnIndexOfBlocked: Int = getColumnIndex(_stmt, "blocked")
                    val _columnIndexOfShowOnHome: Int = getColumnIndex(_stmt, "show_on_home")
                    val _columnIndexOfRecommendedUsersCount: Int = getColumnIndex(_stmt, "recommended_users_count")
                    val _columnIndexOfActiveQuestionsCount: Int = getColumnIndex(_stmt, "active_questions_count")
                    val _columnIndexOfRandomUpdate: Int = getColumnIndex(_stmt, "random_update")
                    // This is declared without a value so that each arm of the following if
                    // assigns it exactly once. If step() returns false, the id matched nothing and
                    // the value stays null.
                    val _result: StoryEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        // id and entity_id are read without an isNull check because the entity
                        // takes them as non-null String. Every other text column goes through
                        // isNull first, so a SQL NULL becomes a Kotlin null instead of being
                        // handed to getText.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpEntityId: String
                        _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        // Translation columns are read in two steps. First comes the raw text, or
                        // null when the column is NULL. Then the dao's converter turns that text
                        // into LocalizedStrings. The double-underscore name holds the raw text and
                        // the single-underscore name holds the converted value.
                        val __tmpTitleTranslations: String?
                        if (_stmt.isNull(_columnIndexOfTitleTranslations)) {
                            __tmpTitleTranslations = null
                        } else {
                            __tmpTitleTranslations = _stmt.getText(_columnIndexOfTitleTranslations)
                        }
                        // The converter is called even when the raw value is null. So
                        // toLocalizedStrings, not this code, decides what a NULL column becomes in
                        // the entity. The same converter also serves purpose_translations and
                        // context_translations just below.
                        val _tmpTitleTranslations: LocalizedStrings?
                        _tmpTitleTranslations = dao.localizedStringsConverter.toLocalizedStrings(__tmpTitleTranslations)
                        val _tmpPurpose: String?
                        if (_stmt.isNull(_columnIndexOfPurpose)) {
                            _tmpPurpose = null
                        } else {
                            _tmpPurpose = _stmt.getText(_columnIndexOfPurpose)
                        }
                        val __tmpPurposeTranslations: String?
                        if (_stmt.isNull(_columnIndexOfPurposeTranslations)) {
                            __tmpPurposeTranslations = null
                        } else {
                            __tmpPurposeTranslations = _stmt.getText(_columnIndexOfPurposeTranslations)
                        }
                        val _tmpPurposeTranslations: LocalizedStrings?
                        _tmpPurposeTranslations = dao.localizedStringsConverter.toLocalizedStrings(__tmpPurposeTranslations)
                        val _tmpContext: String?
                        if (_stmt.isNull(_columnIndexOfContext)) {
                            _tmpContext = null
                        } else {
                            _tmpContext = _stmt.getText(_columnIndexOfContext)
                        }
                        val __tmpContextTranslations: String?
                        if (_stmt.isNull(_columnIndexOfContextTranslations)) {
                            __tmpContextTranslations = null
                        } else {
                            __tmpContextTranslations = _stmt.getText(_columnIndexOfContextTranslations)
                        }
                        val _tmpContextTranslations: LocalizedStrings?
                        _tmpContextTranslations = dao.localizedStringsConverter.toLocalizedStrings(__tmpContextTranslations)
                        // header and header_small are passed through as plain nullable text; no
                        // converter touches them.
                        val _tmpHeader: String?
                        if (_stmt.isNull(_columnIndexOfHeader)) {
                            _tmpHeader = null
                        } else {
                            _tmpHeader = _stmt.getText(_columnIndexOfHeader)
                        }
                        val _tmpHeaderSmall: String?
                        if (_stmt.isNull(_columnIndexOfHeaderSmall)) {
                            _tmpHeaderSmall = null
                        } else {
                            _tmpHeaderSmall = _stmt.getText(_columnIndexOfHeaderSmall)
                        }
                        // unread is stored as an integer and becomes a Boolean by comparison with
                        // zero. 1 gives true, 0 gives false, and any other nonzero value such as 5
                        // also gives true. The Long is first narrowed with toInt(), which keeps
                        // only the low 32 bits. A stored 4294967296 therefore becomes 0 and reads
                        // as false.
                        val _tmpUnread: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUnread).toInt()
                        _tmpUnread = _tmp != 0
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpParagraphsCount: Int
                        // paragraphs_count is narrowed to Int the same way, so a value past the
                        // Int range wraps; 4294967297 arrives as 1. There is no isNull check
                        // because the entity field is a non-null Int.
                        _tmpParagraphsCount = _stmt.getLong(_columnIndexOfParagraphsCount).toInt()
                        val _tmpStatus: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        }
                        // closed follows the same nonzero rule as unread. It reads its own column
                        // into its own temporary, so each flag is independent of the others.
                        val _tmpClosed: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfClosed).toInt()
                        _tmpClosed = _tmp_1 != 0
                        val _tmpInvitUrl: String?
                        if (_stmt.isNull(_columnIndexOfInvitUrl)) {
                            _tmpInvitUrl = null
                        } else {
                            _tmpInvitUrl = _stmt.getText(_columnIndexOfInvitUrl)
                        }
                        val __tmpPagesParagraphs: String?
                        if (_stmt.isNull(_columnIndexOfPagesParagraphs)) {
                            __tmpPagesParagraphs = null
                        } else {
                            __tmpPagesParagraphs = _stmt.getText(_columnIndexOfPagesParagraphs)
                        }
                        // pages_paragraphs is the only column converted to PagesParagraphsMap. As
                        // with the translations, the nullable raw text goes to the dao's
                        // converter, which alone decides what NULL or unexpected text turns into.
                        val _tmpPagesParagraphs: PagesParagraphsMap?
                        _tmpPagesParagraphs = dao.pagesParagraphsMapConverter.toPagesParagraphsMap(__tmpPagesParagraphs)
                        val _tmpPromoteInvit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfPromoteInvit).toInt()
                        _tmpPromoteInvit = _tmp_2 != 0
                        // image_processing_status and header_blurhash are kept as the raw nullable
                        // strings from the row, with no parsing here.
                        val _tmpImageProcessingStatus: String?
                        if (_stmt.isNull(_columnIndexOfImageProcessingStatus)) {
                            _tmpImageProcessingStatus = null
                        } else {
                            _tmpImageProcessingStatus = _stmt.getText(_columnIndexOfImageProcessingStatus)
                        }
                        val _tmpHeaderBlurhash: String?
                        if (_stmt.isNull(_columnIndexOfHeaderBlurhash)) {
                            _tmpHeaderBlurhash = null
                        } else {
                            _tmpHeaderBlurhash = _stmt.getText(_columnIndexOfHeaderBlurhash)
                        }
                        // The four vote and participation counters are taken straight from getLong
                        // with no narrowing, so they keep the full 64-bit range. paragraphs_count
                        // and the progress counts, by contrast, pass through toInt().
                        val _tmpVotesCount: Long
                        _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                        val _tmpParticipationsCount: Long
                        _tmpParticipationsCount = _stmt.getLong(_columnIndexOfParticipationsCount)
                        val _tmpPreviousVotesCount: Long
                        _tmpPreviousVotesCount = _stmt.getLong(_columnIndexOfPreviousVotesCount)
                        val _tmpPreviousParticipationsCount: Long
                        _tmpPreviousParticipationsCount = _stmt.getLong(_columnIndexOfPreviousParticipationsCount)
                        val __tmpSupportedLanguages: String?
                        if (_stmt.isNull(_columnIndexOfSupportedLanguages)) {
                            __tmpSupportedLanguages = null
                        } else {
                            __tmpSupportedLanguages = _stmt.getText(_columnIndexOfSupportedLanguages)
                        }
                        // This is the third dao converter used in the mapping, after
                        // localizedStringsConverter and pagesParagraphsMapConverter. Each column
                        // that needs conversion calls exactly one of them, and here the
                        // converter's name differs from the column's.
                        val _tmpSupportedLanguages: StringArrayList?
                        _tmpSupportedLanguages = dao.languagesListConverter.toStringArrayList(__tmpSupportedLanguages)
                        // The progress counts, recommended_users_count and active_questions_count
                        // are nullable Int. isNull is checked first, so a NULL column stays null
                        // instead of being read as a number, and only present values are narrowed
                        // with toInt().
                        val _tmpProgressParagraphsCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressParagraphsCount)) {
                            _tmpProgressParagraphsCount = null
                        } else {
                            _tmpProgressParagraphsCount = _stmt.getLong(_columnIndexOfProgressParagraphsCount).toInt()
                        }
                        val _tmpProgressParagraphsReadCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressParagraphsReadCount)) {
                            _tmpProgressParagraphsReadCount = null
                        } else {
                            _tmpProgressParagraphsReadCount = _stmt.getLong(_columnIndexOfProgressParagraphsReadCount).toInt()
                        }
                        val _tmpProgressIdeasCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressIdeasCount)) {
                            _tmpProgressIdeasCount = null
                        } else {
                            _tmpProgressIdeasCount = _stmt.getLong(_columnIndexOfProgressIdeasCount).toInt()
                        }
                        val _tmpProgressVotedCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressVotedCount)) {
                            _tmpProgressVotedCount = null
                        } else {
                            _tmpProgressVotedCount = _stmt.getLong(_columnIndexOfProgressVotedCount).toInt()
                        }
                        // blocked is a three-state flag. NULL stays null, 0 becomes false, and any
                        // nonzero value becomes true. The nullable Int temporary carries the NULL
                        // case through to the conversion that follows.
                        val _tmpBlocked: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfBlocked)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                        }
                        // For example, a stored 3 puts 3 in _tmp_3 and then becomes true. A NULL
                        // leaves _tmp_3 null, so the ?.let block is skipped and _tmpBlocked is
                        // null.
                        _tmpBlocked = _tmp_3?.let { it != 0 }
                        val _tmpShowOnHome: Boolean?
                        val _tmp_4: Int?
                        if (_stmt.isNull(_columnIndexOfShowOnHome)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfShowOnHome).toInt()
                        }
                        _tmpShowOnHome = _tmp_4?.let { it != 0 }
                        val _tmpRecommendedUsersCount: Int?
                        if (_stmt.isNull(_columnIndexOfRecommendedUsersCount)) {
                            _tmpRecommendedUsersCount = null
                        } else {
                            _tmpRecommendedUsersCount = _stmt.getLong(_columnIndexOfRecommendedUsersCount).toInt()
                        }
                        val _tmpActiveQuestionsCount: Int?
                        if (_stmt.isNull(_columnIndexOfActiveQuestionsCount)) {
                            _tmpActiveQuestionsCount = null
                        } else {
                            _tmpActiveQuestionsCount = _stmt.getLong(_columnIndexOfActiveQuestionsCount).toInt()
                        }
                        // random_update is read as nullable text like the timestamps above.
                        val _tmpRandomUpdate: String?
                        if (_stmt.isNull(_columnIndexOfRandomUpdate)) {
                            _tmpRandomUpdate = null
                        } else {
                            _tmpRandomUpdate = _stmt.getText(_columnIndexOfRandomUpdate)
                        }
                        // StoryEntity is built by position from 36 values, in the same order the
                        // columns were looked up. Several neighbours share a type: title and
                        // purpose are both String?, and votes_count and participations_count are
                        // both Long. Swapping two such arguments would still compile and would put
                        // one column's data into the other field.
                        _result =
                            StoryEntity(_tmpId,_tmpEntityId,_tmpTitle,_tmpTitleTranslations,_tmpPurpose,_tmpPurposeTranslations,_tmpContext,_tmpContextTranslations,_tmpHeader,_tmpHeaderSmall,_tmpUnread,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpParagraphsCount,_tmpStatus,_tmpClosed,_tmpInvitUrl,_tmpPagesParagraphs,_tmpPromoteInvit,_tmpImageProcessingStatus,_tmpHeaderBlurhash,_tmpVotesCount,_tmpParticipationsCount,_tmpPreviousVotesCount,_tmpPreviousParticipationsCount,_tmpSupportedLanguages,_tmpProgressParagraphsCount,_tmpProgressParagraphsReadCount,_tmpProgressIdeasCount,_tmpProgressVotedCount,_tmpBlocked,_tmpShowOnHome,_tmpRecommendedUsersCount,_tmpActiveQuestionsCount,_tmpRandomUpdate)
                    } else {
                        // No matching row means the first step() returned false. null is returned
                        // rather than an exception being thrown.
                        _result = null
                    }
                    // The return sits inside try, so the finally block closes the statement after
                    // the entity has been built. The Strings and numbers already read are Kotlin
                    // values that closing the statement does not alter.
                    return _result
                } finally {
                    // Closing here also covers the failure path. If a read or a converter throws,
                    // the statement is still released before the exception leaves invoke.
                    _stmt.close()
                }
            }
            // Branch 1 lists every story of one user. Here the key is matched against user_id
            // rather than id.
            1 -> {
                // The sort has three levels: status descending, then updated_at descending among
                // equal statuses, then title ascending. status and updated_at are read as text, so
                // they compare as strings; with statuses "B" and "A", all "B" rows come first.
                // SQLite orders NULL below every value, so a NULL status or updated_at sorts last
                // under DESC, while a NULL title sorts first among rows that tie on both other
                // keys.
                val _sql_1: String = "SELECT * FROM table_story WHERE user_id = ? ORDER BY status DESC, updated_at DESC, title"
                val _stmt_1: SQLiteStatement = (connection as SQLiteConnection).prepare(_sql_1)
                try {
                    var _argIndex_1: Int = 1
                    // The user id fills the only ? in the query. A story whose user_id is NULL
                    // never appears, because NULL = ? is not true for any key.
                    _stmt_1.bindText(_argIndex_1, key)
                    // Positions are resolved once per call, before the loop. A list of N rows
                    // therefore costs 36 name lookups in total, not 36 × N.
                    val _columnIndexOfId_1: Int = getColumnIndex(_stmt_1, "id")
                    val _columnIndexOfEntityId_1: Int = getColumnIndex(_stmt_1, "entity_id")
                    val _columnIndexOfTitle_1: Int = getColumnIndex(_stmt_1, "title")
                    val _columnIndexOfTitleTranslations_1: Int = getColumnIndex(_stmt_1, "title_translations")
                    val _columnIndexOfPurpose_1: Int = getColumnIndex(_stmt_1, "purpose")
                    val _columnIndexOfPurposeTranslations_1: Int = getColumnIndex(_stmt_1, "purpose_translations")
                    val _columnIndexOfContext_1: Int = getColumnIndex(_stmt_1, "context")
                    val _columnIndexOfContextTranslations_1: Int = getColumnIndex(_stmt_1, "context_translations")
                    val _columnIndexOfHeader_1: Int = getColumnIndex(_stmt_1, "header")
                    val _columnIndexOfHeaderSmall_1: Int = getColumnIndex(_stmt_1, "header_small")
                    val _columnIndexOfUnread_1: Int = getColumnIndex(_stmt_1, "unread")
                    val _columnIndexOfCreatedAt_1: Int = getColumnIndex(_stmt_1, "created_at")
                    val _columnIndexOfUpdatedAt_1: Int = getColumnIndex(_stmt_1, "updated_at")
                    val _columnIndexOfUserId_1: Int = getColumnIndex(_stmt_1, "user_id")
                    val _columnIndexOfParagraphsCount_1: Int = getColumnIndex(_stmt_1, "paragraphs_count")
                    val _columnIndexOfStatus_1: Int = getColumnIndex(_stmt_1, "status")
                    val _columnIndexOfClosed_1: Int = getColumnIndex(_stmt_1, "closed")
                    val _columnIndexOfInvitUrl_1: Int = getColumnIndex(_stmt_1, "invit_url")
                    val _columnIndexOfPagesParagraphs_1: Int = getColumnIndex(_stmt_1, "pages_paragraphs")
                    val _columnIndexOfPromoteInvit_1: Int = getColumnIndex(_stmt_1, "promote_invit")
                    val _columnIndexOfImageProcessingStatus_1: Int = getColumnIndex(_stmt_1, "image_processing_status")
                    val _columnIndexOfHeaderBlurhash_1: Int = getColumnIndex(_stmt_1, "header_blurhash")
                    val _columnIndexOfVotesCount_1: Int = getColumnIndex(_stmt_1, "votes_count")
                    val _columnIndexOfParticipationsCount_1: Int = getColumnIndex(_stmt_1, "participations_count")
                    val _columnIndexOfPreviousVotesCount_1: Int = getColumnIndex(_stmt_1, "previous_votes_count")
                    val _columnIndexOfPreviousParticipationsCount_1: Int = getColumnIndex(_stmt_1, "previous_participations_count")
                    val _columnIndexOfSupportedLanguages_1: Int = getColumnIndex(_stmt_1, "supported_languages")
                    val _columnIndexOfProgressParagraphsCount_1: Int = getColumnIndex(_stmt_1, "progress_paragraphs_count")
                    val _columnIndexOfProgressParagraphsReadCount_1: Int = getColumnIndex(_stmt_1, "progress_paragraphs_read_count")
                    val _columnIndexOfProgressIdeasCount_1: Int = getColumnIndex(_stmt_1, "progress_ideas_count")
                    val _columnIndexOfProgressVotedCount_1: Int = getColumnIndex(_stmt_1, "progress_voted_count")
                    val _columnIndexOfBlocked_1: Int = getColumnIndex(_stmt_1, "blocked")
                    val _columnIndexOfShowOnHome_1: Int = getColumnIndex(_stmt_1, "show_on_home")
                    val _columnIndexOfRecommendedUsersCount_1: Int = getColumnIndex(_stmt_1, "recommended_users_count")
                    val _columnIndexOfActiveQuestionsCount_1: Int = getColumnIndex(_stmt_1, "active_questions_count")
                    val _columnIndexOfRandomUpdate_1: Int = getColumnIndex(_stmt_1, "random_update")
                    // The list starts empty and is returned unchanged when no row matches. Callers
                    // get an empty list from this branch, never null.
                    val _result_1: ArrayList<StoryEntity> = arrayListOf<StoryEntity>()
                    // Each step() moves to the next row and returns false after the last one,
                    // which ends the loop. Rows are visited in the order set by the ORDER BY.
                    while (_stmt_1.step()) {
                        // _item is a new val on every pass, assigned once at the end of the loop
                        // body. All per-row temporaries are declared inside the loop, so no value
                        // from one row can carry into the next.
                        val _item: StoryEntity
                        val _tmpId_1: String
                        _tmpId_1 = _stmt_1.getText(_columnIndexOfId_1)
                        val _tmpEntityId_1: String
                        _tmpEntityId_1 = _stmt_1.getText(_columnIndexOfEntityId_1)
                        val _tmpTitle_1: String?
                        if (_stmt_1.isNull(_columnIndexOfTitle_1)) {
                            _tmpTitle_1 = null
                        } else {
                            _tmpTitle_1 = _stmt_1.getText(_columnIndexOfTitle_1)
                        }
                        val __tmpTitleTranslations_1: String?
                        if (_stmt_1.isNull(_columnIndexOfTitleTranslations_1)) {
                            __tmpTitleTranslations_1 = null
                        } else {
                            __tmpTitleTranslations_1 = _stmt_1.getText(_columnIndexOfTitleTranslations_1)
                        }
                        // Each row makes its own converter call for each translation column. A
                        // list of 10 stories therefore makes 30 calls to
                        // localizedStringsConverter.
                        val _tmpTitleTranslations_1: LocalizedStrings?
                        _tmpTitleTranslations_1 = dao.localizedStringsConverter.toLocalizedStrings(__tmpTitleTranslations_1)
                        val _tmpPurpose_1: String?
                        if (_stmt_1.isNull(_columnIndexOfPurpose_1)) {
                            _tmpPurpose_1 = null
                        } else {
                            _tmpPurpose_1 = _stmt_1.getText(_columnIndexOfPurpose_1)
                        }
                        val __tmpPurposeTranslations_1: String?
                        if (_stmt_1.isNull(_columnIndexOfPurposeTranslations_1)) {
                            __tmpPurposeTranslations_1 = null
                        } else {
                            __tmpPurposeTranslations_1 = _stmt_1.getText(_columnIndexOfPurposeTranslations_1)
                        }
                        val _tmpPurposeTranslations_1: LocalizedStrings?
                        _tmpPurposeTranslations_1 = dao.localizedStringsConverter.toLocalizedStrings(__tmpPurposeTranslations_1)
                        val _tmpContext_1: String?
                        if (_stmt_1.isNull(_columnIndexOfContext_1)) {
                            _tmpContext_1 = null
                        } else {
                            _tmpContext_1 = _stmt_1.getText(_columnIndexOfContext_1)
                        }
                        val __tmpContextTranslations_1: String?
                        if (_stmt_1.isNull(_columnIndexOfContextTranslations_1)) {
                            __tmpContextTranslations_1 = null
                        } else {
                            __tmpContextTranslations_1 = _stmt_1.getText(_columnIndexOfContextTranslations_1)
                        }
                        val _tmpContextTranslations_1: LocalizedStrings?
                        _tmpContextTranslations_1 = dao.localizedStringsConverter.toLocalizedStrings(__tmpContextTranslations_1)
                        val _tmpHeader_1: String?
                        if (_stmt_1.isNull(_columnIndexOfHeader_1)) {
                            _tmpHeader_1 = null
                        } else {
                            _tmpHeader_1 = _stmt_1.getText(_columnIndexOfHeader_1)
                        }
                        val _tmpHeaderSmall_1: String?
                        if (_stmt_1.isNull(_columnIndexOfHeaderSmall_1)) {
                            _tmpHeaderSmall_1 = null
                        } else {
                            _tmpHeaderSmall_1 = _stmt_1.getText(_columnIndexOfHeaderSmall_1)
                        }
                        // unread again maps zero to false and nonzero to true. Unlike blocked and
                        // show_on_home, a NULL here has no case of its own, because the field is a
                        // non-null Boolean.
                        val _tmpUnread_1: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt_1.getLong(_columnIndexOfUnread_1).toInt()
                        _tmpUnread_1 = _tmp_5 != 0
                        val _tmpCreatedAt_1: String?
                        if (_stmt_1.isNull(_columnIndexOfCreatedAt_1)) {
                            _tmpCreatedAt_1 = null
                        } else {
                            _tmpCreatedAt_1 = _stmt_1.getText(_columnIndexOfCreatedAt_1)
                        }
                        val _tmpUpdatedAt_1: String?
                        if (_stmt_1.isNull(_columnIndexOfUpdatedAt_1)) {
                            _tmpUpdatedAt_1 = null
                        } else {
                            _tmpUpdatedAt_1 = _stmt_1.getText(_columnIndexOfUpdatedAt_1)
                        }
                        val _tmpUserId_1: String?
                        if (_stmt_1.isNull(_columnIndexOfUserId_1)) {
                            _tmpUserId_1 = null
                        } else {
                            _tmpUserId_1 = _stmt_1.getText(_columnIndexOfUserId_1)
                        }
                        val _tmpParagraphsCount_1: Int
                        _tmpParagraphsCount_1 = _stmt_1.getLong(_columnIndexOfParagraphsCount_1).toInt()
                        val _tmpStatus_1: String?
                        if (_stmt_1.isNull(_columnIndexOfStatus_1)) {
                            _tmpStatus_1 = null
                        } else {
                            _tmpStatus_1 = _stmt_1.getText(_columnIndexOfStatus_1)
                        }
                        val _tmpClosed_1: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt_1.getLong(_columnIndexOfClosed_1).toInt()
                        _tmpClosed_1 = _tmp_6 != 0
                        val _tmpInvitUrl_1: String?
                        if (_stmt_1.isNull(_columnIndexOfInvitUrl_1)) {
                            _tmpInvitUrl_1 = null
                        } else {
                            _tmpInvitUrl_1 = _stmt_1.getText(_columnIndexOfInvitUrl_1)
                        }
                        val __tmpPagesParagraphs_1: String?
                        if (_stmt_1.isNull(_columnIndexOfPagesParagraphs_1)) {
                            __tmpPagesParagraphs_1 = null
                        } else {
                            __tmpPagesParagraphs_1 = _stmt_1.getText(_columnIndexOfPagesParagraphs_1)
                        }
                        // There is one pagesParagraphsMapConverter call per row, so 20 stories
                        // mean 20 calls. All of them run while the statement is still open, so the
                        // converter's cost adds to how long the statement stays open.
                        val _tmpPagesParagraphs_1: PagesParagraphsMap?
                        _tmpPagesParagraphs_1 = dao.pagesParagraphsMapConverter.toPagesParagraphsMap(__tmpPagesParagraphs_1)
                        val _tmpPromoteInvit_1: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt_1.getLong(_columnIndexOfPromoteInvit_1).toInt()
                        _tmpPromoteInvit_1 = _tmp_7 != 0
                        val _tmpImageProcessingStatus_1: String?
                        if (_stmt_1.isNull(_columnIndexOfImageProcessingStatus_1)) {
                            _tmpImageProcessingStatus_1 = null
                        } else {
                            _tmpImageProcessingStatus_1 = _stmt_1.getText(_columnIndexOfImageProcessingStatus_1)
                        }
                        val _tmpHeaderBlurhash_1: String?
                        if (_stmt_1.isNull(_columnIndexOfHeaderBlurhash_1)) {
                            _tmpHeaderBlurhash_1 = null
                        } else {
                            _tmpHeaderBlurhash_1 = _stmt_1.getText(_columnIndexOfHeaderBlurhash_1)
                        }
                        val _tmpVotesCount_1: Long
                        // The current and previous counters are read side by side. No difference
                        // between them is computed here; the entity receives both raw values.
                        _tmpVotesCount_1 = _stmt_1.getLong(_columnIndexOfVotesCount_1)
                        val _tmpParticipationsCount_1: Long
                        _tmpParticipationsCount_1 = _stmt_1.getLong(_columnIndexOfParticipationsCount_1)
                        val _tmpPreviousVotesCount_1: Long
                        _tmpPreviousVotesCount_1 = _stmt_1.getLong(_columnIndexOfPreviousVotesCount_1)
                        val _tmpPreviousParticipationsCount_1: Long
                        _tmpPreviousParticipationsCount_1 = _stmt_1.getLong(_columnIndexOfPreviousParticipationsCount_1)
                        val __tmpSupportedLanguages_1: String?
                        if (_stmt_1.isNull(_columnIndexOfSupportedLanguages_1)) {
                            __tmpSupportedLanguages_1 = null
                        } else {
                            __tmpSupportedLanguages_1 = _stmt_1.getText(_columnIndexOfSupportedLanguages_1)
                        }
                        // languagesListConverter also runs once per row, on that row's own
                        // supported_languages text.
                        val _tmpSupportedLanguages_1: StringArrayList?
                        _tmpSupportedLanguages_1 = dao.languagesListConverter.toStringArrayList(__tmpSupportedLanguages_1)
                        val _tmpProgressParagraphsCount_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfProgressParagraphsCount_1)) {
                            _tmpProgressParagraphsCount_1 = null
                        } else {
                            _tmpProgressParagraphsCount_1 = _stmt_1.getLong(_columnIndexOfProgressParagraphsCount_1).toInt()
                        }
                        val _tmpProgressParagraphsReadCount_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfProgressParagraphsReadCount_1)) {
                            _tmpProgressParagraphsReadCount_1 = null
                        } else {
                            _tmpProgressParagraphsReadCount_1 = _stmt_1.getLong(_columnIndexOfProgressParagraphsReadCount_1).toInt()
                        }
                        val _tmpProgressIdeasCount_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfProgressIdeasCount_1)) {
                            _tmpProgressIdeasCount_1 = null
                        } else {
                            _tmpProgressIdeasCount_1 = _stmt_1.getLong(_columnIndexOfProgressIdeasCount_1).toInt()
                        }
                        val _tmpProgressVotedCount_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfProgressVotedCount_1)) {
                            _tmpProgressVotedCount_1 = null
                        } else {
                            _tmpProgressVotedCount_1 = _stmt_1.getLong(_columnIndexOfProgressVotedCount_1).toInt()
                        }
                        val _tmpBlocked_1: Boolean?
                        val _tmp_8: Int?
                        if (_stmt_1.isNull(_columnIndexOfBlocked_1)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt_1.getLong(_columnIndexOfBlocked_1).toInt()
                        }
                        // This follows the same three-state rule as branch 0: 0 gives false, 7
                        // gives true, and NULL gives null.
                        _tmpBlocked_1 = _tmp_8?.let { it != 0 }
                        val _tmpShowOnHome_1: Boolean?
                        val _tmp_9: Int?
                        if (_stmt_1.isNull(_columnIndexOfShowOnHome_1)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _stmt_1.getLong(_columnIndexOfShowOnHome_1).toInt()
                        }
                        // This query does not filter on show_on_home, so unlike branch 3 the flag
                        // here can come out true, false or null.
                        _tmpShowOnHome_1 = _tmp_9?.let { it != 0 }
                        val _tmpRecommendedUsersCount_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfRecommendedUsersCount_1)) {
                            _tmpRecommendedUsersCount_1 = null
                        } else {
                            _tmpRecommendedUsersCount_1 = _stmt_1.getLong(_columnIndexOfRecommendedUsersCount_1).toInt()
                        }
                        val _tmpActiveQuestionsCount_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfActiveQuestionsCount_1)) {
                            _tmpActiveQuestionsCount_1 = null
                        } else {
                            _tmpActiveQuestionsCount_1 = _stmt_1.getLong(_columnIndexOfActiveQuestionsCount_1).toInt()
                        }
                        val _tmpRandomUpdate_1: String?
                        if (_stmt_1.isNull(_columnIndexOfRandomUpdate_1)) {
                            _tmpRandomUpdate_1 = null
                        } else {
                            _tmpRandomUpdate_1 = _stmt_1.getText(_columnIndexOfRandomUpdate_1)
                        }
                        // The argument list matches branch 0 with _1 suffixes. A change to
                        // StoryEntity's constructor has to be repeated in all five constructor
                        // calls in invoke.
                        _item =
                            StoryEntity(_tmpId_1,_tmpEntityId_1,_tmpTitle_1,_tmpTitleTranslations_1,_tmpPurpose_1,_tmpPurposeTranslations_1,_tmpContext_1,_tmpContextTranslations_1,_tmpHeader_1,_tmpHeaderSmall_1,_tmpUnread_1,_tmpCreatedAt_1,_tmpUpdatedAt_1,_tmpUserId_1,_tmpParagraphsCount_1,_tmpStatus_1,_tmpClosed_1,_tmpInvitUrl_1,_tmpPagesParagraphs_1,_tmpPromoteInvit_1,_tmpImageProcessingStatus_1,_tmpHeaderBlurhash_1,_tmpVotesCount_1,_tmpParticipationsCount_1,_tmpPreviousVotesCount_1,_tmpPreviousParticipationsCount_1,_tmpSupportedLanguages_1,_tmpProgressParagraphsCount_1,_tmpProgressParagraphsReadCount_1,_tmpProgressIdeasCount_1,_tmpProgressVotedCount_1,_tmpBlocked_1,_tmpShowOnHome_1,_tmpRecommendedUsersCount_1,_tmpActiveQuestionsCount_1,_tmpRandomUpdate_1)
                        // Each entity is appended only after it is fully built. If a converter
                        // throws partway through a row, the exception ends the whole call and no
                        // partial list is returned.
                        _result_1.add(_item)
                    }
                    // The list is returned from inside try, and the finally block closes the
                    // statement once the list is complete. The result is a plain ArrayList that
                    // the caller may modify.
                    return _result_1
                } finally {
                    // Each branch closes only the statement it prepared. The connection passed in
                    // is never closed here; it stays the caller's to manage.
                    _stmt_1.close()
                }
            }
            // Branch 2 prepares the same SQL text as branch 1 and maps rows the same way. For the
            // same key and the same table contents, both selectors yield lists with the same rows
            // in the same order.
            2 -> {
                // Rows that tie on status, updated_at and title have no ordering guarantee from
                // SQLite, so their relative position can differ from one call to the next.
                val _sql_2: String = "SELECT * FROM table_story WHERE user_id = ? ORDER BY status DESC, updated_at DESC, title"
                // A new statement is prepared on every invoke. Nothing is cached across calls, so
                // repeated calls pay the compile cost each time.
                val _stmt_2: SQLiteStatement = (connection as SQLiteConnection).prepare(_sql_2)
                try {
                    var _argIndex_2: Int = 1
                    // Binding only position 1 relies on the SQL having exactly one placeholder. A
                    // second ? added to the query would stay unbound, and SQLite treats an unbound
                    // parameter as NULL.
                    _stmt_2.bindText(_argIndex_2, key)
                    val _columnIndexOfId_2: Int = getColumnIndex(_stmt_2, "id")
                    val _columnIndexOfEntityId_2: Int = getColumnIndex(_stmt_2, "entity_id")
                    val _columnIndexOfTitle_2: Int = getColumnIndex(_stmt_2, "title")
                    val _columnIndexOfTitleTranslations_2: Int = getColumnIndex(_stmt_2, "title_translations")
                    val _columnIndexOfPurpose_2: Int = getColumnIndex(_stmt_2, "purpose")
                    val _columnIndexOfPurposeTranslations_2: Int = getColumnIndex(_stmt_2, "purpose_translations")
                    val _columnIndexOfContext_2: Int = getColumnIndex(_stmt_2, "context")
                    val _columnIndexOfContextTranslations_2: Int = getColumnIndex(_stmt_2, "context_translations")
                    val _columnIndexOfHeader_2: Int = getColumnIndex(_stmt_2, "header")
                    val _columnIndexOfHeaderSmall_2: Int = getColumnIndex(_stmt_2, "header_small")
                    val _columnIndexOfUnread_2: Int = getColumnIndex(_stmt_2, "unread")
                    val _columnIndexOfCreatedAt_2: Int = getColumnIndex(_stmt_2, "created_at")
                    val _columnIndexOfUpdatedAt_2: Int = getColumnIndex(_stmt_2, "updated_at")
                    val _columnIndexOfUserId_2: Int = getColumnIndex(_stmt_2, "user_id")
                    val _columnIndexOfParagraphsCount_2: Int = getColumnIndex(_stmt_2, "paragraphs_count")
                    val _columnIndexOfStatus_2: Int = getColumnIndex(_stmt_2, "status")
                    val _columnIndexOfClosed_2: Int = getColumnIndex(_stmt_2, "closed")
                    val _columnIndexOfInvitUrl_2: Int = getColumnIndex(_stmt_2, "invit_url")
                    val _columnIndexOfPagesParagraphs_2: Int = getColumnIndex(_stmt_2, "pages_paragraphs")
                    val _columnIndexOfPromoteInvit_2: Int = getColumnIndex(_stmt_2, "promote_invit")
                    val _columnIndexOfImageProcessingStatus_2: Int = getColumnIndex(_stmt_2, "image_processing_status")
                    val _columnIndexOfHeaderBlurhash_2: Int = getColumnIndex(_stmt_2, "header_blurhash")
                    val _columnIndexOfVotesCount_2: Int = getColumnIndex(_stmt_2, "votes_count")
                    val _columnIndexOfParticipationsCount_2: Int = getColumnIndex(_stmt_2, "participations_count")
                    val _columnIndexOfPreviousVotesCount_2: Int = getColumnIndex(_stmt_2, "previous_votes_count")
                    val _columnIndexOfPreviousParticipationsCount_2: Int = getColumnIndex(_stmt_2, "previous_participations_count")
                    val _columnIndexOfSupportedLanguages_2: Int = getColumnIndex(_stmt_2, "supported_languages")
                    val _columnIndexOfProgressParagraphsCount_2: Int = getColumnIndex(_stmt_2, "progress_paragraphs_count")
                    val _columnIndexOfProgressParagraphsReadCount_2: Int = getColumnIndex(_stmt_2, "progress_paragraphs_read_count")
                    val _columnIndexOfProgressIdeasCount_2: Int = getColumnIndex(_stmt_2, "progress_ideas_count")
                    val _columnIndexOfProgressVotedCount_2: Int = getColumnIndex(_stmt_2, "progress_voted_count")
                    val _columnIndexOfBlocked_2: Int = getColumnIndex(_stmt_2, "blocked")
                    val _columnIndexOfShowOnHome_2: Int = getColumnIndex(_stmt_2, "show_on_home")
                    val _columnIndexOfRecommendedUsersCount_2: Int = getColumnIndex(_stmt_2, "recommended_users_count")
                    val _columnIndexOfActiveQuestionsCount_2: Int = getColumnIndex(_stmt_2, "active_questions_count")
                    val _columnIndexOfRandomUpdate_2: Int = getColumnIndex(_stmt_2, "random_update")
                    // Rows are added in loop order, so the list's size equals the number of rows
                    // the query yields; three matching stories give a size of 3.
                    val _result_2: ArrayList<StoryEntity> = arrayListOf<StoryEntity>()
                    // Every column of the current row is read before step() is called again.
                    // step() moves the statement on to the next row, so values must be taken out
                    // first.
                    while (_stmt_2.step()) {
                        val _item_1: StoryEntity
                        val _tmpId_2: String
                        _tmpId_2 = _stmt_2.getText(_columnIndexOfId_2)
                        val _tmpEntityId_2: String
                        _tmpEntityId_2 = _stmt_2.getText(_columnIndexOfEntityId_2)
                        val _tmpTitle_2: String?
                        if (_stmt_2.isNull(_columnIndexOfTitle_2)) {
                            _tmpTitle_2 = null
                        } else {
                            _tmpTitle_2 = _stmt_2.getText(_columnIndexOfTitle_2)
                        }
                        val __tmpTitleTranslations_2: String?
                        if (_stmt_2.isNull(_columnIndexOfTitleTranslations_2)) {
                            __tmpTitleTranslations_2 = null
                        } else {
                            __tmpTitleTranslations_2 = _stmt_2.getText(_columnIndexOfTitleTranslations_2)
                        }
                        val _tmpTitleTranslations_2: LocalizedStrings?
                        _tmpTitleTranslations_2 = dao.localizedStringsConverter.toLocalizedStrings(__tmpTitleTranslations_2)
                        val _tmpPurpose_2: String?
                        if (_stmt_2.isNull(_columnIndexOfPurpose_2)) {
                            _tmpPurpose_2 = null
                        } else {
                            _tmpPurpose_2 = _stmt_2.getText(_columnIndexOfPurpose_2)
                        }
                        val __tmpPurposeTranslations_2: String?
                        if (_stmt_2.isNull(_columnIndexOfPurposeTranslations_2)) {
                            __tmpPurposeTranslations_2 = null
                        } else {
                            __tmpPurposeTranslations_2 = _stmt_2.getText(_columnIndexOfPurposeTranslations_2)
                        }
                        val _tmpPurposeTranslations_2: LocalizedStrings?
                        _tmpPurposeTranslations_2 = dao.localizedStringsConverter.toLocalizedStrings(__tmpPurposeTranslations_2)
                        val _tmpContext_2: String?
                        if (_stmt_2.isNull(_columnIndexOfContext_2)) {
                            _tmpContext_2 = null
                        } else {
                            _tmpContext_2 = _stmt_2.getText(_columnIndexOfContext_2)
                        }
                        val __tmpContextTranslations_2: String?
                        if (_stmt_2.isNull(_columnIndexOfContextTranslations_2)) {
                            __tmpContextTranslations_2 = null
                        } else {
                            __tmpContextTranslations_2 = _stmt_2.getText(_columnIndexOfContextTranslations_2)
                        }
                        val _tmpContextTranslations_2: LocalizedStrings?
                        _tmpContextTranslations_2 = dao.localizedStringsConverter.toLocalizedStrings(__tmpContextTranslations_2)
                        val _tmpHeader_2: String?
                        if (_stmt_2.isNull(_columnIndexOfHeader_2)) {
                            _tmpHeader_2 = null
                        } else {
                            _tmpHeader_2 = _stmt_2.getText(_columnIndexOfHeader_2)
                        }
                        val _tmpHeaderSmall_2: String?
                        if (_stmt_2.isNull(_columnIndexOfHeaderSmall_2)) {
                            _tmpHeaderSmall_2 = null
                        } else {
                            _tmpHeaderSmall_2 = _stmt_2.getText(_columnIndexOfHeaderSmall_2)
                        }
                        val _tmpUnread_2: Boolean
                        // Each row uses five integer temporaries, for unread, closed,
                        // promote_invit, blocked and show_on_home. The first three are non-null
                        // Int and the last two are nullable Int.
                        val _tmp_10: Int
                        _tmp_10 = _stmt_2.getLong(_columnIndexOfUnread_2).toInt()
                        _tmpUnread_2 = _tmp_10 != 0
                        val _tmpCreatedAt_2: String?
                        if (_stmt_2.isNull(_columnIndexOfCreatedAt_2)) {
                            _tmpCreatedAt_2 = null
                        } else {
                            _tmpCreatedAt_2 = _stmt_2.getText(_columnIndexOfCreatedAt_2)
                        }
                        val _tmpUpdatedAt_2: String?
                        if (_stmt_2.isNull(_columnIndexOfUpdatedAt_2)) {
                            _tmpUpdatedAt_2 = null
                        } else {
                            _tmpUpdatedAt_2 = _stmt_2.getText(_columnIndexOfUpdatedAt_2)
                        }
                        val _tmpUserId_2: String?
                        if (_stmt_2.isNull(_columnIndexOfUserId_2)) {
                            _tmpUserId_2 = null
                        } else {
                            _tmpUserId_2 = _stmt_2.getText(_columnIndexOfUserId_2)
                        }
                        val _tmpParagraphsCount_2: Int
                        _tmpParagraphsCount_2 = _stmt_2.getLong(_columnIndexOfParagraphsCount_2).toInt()
                        val _tmpStatus_2: String?
                        if (_stmt_2.isNull(_columnIndexOfStatus_2)) {
                            _tmpStatus_2 = null
                        } else {
                            _tmpStatus_2 = _stmt_2.getText(_columnIndexOfStatus_2)
                        }
                        val _tmpClosed_2: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt_2.getLong(_columnIndexOfClosed_2).toInt()
                        _tmpClosed_2 = _tmp_11 != 0
                        val _tmpInvitUrl_2: String?
                        if (_stmt_2.isNull(_columnIndexOfInvitUrl_2)) {
                            _tmpInvitUrl_2 = null
                        } else {
                            _tmpInvitUrl_2 = _stmt_2.getText(_columnIndexOfInvitUrl_2)
                        }
                        val __tmpPagesParagraphs_2: String?
                        if (_stmt_2.isNull(_columnIndexOfPagesParagraphs_2)) {
                            __tmpPagesParagraphs_2 = null
                        } else {
                            __tmpPagesParagraphs_2 = _stmt_2.getText(_columnIndexOfPagesParagraphs_2)
                        }
                        val _tmpPagesParagraphs_2: PagesParagraphsMap?
                        _tmpPagesParagraphs_2 = dao.pagesParagraphsMapConverter.toPagesParagraphsMap(__tmpPagesParagraphs_2)
                        val _tmpPromoteInvit_2: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt_2.getLong(_columnIndexOfPromoteInvit_2).toInt()
                        // promote_invit uses the same nonzero test: 1 gives true and 0 gives
                        // false. Like unread and closed, it never comes out null.
                        _tmpPromoteInvit_2 = _tmp_12 != 0
                        val _tmpImageProcessingStatus_2: String?
                        if (_stmt_2.isNull(_columnIndexOfImageProcessingStatus_2)) {
                            _tmpImageProcessingStatus_2 = null
                        } else {
                            _tmpImageProcessingStatus_2 = _stmt_2.getText(_columnIndexOfImageProcessingStatus_2)
                        }
                        val _tmpHeaderBlurhash_2: String?
                        if (_stmt_2.isNull(_columnIndexOfHeaderBlurhash_2)) {
                            _tmpHeaderBlurhash_2 = null
                        } else {
                            _tmpHeaderBlurhash_2 = _stmt_2.getText(_columnIndexOfHeaderBlurhash_2)
                        }
                        val _tmpVotesCount_2: Long
                        _tmpVotesCount_2 = _stmt_2.getLong(_columnIndexOfVotesCount_2)
                        val _tmpParticipationsCount_2: Long
                        _tmpParticipationsCount_2 = _stmt_2.getLong(_columnIndexOfParticipationsCount_2)
                        val _tmpPreviousVotesCount_2: Long
                        _tmpPreviousVotesCount_2 = _stmt_2.getLong(_columnIndexOfPreviousVotesCount_2)
                        val _tmpPreviousParticipationsCount_2: Long
                        _tmpPreviousParticipationsCount_2 = _stmt_2.getLong(_columnIndexOfPreviousParticipationsCount_2)
                        val __tmpSupportedLanguages_2: String?
                        if (_stmt_2.isNull(_columnIndexOfSupportedLanguages_2)) {
                            __tmpSupportedLanguages_2 = null
                        } else {
                            __tmpSupportedLanguages_2 = _stmt_2.getText(_columnIndexOfSupportedLanguages_2)
                        }
                        val _tmpSupportedLanguages_2: StringArrayList?
                        _tmpSupportedLanguages_2 = dao.languagesListConverter.toStringArrayList(__tmpSupportedLanguages_2)
                        val _tmpProgressParagraphsCount_2: Int?
                        if (_stmt_2.isNull(_columnIndexOfProgressParagraphsCount_2)) {
                            _tmpProgressParagraphsCount_2 = null
                        } else {
                            _tmpProgressParagraphsCount_2 = _stmt_2.getLong(_columnIndexOfProgressParagraphsCount_2).toInt()
                        }
                        val _tmpProgressParagraphsReadCount_2: Int?
                        if (_stmt_2.isNull(_columnIndexOfProgressParagraphsReadCount_2)) {
                            _tmpProgressParagraphsReadCount_2 = null
                        } else {
                            _tmpProgressParagraphsReadCount_2 = _stmt_2.getLong(_columnIndexOfProgressParagraphsReadCount_2).toInt()
                        }
                        val _tmpProgressIdeasCount_2: Int?
                        if (_stmt_2.isNull(_columnIndexOfProgressIdeasCount_2)) {
                            _tmpProgressIdeasCount_2 = null
                        } else {
                            _tmpProgressIdeasCount_2 = _stmt_2.getLong(_columnIndexOfProgressIdeasCount_2).toInt()
                        }
                        val _tmpProgressVotedCount_2: Int?
                        if (_stmt_2.isNull(_columnIndexOfProgressVotedCount_2)) {
                            _tmpProgressVotedCount_2 = null
                        } else {
                            _tmpProgressVotedCount_2 = _stmt_2.getLong(_columnIndexOfProgressVotedCount_2).toInt()
                        }
                        val _tmpBlocked_2: Boolean?
                        val _tmp_13: Int?
                        if (_stmt_2.isNull(_columnIndexOfBlocked_2)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _stmt_2.getLong(_columnIndexOfBlocked_2).toInt()
                        }
                        // A NULL blocked column yields null here, which is different from false.
                        // Callers can therefore tell an unset flag from a zero one.
                        _tmpBlocked_2 = _tmp_13?.let { it != 0 }
                        val _tmpShowOnHome_2: Boolean?
                        val _tmp_14: Int?
                        if (_stmt_2.isNull(_columnIndexOfShowOnHome_2)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _stmt_2.getLong(_columnIndexOfShowOnHome_2).toInt()
                        }
                        _tmpShowOnHome_2 = _tmp_14?.let { it != 0 }
                        val _tmpRecommendedUsersCount_2: Int?
                        if (_stmt_2.isNull(_columnIndexOfRecommendedUsersCount_2)) {
                            _tmpRecommendedUsersCount_2 = null
                        } else {
                            _tmpRecommendedUsersCount_2 = _stmt_2.getLong(_columnIndexOfRecommendedUsersCount_2).toInt()
                        }
                        val _tmpActiveQuestionsCount_2: Int?
                        if (_stmt_2.isNull(_columnIndexOfActiveQuestionsCount_2)) {
                            _tmpActiveQuestionsCount_2 = null
                        } else {
                            _tmpActiveQuestionsCount_2 = _stmt_2.getLong(_columnIndexOfActiveQuestionsCount_2).toInt()
                        }
                        val _tmpRandomUpdate_2: String?
                        if (_stmt_2.isNull(_columnIndexOfRandomUpdate_2)) {
                            _tmpRandomUpdate_2 = null
                        } else {
                            _tmpRandomUpdate_2 = _stmt_2.getText(_columnIndexOfRandomUpdate_2)
                        }
                        // id and entity_id lead the argument list, followed by the text and
                        // translation fields. The order must stay aligned with the constructor's
                        // parameters.
                        _item_1 =
                            StoryEntity(_tmpId_2,_tmpEntityId_2,_tmpTitle_2,_tmpTitleTranslations_2,_tmpPurpose_2,_tmpPurposeTranslations_2,_tmpContext_2,_tmpContextTranslations_2,_tmpHeader_2,_tmpHeaderSmall_2,_tmpUnread_2,_tmpCreatedAt_2,_tmpUpdatedAt_2,_tmpUserId_2,_tmpParagraphsCount_2,_tmpStatus_2,_tmpClosed_2,_tmpInvitUrl_2,_tmpPagesParagraphs_2,_tmpPromoteInvit_2,_tmpImageProcessingStatus_2,_tmpHeaderBlurhash_2,_tmpVotesCount_2,_tmpParticipationsCount_2,_tmpPreviousVotesCount_2,_tmpPreviousParticipationsCount_2,_tmpSupportedLanguages_2,_tmpProgressParagraphsCount_2,_tmpProgressParagraphsReadCount_2,_tmpProgressIdeasCount_2,_tmpProgressVotedCount_2,_tmpBlocked_2,_tmpShowOnHome_2,_tmpRecommendedUsersCount_2,_tmpActiveQuestionsCount_2,_tmpRandomUpdate_2)
                        _result_2.add(_item_1)
                    }
                    return _result_2
                } finally {
                    _stmt_2.close()
                }
            }
            // Branch 3 lists the stories of one entity that are marked for the home screen, most
            // recently updated first. The key is matched against entity_id.
            3 -> {
                // The show_on_home = 1 test leaves out rows where the column is 0, NULL or another
                // number such as 2. The mapping below would read 2 as true, but such rows never
                // reach it. Only updated_at orders the result. Rows with equal updated_at, or with
                // NULL updated_at (which sorts last under DESC), have no fixed order among
                // themselves.
                val _sql_3: String = "SELECT * FROM table_story WHERE entity_id = ? AND show_on_home = 1 ORDER BY updated_at DESC"
                val _stmt_3: SQLiteStatement = (connection as SQLiteConnection).prepare(_sql_3)
                try {
                    var _argIndex_3: Int = 1
                    // Here the key is an entity id. Matching stories are returned whatever their
                    // user_id is.
                    _stmt_3.bindText(_argIndex_3, key)
                    val _columnIndexOfId_3: Int = getColumnIndex(_stmt_3, "id")
                    val _columnIndexOfEntityId_3: Int = getColumnIndex(_stmt_3, "entity_id")
                    val _columnIndexOfTitle_3: Int = getColumnIndex(_stmt_3, "title")
                    val _columnIndexOfTitleTranslations_3: Int = getColumnIndex(_stmt_3, "title_translations")
                    val _columnIndexOfPurpose_3: Int = getColumnIndex(_stmt_3, "purpose")
                    val _columnIndexOfPurposeTranslations_3: Int = getColumnIndex(_stmt_3, "purpose_translations")
                    val _columnIndexOfContext_3: Int = getColumnIndex(_stmt_3, "context")
                    val _columnIndexOfContextTranslations_3: Int = getColumnIndex(_stmt_3, "context_translations")
                    val _columnIndexOfHeader_3: Int = getColumnIndex(_stmt_3, "header")
                    val _columnIndexOfHeaderSmall_3: Int = getColumnIndex(_stmt_3, "header_small")
                    val _columnIndexOfUnread_3: Int = getColumnIndex(_stmt_3, "unread")
                    val _columnIndexOfCreatedAt_3: Int = getColumnIndex(_stmt_3, "created_at")
                    val _columnIndexOfUpdatedAt_3: Int = getColumnIndex(_stmt_3, "updated_at")
                    val _columnIndexOfUserId_3: Int = getColumnIndex(_stmt_3, "user_id")
                    val _columnIndexOfParagraphsCount_3: Int = getColumnIndex(_stmt_3, "paragraphs_count")
                    val _columnIndexOfStatus_3: Int = getColumnIndex(_stmt_3, "status")
                    val _columnIndexOfClosed_3: Int = getColumnIndex(_stmt_3, "closed")
                    val _columnIndexOfInvitUrl_3: Int = getColumnIndex(_stmt_3, "invit_url")
                    val _columnIndexOfPagesParagraphs_3: Int = getColumnIndex(_stmt_3, "pages_paragraphs")
                    val _columnIndexOfPromoteInvit_3: Int = getColumnIndex(_stmt_3, "promote_invit")
                    val _columnIndexOfImageProcessingStatus_3: Int = getColumnIndex(_stmt_3, "image_processing_status")
                    val _columnIndexOfHeaderBlurhash_3: Int = getColumnIndex(_stmt_3, "header_blurhash")
                    val _columnIndexOfVotesCount_3: Int = getColumnIndex(_stmt_3, "votes_count")
                    val _columnIndexOfParticipationsCount_3: Int = getColumnIndex(_stmt_3, "participations_count")
                    val _columnIndexOfPreviousVotesCount_3: Int = getColumnIndex(_stmt_3, "previous_votes_count")
                    val _columnIndexOfPreviousParticipationsCount_3: Int = getColumnIndex(_stmt_3, "previous_participations_count")
                    val _columnIndexOfSupportedLanguages_3: Int = getColumnIndex(_stmt_3, "supported_languages")
                    val _columnIndexOfProgressParagraphsCount_3: Int = getColumnIndex(_stmt_3, "progress_paragraphs_count")
                    val _columnIndexOfProgressParagraphsReadCount_3: Int = getColumnIndex(_stmt_3, "progress_paragraphs_read_count")
                    val _columnIndexOfProgressIdeasCount_3: Int = getColumnIndex(_stmt_3, "progress_ideas_count")
                    val _columnIndexOfProgressVotedCount_3: Int = getColumnIndex(_stmt_3, "progress_voted_count")
                    val _columnIndexOfBlocked_3: Int = getColumnIndex(_stmt_3, "blocked")
                    val _columnIndexOfShowOnHome_3: Int = getColumnIndex(_stmt_3, "show_on_home")
                    val _columnIndexOfRecommendedUsersCount_3: Int = getColumnIndex(_stmt_3, "recommended_users_count")
                    val _columnIndexOfActiveQuestionsCount_3: Int = getColumnIndex(_stmt_3, "active_questions_count")
                    val _columnIndexOfRandomUpdate_3: Int = getColumnIndex(_stmt_3, "random_update")
                    // The list is empty when no story of that entity passes the show_on_home
                    // filter, and it is returned as is.
                    val _result_3: ArrayList<StoryEntity> = arrayListOf<StoryEntity>()
                    // Rows arrive newest updated_at first, and the loop keeps that order by
                    // appending each entity as it is built.
                    while (_stmt_3.step()) {
                        val _item_2: StoryEntity
                        val _tmpId_3: String
                        _tmpId_3 = _stmt_3.getText(_columnIndexOfId_3)
                        val _tmpEntityId_3: String
                        _tmpEntityId_3 = _stmt_3.getText(_columnIndexOfEntityId_3)
                        val _tmpTitle_3: String?
                        if (_stmt_3.isNull(_columnIndexOfTitle_3)) {
                            _tmpTitle_3 = null
                        } else {
                            _tmpTitle_3 = _stmt_3.getText(_columnIndexOfTitle_3)
                        }
                        val __tmpTitleTranslations_3: String?
                        if (_stmt_3.isNull(_columnIndexOfTitleTranslations_3)) {
                            __tmpTitleTranslations_3 = null
                        } else {
                            __tmpTitleTranslations_3 = _stmt_3.getText(_columnIndexOfTitleTranslations_3)
                        }
                        // The translation columns use the same three converter calls per row as in
                        // the other branches. An entity with 5 home-screen stories triggers 15 of
                        // these calls.
                        val _tmpTitleTranslations_3: LocalizedStrings?
                        _tmpTitleTranslations_3 = dao.localizedStringsConverter.toLocalizedStrings(__tmpTitleTranslations_3)
                        val _tmpPurpose_3: String?
                        if (_stmt_3.isNull(_columnIndexOfPurpose_3)) {
                            _tmpPurpose_3 = null
                        } else {
                            _tmpPurpose_3 = _stmt_3.getText(_columnIndexOfPurpose_3)
                        }
                        val __tmpPurposeTranslations_3: String?
                        if (_stmt_3.isNull(_columnIndexOfPurposeTranslations_3)) {
                            __tmpPurposeTranslations_3 = null
                        } else {
                            __tmpPurposeTranslations_3 = _stmt_3.getText(_columnIndexOfPurposeTranslations_3)
                        }
                        val _tmpPurposeTranslations_3: LocalizedStrings?
                        _tmpPurposeTranslations_3 = dao.localizedStringsConverter.toLocalizedStrings(__tmpPurposeTranslations_3)
                        val _tmpContext_3: String?
                        if (_stmt_3.isNull(_columnIndexOfContext_3)) {
                            _tmpContext_3 = null
                        } else {
                            _tmpContext_3 = _stmt_3.getText(_columnIndexOfContext_3)
                        }
                        val __tmpContextTranslations_3: String?
                        if (_stmt_3.isNull(_columnIndexOfContextTranslations_3)) {
                            __tmpContextTranslations_3 = null
                        } else {
                            __tmpContextTranslations_3 = _stmt_3.getText(_columnIndexOfContextTranslations_3)
                        }
                        val _tmpContextTranslations_3: LocalizedStrings?
                        _tmpContextTranslations_3 = dao.localizedStringsConverter.toLocalizedStrings(__tmpContextTranslations_3)
                        val _tmpHeader_3: String?
                        if (_stmt_3.isNull(_columnIndexOfHeader_3)) {
                            _tmpHeader_3 = null
                        } else {
                            _tmpHeader_3 = _stmt_3.getText(_columnIndexOfHeader_3)
                        }
                        val _tmpHeaderSmall_3: String?
                        if (_stmt_3.isNull(_columnIndexOfHeaderSmall_3)) {
                            _tmpHeaderSmall_3 = null
                        } else {
                            _tmpHeaderSmall_3 = _stmt_3.getText(_columnIndexOfHeaderSmall_3)
                        }
                        val _tmpUnread_3: Boolean
                        val _tmp_15: Int
                        _tmp_15 = _stmt_3.getLong(_columnIndexOfUnread_3).toInt()
                        _tmpUnread_3 = _tmp_15 != 0
                        val _tmpCreatedAt_3: String?
                        if (_stmt_3.isNull(_columnIndexOfCreatedAt_3)) {
                            _tmpCreatedAt_3 = null
                        } else {
                            _tmpCreatedAt_3 = _stmt_3.getText(_columnIndexOfCreatedAt_3)
                        }
                        val _tmpUpdatedAt_3: String?
                        if (_stmt_3.isNull(_columnIndexOfUpdatedAt_3)) {
                            _tmpUpdatedAt_3 = null
                        } else {
                            _tmpUpdatedAt_3 = _stmt_3.getText(_columnIndexOfUpdatedAt_3)
                        }
                        val _tmpUserId_3: String?
                        if (_stmt_3.isNull(_columnIndexOfUserId_3)) {
                            _tmpUserId_3 = null
                        } else {
                            _tmpUserId_3 = _stmt_3.getText(_columnIndexOfUserId_3)
                        }
                        val _tmpParagraphsCount_3: Int
                        // paragraphs_count is narrowed with toInt() here too, so a value past the
                        // Int range wraps exactly as in branch 0.
                        _tmpParagraphsCount_3 = _stmt_3.getLong(_columnIndexOfParagraphsCount_3).toInt()
                        val _tmpStatus_3: String?
                        if (_stmt_3.isNull(_columnIndexOfStatus_3)) {
                            _tmpStatus_3 = null
                        } else {
                            _tmpStatus_3 = _stmt_3.getText(_columnIndexOfStatus_3)
                        }
                        val _tmpClosed_3: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _stmt_3.getLong(_columnIndexOfClosed_3).toInt()
                        _tmpClosed_3 = _tmp_16 != 0
                        val _tmpInvitUrl_3: String?
                        if (_stmt_3.isNull(_columnIndexOfInvitUrl_3)) {
                            _tmpInvitUrl_3 = null
                        } else {
                            _tmpInvitUrl_3 = _stmt_3.getText(_columnIndexOfInvitUrl_3)
                        }
                        val __tmpPagesParagraphs_3: String?
                        if (_stmt_3.isNull(_columnIndexOfPagesParagraphs_3)) {
                            __tmpPagesParagraphs_3 = null
                        } else {
                            __tmpPagesParagraphs_3 = _stmt_3.getText(_columnIndexOfPagesParagraphs_3)
                        }
                        val _tmpPagesParagraphs_3: PagesParagraphsMap?
                        _tmpPagesParagraphs_3 = dao.pagesParagraphsMapConverter.toPagesParagraphsMap(__tmpPagesParagraphs_3)
                        val _tmpPromoteInvit_3: Boolean
                        val _tmp_17: Int
                        _tmp_17 = _stmt_3.getLong(_columnIndexOfPromoteInvit_3).toInt()
                        _tmpPromoteInvit_3 = _tmp_17 != 0
                        val _tmpImageProcessingStatus_3: String?
                        if (_stmt_3.isNull(_columnIndexOfImageProcessingStatus_3)) {
                            _tmpImageProcessingStatus_3 = null
                        } else {
                            _tmpImageProcessingStatus_3 = _stmt_3.getText(_columnIndexOfImageProcessingStatus_3)
                        }
                        val _tmpHeaderBlurhash_3: String?
                        if (_stmt_3.isNull(_columnIndexOfHeaderBlurhash_3)) {
                            _tmpHeaderBlurhash_3 = null
                        } else {
                            _tmpHeaderBlurhash_3 = _stmt_3.getText(_columnIndexOfHeaderBlurhash_3)
                        }
                        val _tmpVotesCount_3: Long
                        // Votes and participations stay Long. A count above Int's maximum keeps
                        // its exact value in this branch as well.
                        _tmpVotesCount_3 = _stmt_3.getLong(_columnIndexOfVotesCount_3)
                        val _tmpParticipationsCount_3: Long
                        _tmpParticipationsCount_3 = _stmt_3.getLong(_columnIndexOfParticipationsCount_3)
                        val _tmpPreviousVotesCount_3: Long
                        _tmpPreviousVotesCount_3 = _stmt_3.getLong(_columnIndexOfPreviousVotesCount_3)
                        val _tmpPreviousParticipationsCount_3: Long
                        _tmpPreviousParticipationsCount_3 = _stmt_3.getLong(_columnIndexOfPreviousParticipationsCount_3)
                        val __tmpSupportedLanguages_3: String?
                        if (_stmt_3.isNull(_columnIndexOfSupportedLanguages_3)) {
                            __tmpSupportedLanguages_3 = null
                        } else {
                            __tmpSupportedLanguages_3 = _stmt_3.getText(_columnIndexOfSupportedLanguages_3)
                        }
                        val _tmpSupportedLanguages_3: StringArrayList?
                        _tmpSupportedLanguages_3 = dao.languagesListConverter.toStringArrayList(__tmpSupportedLanguages_3)
                        val _tmpProgressParagraphsCount_3: Int?
                        if (_stmt_3.isNull(_columnIndexOfProgressParagraphsCount_3)) {
                            _tmpProgressParagraphsCount_3 = null
                        } else {
                            _tmpProgressParagraphsCount_3 = _stmt_3.getLong(_columnIndexOfProgressParagraphsCount_3).toInt()
                        }
                        val _tmpProgressParagraphsReadCount_3: Int?
                        if (_stmt_3.isNull(_columnIndexOfProgressParagraphsReadCount_3)) {
                            _tmpProgressParagraphsReadCount_3 = null
                        } else {
                            _tmpProgressParagraphsReadCount_3 = _stmt_3.getLong(_columnIndexOfProgressParagraphsReadCount_3).toInt()
                        }
                        val _tmpProgressIdeasCount_3: Int?
                        if (_stmt_3.isNull(_columnIndexOfProgressIdeasCount_3)) {
                            _tmpProgressIdeasCount_3 = null
                        } else {
                            _tmpProgressIdeasCount_3 = _stmt_3.getLong(_columnIndexOfProgressIdeasCount_3).toInt()
                        }
                        val _tmpProgressVotedCount_3: Int?
                        if (_stmt_3.isNull(_columnIndexOfProgressVotedCount_3)) {
                            _tmpProgressVotedCount_3 = null
                        } else {
                            _tmpProgressVotedCount_3 = _stmt_3.getLong(_columnIndexOfProgressVotedCount_3).toInt()
                        }
                        val _tmpBlocked_3: Boolean?
                        val _tmp_18: Int?
                        if (_stmt_3.isNull(_columnIndexOfBlocked_3)) {
                            _tmp_18 = null
                        } else {
                            _tmp_18 = _stmt_3.getLong(_columnIndexOfBlocked_3).toInt()
                        }
                        // The blocked flag is not part of this query's filter, so a blocked story
                        // can still appear here. Its flag comes out true, false or null by the
                        // usual rule.
                        _tmpBlocked_3 = _tmp_18?.let { it != 0 }
                        val _tmpShowOnHome_3: Boolean?
                        val _tmp_19: Int?
                        if (_stmt_3.isNull(_columnIndexOfShowOnHome_3)) {
                            _tmp_19 = null
                        } else {
                            _tmp_19 = _stmt_3.getLong(_columnIndexOfShowOnHome_3).toInt()
                        }
                        // Every row that reached this point compared equal to 1 on show_on_home,
                        // so _tmp_19 holds 1 and this flag is true for each entity in the list.
                        // The nullable path remains only because the mapping is written the same
                        // way as in the other branches.
                        _tmpShowOnHome_3 = _tmp_19?.let { it != 0 }
                        val _tmpRecommendedUsersCount_3: Int?
                        if (_stmt_3.isNull(_columnIndexOfRecommendedUsersCount_3)) {
                            _tmpRecommendedUsersCount_3 = null
                        } else {
                            _tmpRecommendedUsersCount_3 = _stmt_3.getLong(_columnIndexOfRecommendedUsersCount_3).toInt()
                        }
                        val _tmpActiveQuestionsCount_3: Int?
                        if (_stmt_3.isNull(_columnIndexOfActiveQuestionsCount_3)) {
                            _tmpActiveQuestionsCount_3 = null
                        } else {
                            _tmpActiveQuestionsCount_3 = _stmt_3.getLong(_columnIndexOfActiveQuestionsCount_3).toInt()
                        }
                        val _tmpRandomUpdate_3: String?
                        if (_stmt_3.isNull(_columnIndexOfRandomUpdate_3)) {
                            _tmpRandomUpdate_3 = null
                        } else {
                            _tmpRandomUpdate_3 = _stmt_3.getText(_columnIndexOfRandomUpdate_3)
                        }
                        // The constructor call is the same positional list, with _3 suffixes.
                        _item_2 =
                            StoryEntity(_tmpId_3,_tmpEntityId_3,_tmpTitle_3,_tmpTitleTranslations_3,_tmpPurpose_3,_tmpPurposeTranslations_3,_tmpContext_3,_tmpContextTranslations_3,_tmpHeader_3,_tmpHeaderSmall_3,_tmpUnread_3,_tmpCreatedAt_3,_tmpUpdatedAt_3,_tmpUserId_3,_tmpParagraphsCount_3,_tmpStatus_3,_tmpClosed_3,_tmpInvitUrl_3,_tmpPagesParagraphs_3,_tmpPromoteInvit_3,_tmpImageProcessingStatus_3,_tmpHeaderBlurhash_3,_tmpVotesCount_3,_tmpParticipationsCount_3,_tmpPreviousVotesCount_3,_tmpPreviousParticipationsCount_3,_tmpSupportedLanguages_3,_tmpProgressParagraphsCount_3,_tmpProgressParagraphsReadCount_3,_tmpProgressIdeasCount_3,_tmpProgressVotedCount_3,_tmpBlocked_3,_tmpShowOnHome_3,_tmpRecommendedUsersCount_3,_tmpActiveQuestionsCount_3,_tmpRandomUpdate_3)
                        // Appending in loop order keeps the newest-update-first order of the
                        // query.
                        _result_3.add(_item_2)
                    }
                    // The list goes back to the caller, and the finally block then closes the
                    // statement.
                    return _result_3
                } finally {
                    _stmt_3.close()
                }
            }
            else -> {
                // This branch runs the same by-id query as branch 0. Any selector outside 0 to 3
                // therefore returns StoryEntity? rather than a list. A caller that expected a list
                // from such a selector would get a ClassCastException on its own cast.
                val _sql: String = "SELECT * FROM table_story WHERE id = ?"
                // The local names here repeat branch 0's names without a suffix. That compiles
                // because each when branch is its own block scope.
                val _stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The key is bound as the story id, exactly as in branch 0.
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                    val _columnIndexOfEntityId: Int = getColumnIndex(_stmt, "entity_id")
                    val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
                    val _columnIndexOfTitleTranslations: Int = getColumnIndex(_stmt, "title_translations")
                    val _columnIndexOfPurpose: Int = getColumnIndex(_stmt, "purpose")
                    val _columnIndexOfPurposeTranslations: Int = getColumnIndex(_stmt, "purpose_translations")
                    val _columnIndexOfContext: Int = getColumnIndex(_stmt, "context")
                    val _columnIndexOfContextTranslations: Int = getColumnIndex(_stmt, "context_translations")
                    val _columnIndexOfHeader: Int = getColumnIndex(_stmt, "header")
                    val _columnIndexOfHeaderSmall: Int = getColumnIndex(_stmt, "header_small")
                    val _columnIndexOfUnread: Int = getColumnIndex(_stmt, "unread")
                    val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
                    val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
                    val _columnIndexOfParagraphsCount: Int = getColumnIndex(_stmt, "paragraphs_count")
                    val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
                    val _columnIndexOfClosed: Int = getColumnIndex(_stmt, "closed")
                    val _columnIndexOfInvitUrl: Int = getColumnIndex(_stmt, "invit_url")
                    val _columnIndexOfPagesParagraphs: Int = getColumnIndex(_stmt, "pages_paragraphs")
                    val _columnIndexOfPromoteInvit: Int = getColumnIndex(_stmt, "promote_invit")
                    val _columnIndexOfImageProcessingStatus: Int = getColumnIndex(_stmt, "image_processing_status")
                    val _columnIndexOfHeaderBlurhash: Int = getColumnIndex(_stmt, "header_blurhash")
                    val _columnIndexOfVotesCount: Int = getColumnIndex(_stmt, "votes_count")
                    val _columnIndexOfParticipationsCount: Int = getColumnIndex(_stmt, "participations_count")
                    val _columnIndexOfPreviousVotesCount: Int = getColumnIndex(_stmt, "previous_votes_count")
                    val _columnIndexOfPreviousParticipationsCount: Int = getColumnIndex(_stmt, "previous_participations_count")
                    val _columnIndexOfSupportedLanguages: Int = getColumnIndex(_stmt, "supported_languages")
                    val _columnIndexOfProgressParagraphsCount: Int = getColumnIndex(_stmt, "progress_paragraphs_count")
                    val _columnIndexOfProgressParagraphsReadCount: Int = getColumnIndex(_stmt, "progress_paragraphs_read_count")
                    val _columnIndexOfProgressIdeasCount: Int = getColumnIndex(_stmt, "progress_ideas_count")
                    val _columnIndexOfProgressVotedCount: Int = getColumnIndex(_stmt, "progress_voted_count")
                    val _columnIndexOfBlocked: Int = getColumnIndex(_stmt, "blocked")
                    val _columnIndexOfShowOnHome: Int = getColumnIndex(_stmt, "show_on_home")
                    val _columnIndexOfRecommendedUsersCount: Int = getColumnIndex(_stmt, "recommended_users_count")
                    val _columnIndexOfActiveQuestionsCount: Int = getColumnIndex(_stmt, "active_questions_count")
                    val _columnIndexOfRandomUpdate: Int = getColumnIndex(_stmt, "random_update")
                    // This stays null unless the first step() finds a row; a second row, if any,
                    // is never stepped to.
                    val _result: StoryEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpEntityId: String
                        _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val __tmpTitleTranslations: String?
                        if (_stmt.isNull(_columnIndexOfTitleTranslations)) {
                            __tmpTitleTranslations = null
                        } else {
                            __tmpTitleTranslations = _stmt.getText(_columnIndexOfTitleTranslations)
                        }
                        val _tmpTitleTranslations: LocalizedStrings?
                        _tmpTitleTranslations = dao.localizedStringsConverter.toLocalizedStrings(__tmpTitleTranslations)
                        val _tmpPurpose: String?
                        if (_stmt.isNull(_columnIndexOfPurpose)) {
                            _tmpPurpose = null
                        } else {
                            _tmpPurpose = _stmt.getText(_columnIndexOfPurpose)
                        }
                        val __tmpPurposeTranslations: String?
                        if (_stmt.isNull(_columnIndexOfPurposeTranslations)) {
                            __tmpPurposeTranslations = null
                        } else {
                            __tmpPurposeTranslations = _stmt.getText(_columnIndexOfPurposeTranslations)
                        }
                        val _tmpPurposeTranslations: LocalizedStrings?
                        _tmpPurposeTranslations = dao.localizedStringsConverter.toLocalizedStrings(__tmpPurposeTranslations)
                        val _tmpContext: String?
                        if (_stmt.isNull(_columnIndexOfContext)) {
                            _tmpContext = null
                        } else {
                            _tmpContext = _stmt.getText(_columnIndexOfContext)
                        }
                        val __tmpContextTranslations: String?
                        if (_stmt.isNull(_columnIndexOfContextTranslations)) {
                            __tmpContextTranslations = null
                        } else {
                            __tmpContextTranslations = _stmt.getText(_columnIndexOfContextTranslations)
                        }
                        val _tmpContextTranslations: LocalizedStrings?
                        _tmpContextTranslations = dao.localizedStringsConverter.toLocalizedStrings(__tmpContextTranslations)
                        val _tmpHeader: String?
                        if (_stmt.isNull(_columnIndexOfHeader)) {
                            _tmpHeader = null
                        } else {
                            _tmpHeader = _stmt.getText(_columnIndexOfHeader)
                        }
                        val _tmpHeaderSmall: String?
                        if (_stmt.isNull(_columnIndexOfHeaderSmall)) {
                            _tmpHeaderSmall = null
                        } else {
                            _tmpHeaderSmall = _stmt.getText(_columnIndexOfHeaderSmall)
                        }
                        // The usual nonzero rule applies: a stored 255 gives true, and 0 gives
                        // false.
                        val _tmpUnread: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUnread).toInt()
                        _tmpUnread = _tmp != 0
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpParagraphsCount: Int
                        // The value is a non-null Int narrowed from Long; 4294967297 would arrive
                        // as 1.
                        _tmpParagraphsCount = _stmt.getLong(_columnIndexOfParagraphsCount).toInt()
                        val _tmpStatus: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        }
                        val _tmpClosed: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfClosed).toInt()
                        _tmpClosed = _tmp_1 != 0
                        val _tmpInvitUrl: String?
                        if (_stmt.isNull(_columnIndexOfInvitUrl)) {
                            _tmpInvitUrl = null
                        } else {
                            _tmpInvitUrl = _stmt.getText(_columnIndexOfInvitUrl)
                        }
                        val __tmpPagesParagraphs: String?
                        if (_stmt.isNull(_columnIndexOfPagesParagraphs)) {
                            __tmpPagesParagraphs = null
                        } else {
                            __tmpPagesParagraphs = _stmt.getText(_columnIndexOfPagesParagraphs)
                        }
                        val _tmpPagesParagraphs: PagesParagraphsMap?
                        _tmpPagesParagraphs = dao.pagesParagraphsMapConverter.toPagesParagraphsMap(__tmpPagesParagraphs)
                        val _tmpPromoteInvit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfPromoteInvit).toInt()
                        _tmpPromoteInvit = _tmp_2 != 0
                        val _tmpImageProcessingStatus: String?
                        if (_stmt.isNull(_columnIndexOfImageProcessingStatus)) {
                            _tmpImageProcessingStatus = null
                        } else {
                            _tmpImageProcessingStatus = _stmt.getText(_columnIndexOfImageProcessingStatus)
                        }
                        val _tmpHeaderBlurhash: String?
                        if (_stmt.isNull(_columnIndexOfHeaderBlurhash)) {
                            _tmpHeaderBlurhash = null
                        } else {
                            _tmpHeaderBlurhash = _stmt.getText(_columnIndexOfHeaderBlurhash)
                        }
                        // The counters are read without narrowing, as in the other branches.
                        val _tmpVotesCount: Long
                        _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                        val _tmpParticipationsCount: Long
                        _tmpParticipationsCount = _stmt.getLong(_columnIndexOfParticipationsCount)
                        val _tmpPreviousVotesCount: Long
                        _tmpPreviousVotesCount = _stmt.getLong(_columnIndexOfPreviousVotesCount)
                        val _tmpPreviousParticipationsCount: Long
                        _tmpPreviousParticipationsCount = _stmt.getLong(_columnIndexOfPreviousParticipationsCount)
                        val __tmpSupportedLanguages: String?
                        if (_stmt.isNull(_columnIndexOfSupportedLanguages)) {
                            __tmpSupportedLanguages = null
                        } else {
                            __tmpSupportedLanguages = _stmt.getText(_columnIndexOfSupportedLanguages)
                        }
                        val _tmpSupportedLanguages: StringArrayList?
                        _tmpSupportedLanguages = dao.languagesListConverter.toStringArrayList(__tmpSupportedLanguages)
                        val _tmpProgressParagraphsCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressParagraphsCount)) {
                            _tmpProgressParagraphsCount = null
                        } else {
                            _tmpProgressParagraphsCount = _stmt.getLong(_columnIndexOfProgressParagraphsCount).toInt()
                        }
                        val _tmpProgressParagraphsReadCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressParagraphsReadCount)) {
                            _tmpProgressParagraphsReadCount = null
                        } else {
                            _tmpProgressParagraphsReadCount = _stmt.getLong(_columnIndexOfProgressParagraphsReadCount).toInt()
                        }
                        val _tmpProgressIdeasCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressIdeasCount)) {
                            _tmpProgressIdeasCount = null
                        } else {
                            _tmpProgressIdeasCount = _stmt.getLong(_columnIndexOfProgressIdeasCount).toInt()
                        }
                        val _tmpProgressVotedCount: Int?
                        if (_stmt.isNull(_columnIndexOfProgressVotedCount)) {
                            _tmpProgressVotedCount = null
                        } else {
                            _tmpProgressVotedCount = _stmt.getLong(_columnIndexOfProgressVotedCount).toInt()
                        }
                        val _tmpBlocked: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfBlocked)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                        }
                        // A NULL blocked gives null, and 0 gives false. The ?.let block runs only
                        // when _tmp_3 holds a number.
                        _tmpBlocked = _tmp_3?.let { it != 0 }
                        val _tmpShowOnHome: Boolean?
                        val _tmp_4: Int?
                        if (_stmt.isNull(_columnIndexOfShowOnHome)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfShowOnHome).toInt()
                        }
                        _tmpShowOnHome = _tmp_4?.let { it != 0 }
                        val _tmpRecommendedUsersCount: Int?
                        if (_stmt.isNull(_columnIndexOfRecommendedUsersCount)) {
                            _tmpRecommendedUsersCount = null
                        } else {
                            _tmpRecommendedUsersCount = _stmt.getLong(_columnIndexOfRecommendedUsersCount).toInt()
                        }
                        val _tmpActiveQuestionsCount: Int?
                        if (_stmt.isNull(_columnIndexOfActiveQuestionsCount)) {
                            _tmpActiveQuestionsCount = null
                        } else {
                            _tmpActiveQuestionsCount = _stmt.getLong(_columnIndexOfActiveQuestionsCount).toInt()
                        }
                        val _tmpRandomUpdate: String?
                        if (_stmt.isNull(_columnIndexOfRandomUpdate)) {
                            _tmpRandomUpdate = null
                        } else {
                            _tmpRandomUpdate = _stmt.getText(_columnIndexOfRandomUpdate)
                        }
                        // This is the fifth copy of the positional constructor call. The argument
                        // order must be kept in step with the other four and with StoryEntity.
                        _result =
                            StoryEntity(_tmpId,_tmpEntityId,_tmpTitle,_tmpTitleTranslations,_tmpPurpose,_tmpPurposeTranslations,_tmpContext,_tmpContextTranslations,_tmpHeader,_tmpHeaderSmall,_tmpUnread,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpParagraphsCount,_tmpStatus,_tmpClosed,_tmpInvitUrl,_tmpPagesParagraphs,_tmpPromoteInvit,_tmpImageProcessingStatus,_tmpHeaderBlurhash,_tmpVotesCount,_tmpParticipationsCount,_tmpPreviousVotesCount,_tmpPreviousParticipationsCount,_tmpSupportedLanguages,_tmpProgressParagraphsCount,_tmpProgressParagraphsReadCount,_tmpProgressIdeasCount,_tmpProgressVotedCount,_tmpBlocked,_tmpShowOnHome,_tmpRecommendedUsersCount,_tmpActiveQuestionsCount,_tmpRandomUpdate)
                    } else {
                        // When no row has this id, null is returned, the same as in branch 0.
                        _result = null
                    }
                    // The return happens inside try, so the statement is closed after the entity
                    // or null has been produced.
                    return _result
                } finally {
                    // The statement is released on both the normal return and any exception from
                    // the reads or converters.
                    _stmt.close()
                }
            }
        }
    }
}
