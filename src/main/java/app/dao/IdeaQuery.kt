/*
 * Runs one of four read queries against table_idea on a SQLite connection and turns each result
 * row into an IdeaEntity. An instance holds the key to bind, the DAO whose
 * localizedStringsConverter decodes translations, and kind, which invoke uses to pick the query.
 * The caller passes the connection as the single Function1 argument. Each query method prepares
 * its statement and binds the key as parameter 1. It then looks up every column index once by name
 * and steps through the rows. The flat poster_properties_* columns become a PosterPropertiesEntity
 * and the my_vote_* columns become a VoteDto, and a finally block closes the statement on every
 * path.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.IdeaDao_Impl
import com.dormerix.app.database.converters.VoteCountsConverter
import com.dormerix.app.database.model.IdeaEntity
import com.dormerix.app.database.model.PosterPropertiesEntity
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.repository.service.dto.VoteDto

/**
 * Callable as a plain function, so a caller that holds a connection can run the query without
 * knowing which one it is. key, dao and kind are fixed at construction and read again on each
 * invoke, so one instance always runs the same query with the same argument. The return type is
 * Any? because the branches differ: kinds 0 and 1 give an IdeaEntity or null, while kind 2 and
 * every other value give an ArrayList<IdeaEntity> that may be empty.
 */
class IdeaQuery(val key: String?, val dao: IdeaDao_Impl, val kind: Int) :
    Function1<Any?, Any?> {

    // kind selects the query: 0 and 1 by id, 2 by user id, otherwise by question id
    override fun invoke(driver: Any?): Any? {
        // driver is passed on without any check. Every branch casts it to SQLiteConnection, so any
        // other object fails with ClassCastException before a statement is prepared. A kind
        // outside 0, 1 and 2, such as -1 or 7, falls to the question-id query.
        return when (kind) {
            0 -> queryIdeaById(driver)
            // Kind 1 runs the same SQL and the same row mapping as kind 0, so both return equal
            // results for the same key and the same table contents.
            1 -> queryIdeaByIdAlt(driver)
            // Kind 2 and the default branch both return lists, so a caller that receives a kind
            // from elsewhere must cast the result according to the kind it passed.
            2 -> queryIdeasByUserId(driver)
            else -> queryIdeasByQuestionId(driver)
        }
    }

    /**
     * Looks up at most one idea by its id and returns null when no row matches. Only the first row
     * produced by step is read; any further rows with the same id stay unread when the statement
     * closes.
     */
    private fun queryIdeaById(driver: Any?): IdeaEntity? {
        // Copied into locals so the mapping reads them directly. dao is used only for its
        // localizedStringsConverter when decoding translations.
        val dao = this@IdeaQuery.dao
        val _argKey = this@IdeaQuery.key
        // prepare runs before the try, so if it throws there is no statement to close. Once
        // prepare succeeds, the finally below is responsible for closing it.
        val _stmt: SQLiteStatement = (driver as SQLiteConnection).prepare("SELECT * FROM table_idea WHERE id = ?")
        try {
            // A null key is bound as SQL NULL rather than rejected. Because id = NULL is never
            // true in SQL, the query then matches no row and the method returns null instead of
            // throwing.
            if (_argKey == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindText(1, _argKey)
            }
            // Every index is resolved by column name before the first step, so the mapping does
            // not depend on the column order that SELECT * happens to produce. If the table lacks
            // any named column, the lookup throws and the finally still closes the statement.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
            val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            // questionId is a separate column from question_id above. Each one is read into its
            // own local and passed to IdeaEntity in its own position.
            val _columnIndexOfQuestionMark: Int = getColumnIndexOrThrow(_stmt, "questionId")
            val _columnIndexOfVotesCounts: Int = getColumnIndexOrThrow(_stmt, "votes_count")
            val _columnIndexOfSupportedCount: Int = getColumnIndexOrThrow(_stmt, "supported_count")
            val _columnIndexOfOpposedCount: Int = getColumnIndexOrThrow(_stmt, "opposed_count")
            val _columnIndexOfMark: Int = getColumnIndexOrThrow(_stmt, "mark")
            val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
            val _columnIndexOfTranslations: Int = getColumnIndexOrThrow(_stmt, "translations")
            val _columnIndexOfCommentedCount: Int = getColumnIndexOrThrow(_stmt, "commented_count")
            val _columnIndexOfSharedCount: Int = getColumnIndexOrThrow(_stmt, "shared_count")
            val _columnIndexOfFlaggedCount: Int = getColumnIndexOrThrow(_stmt, "flagged_count")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
            val _columnIndexOfPosterBlurhash: Int = getColumnIndexOrThrow(_stmt, "poster_blurhash")
            val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
            val _columnIndexOfDissensus: Int = getColumnIndexOrThrow(_stmt, "dissensus")
            // poster, poster_small and poster_mask are plain columns of the idea row. They are
            // separate from the embedded poster_properties_* group that is resolved further down.
            val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
            val _columnIndexOfPosterSmall: Int = getColumnIndexOrThrow(_stmt, "poster_small")
            val _columnIndexOfPosterMask: Int = getColumnIndexOrThrow(_stmt, "poster_mask")
            val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
            val _columnIndexOfShowInCell: Int = getColumnIndexOrThrow(_stmt, "show_in_cell")
            val _columnIndexOfShowInPodium: Int = getColumnIndexOrThrow(_stmt, "show_in_podium")
            // The thirteen poster_properties_* columns are the flattened fields of one
            // PosterPropertiesEntity. Their indices are grouped here so the all-NULL test in the
            // mapping can check them together.
            val _columnIndexOfPosterProperties: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_top")
            val _columnIndexOfPosterProperties_1: Int = getColumnIndexOrThrow(_stmt, "poster_properties_blur_hash")
            val _columnIndexOfPosterProperties_2: Int = getColumnIndexOrThrow(_stmt, "poster_properties_font_name")
            val _columnIndexOfPosterProperties_3: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_left")
            val _columnIndexOfPosterProperties_4: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_right")
            val _columnIndexOfPosterProperties_5: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_bottom")
            val _columnIndexOfPosterProperties_6: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_origin")
            val _columnIndexOfPosterProperties_7: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_license")
            val _columnIndexOfDominantColorRed: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_red")
            val _columnIndexOfDominantColorBlue: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_blue")
            val _columnIndexOfDominantColorAlpha: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_alpha")
            val _columnIndexOfDominantColorGreen: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_green")
            val _columnIndexOfDominantColorOrigin: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_origin")
            // The eight my_vote_* columns hold a flattened VoteDto. When every one of them is
            // NULL, the row carries no vote.
            val _columnIndexOfIdMy: Int = getColumnIndexOrThrow(_stmt, "my_vote_id")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "my_vote_value")
            val _columnIndexOfUserId_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_user_id")
            val _columnIndexOfRankBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_before")
            val _columnIndexOfRankAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_after")
            val _columnIndexOfKarmaBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_before")
            val _columnIndexOfKarmaAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_after")
            val _columnIndexOfUpdatedAt_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_updated_at")
            // step returns true when a row is available. False means no idea has this id, or the
            // key was null, and the method yields null.
            return if (_stmt.step()) {
                val _tmpId: String
                // id and entity_id are read without an isNull check, because IdeaEntity takes them
                // as non-null String. Every other text column goes through isNull first, so SQL
                // NULL becomes Kotlin null.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpEntityId: String
                _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                val _tmpQuestionId: String?
                if (_stmt.isNull(_columnIndexOfQuestionId)) {
                    _tmpQuestionId = null
                } else {
                    _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpQuestionId_1: String?
                if (_stmt.isNull(_columnIndexOfQuestionMark)) {
                    _tmpQuestionId_1 = null
                } else {
                    _tmpQuestionId_1 = _stmt.getText(_columnIndexOfQuestionMark)
                }
                val _tmpVotesCount: IntArray?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfVotesCounts)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfVotesCounts)
                }
                // votes_count is stored as text and decoded by VoteCountsConverter.parseCounts
                // into an IntArray. A NULL column passes null to the converter, and whatever it
                // returns for null is what the entity gets.
                _tmpVotesCount = VoteCountsConverter.parseCounts(_tmp)
                val _tmpSupportedCount: Int
                // Integer columns come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits. A stored 4294967297 becomes 1 and 2147483648 becomes
                // -2147483648, while values within Int range pass unchanged.
                _tmpSupportedCount = _stmt.getLong(_columnIndexOfSupportedCount).toInt()
                val _tmpOpposedCount: Int
                _tmpOpposedCount = _stmt.getLong(_columnIndexOfOpposedCount).toInt()
                val _tmpMark: String?
                if (_stmt.isNull(_columnIndexOfMark)) {
                    _tmpMark = null
                } else {
                    _tmpMark = _stmt.getText(_columnIndexOfMark)
                }
                val _tmpLang: String?
                if (_stmt.isNull(_columnIndexOfLang)) {
                    _tmpLang = null
                } else {
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                }
                val _tmpTranslations: LocalizedStrings?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfTranslations)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfTranslations)
                }
                // The translations text goes to the DAO's localizedStringsConverter even when it
                // is null, so that converter decides the null case, not this method.
                _tmpTranslations = dao.localizedStringsConverter.toLocalizedStrings(_tmp_1)
                val _tmpCommentedCount: Int
                _tmpCommentedCount = _stmt.getLong(_columnIndexOfCommentedCount).toInt()
                val _tmpSharedCount: Int
                _tmpSharedCount = _stmt.getLong(_columnIndexOfSharedCount).toInt()
                val _tmpFlaggedCount: Int
                _tmpFlaggedCount = _stmt.getLong(_columnIndexOfFlaggedCount).toInt()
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
                val _tmpPosterBlurhash: String?
                if (_stmt.isNull(_columnIndexOfPosterBlurhash)) {
                    _tmpPosterBlurhash = null
                } else {
                    _tmpPosterBlurhash = _stmt.getText(_columnIndexOfPosterBlurhash)
                }
                // karma and dissensus are kept as text, unlike the count columns, so no number
                // parsing happens on read.
                val _tmpKarma: String?
                if (_stmt.isNull(_columnIndexOfKarma)) {
                    _tmpKarma = null
                } else {
                    _tmpKarma = _stmt.getText(_columnIndexOfKarma)
                }
                val _tmpDissensus: String?
                if (_stmt.isNull(_columnIndexOfDissensus)) {
                    _tmpDissensus = null
                } else {
                    _tmpDissensus = _stmt.getText(_columnIndexOfDissensus)
                }
                val _tmpPoster: String?
                if (_stmt.isNull(_columnIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster = _stmt.getText(_columnIndexOfPoster)
                }
                val _tmpPosterSmall: String?
                if (_stmt.isNull(_columnIndexOfPosterSmall)) {
                    _tmpPosterSmall = null
                } else {
                    _tmpPosterSmall = _stmt.getText(_columnIndexOfPosterSmall)
                }
                val _tmpPosterMask: String?
                if (_stmt.isNull(_columnIndexOfPosterMask)) {
                    _tmpPosterMask = null
                } else {
                    _tmpPosterMask = _stmt.getText(_columnIndexOfPosterMask)
                }
                val _tmpRank: Int
                // rank has no null branch and is always narrowed from Long to Int.
                _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpUserId: String?
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                }
                // blocked is read into a nullable Int first, so that NULL and 0 stay distinct
                // before the Boolean conversion below.
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfBlocked)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                }
                val _tmpBlocked: Boolean?
                _tmpBlocked = if (_tmp_2 == null) {
                    null
                } else {
                    _tmp_2 != 0
                }
                val _tmpShowInCell: Boolean
                val _tmp_3: Int
                // show_in_cell and show_in_podium have no null branch and become plain Boolean.
                // Any nonzero value reads as true.
                _tmp_3 = _stmt.getLong(_columnIndexOfShowInCell).toInt()
                _tmpShowInCell = _tmp_3 != 0
                val _tmpShowInPodium: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfShowInPodium).toInt()
                _tmpShowInPodium = _tmp_4 != 0
                // The embedded poster properties are built only when at least one of the thirteen
                // columns is non-NULL. If all are NULL, the entity gets a null
                // PosterPropertiesEntity rather than an empty one. For example, a row with only
                // poster_properties_font_name set yields an object whose font_name is filled and
                // whose other twelve fields are null.
                val _tmpPosterProperties: PosterPropertiesEntity?
                if ((_stmt.isNull(_columnIndexOfPosterProperties) && _stmt.isNull(_columnIndexOfPosterProperties_1) && _stmt.isNull(_columnIndexOfPosterProperties_2) && _stmt.isNull(_columnIndexOfPosterProperties_3) && _stmt.isNull(_columnIndexOfPosterProperties_4) && _stmt.isNull(_columnIndexOfPosterProperties_5) && _stmt.isNull(_columnIndexOfPosterProperties_6) && _stmt.isNull(_columnIndexOfPosterProperties_7) && _stmt.isNull(_columnIndexOfDominantColorRed) && _stmt.isNull(_columnIndexOfDominantColorBlue) && _stmt.isNull(_columnIndexOfDominantColorAlpha) && _stmt.isNull(_columnIndexOfDominantColorGreen) && _stmt.isNull(_columnIndexOfDominantColorOrigin))) {
                    _tmpPosterProperties = null
                } else {
                    // A fresh object is made for this row. Each field is then set explicitly,
                    // including to null, so the result does not depend on what the no-argument
                    // constructor leaves in the fields.
                    _tmpPosterProperties = PosterPropertiesEntity()
                    if (_stmt.isNull(_columnIndexOfPosterProperties)) {
                        _tmpPosterProperties.text_top = null
                    } else {
                        _tmpPosterProperties.text_top = _stmt.getText(_columnIndexOfPosterProperties)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_1)) {
                        _tmpPosterProperties.blur_hash = null
                    } else {
                        _tmpPosterProperties.blur_hash = _stmt.getText(_columnIndexOfPosterProperties_1)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_2)) {
                        _tmpPosterProperties.font_name = null
                    } else {
                        _tmpPosterProperties.font_name = _stmt.getText(_columnIndexOfPosterProperties_2)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_3)) {
                        _tmpPosterProperties.text_left = null
                    } else {
                        _tmpPosterProperties.text_left = _stmt.getText(_columnIndexOfPosterProperties_3)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_4)) {
                        _tmpPosterProperties.text_right = null
                    } else {
                        _tmpPosterProperties.text_right = _stmt.getText(_columnIndexOfPosterProperties_4)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_5)) {
                        _tmpPosterProperties.text_bottom = null
                    } else {
                        _tmpPosterProperties.text_bottom = _stmt.getText(_columnIndexOfPosterProperties_5)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_6)) {
                        _tmpPosterProperties.poster_origin = null
                    } else {
                        _tmpPosterProperties.poster_origin = _stmt.getText(_columnIndexOfPosterProperties_6)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_7)) {
                        _tmpPosterProperties.poster_license = null
                    } else {
                        _tmpPosterProperties.poster_license = _stmt.getText(_columnIndexOfPosterProperties_7)
                    }
                    // The dominant colour channels and their origin are read as text, like the
                    // other properties; no numeric conversion happens here.
                    if (_stmt.isNull(_columnIndexOfDominantColorRed)) {
                        _tmpPosterProperties.dominant_color_red = null
                    } else {
                        _tmpPosterProperties.dominant_color_red = _stmt.getText(_columnIndexOfDominantColorRed)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorBlue)) {
                        _tmpPosterProperties.dominant_color_blue = null
                    } else {
                        _tmpPosterProperties.dominant_color_blue = _stmt.getText(_columnIndexOfDominantColorBlue)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorAlpha)) {
                        _tmpPosterProperties.dominant_color_alpha = null
                    } else {
                        _tmpPosterProperties.dominant_color_alpha = _stmt.getText(_columnIndexOfDominantColorAlpha)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorGreen)) {
                        _tmpPosterProperties.dominant_color_green = null
                    } else {
                        _tmpPosterProperties.dominant_color_green = _stmt.getText(_columnIndexOfDominantColorGreen)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorOrigin)) {
                        _tmpPosterProperties.dominant_color_origin = null
                    } else {
                        _tmpPosterProperties.dominant_color_origin = _stmt.getText(_columnIndexOfDominantColorOrigin)
                    }
                }
                // The vote is built only when some my_vote_* column is non-NULL. If all eight are
                // NULL, myVote is null.
                val _tmpMyVote: VoteDto?
                if ((_stmt.isNull(_columnIndexOfIdMy) && _stmt.isNull(_columnIndexOfValue) && _stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfRankBefore) && _stmt.isNull(_columnIndexOfRankAfter) && _stmt.isNull(_columnIndexOfKarmaBefore) && _stmt.isNull(_columnIndexOfKarmaAfter) && _stmt.isNull(_columnIndexOfUpdatedAt_1))) {
                    _tmpMyVote = null
                } else {
                    _tmpMyVote = VoteDto()
                    val _tmpId_1: String
                    // The vote id is read straight with getText, with no isNull check, unlike
                    // value and user_id below.
                    _tmpId_1 = _stmt.getText(_columnIndexOfIdMy)
                    _tmpMyVote.id = _tmpId_1
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpMyVote.value = null
                    } else {
                        // value and user_id of the vote are nullable, and a stored NULL stays null
                        // on the VoteDto.
                        _tmpMyVote.value = _stmt.getText(_columnIndexOfValue)
                    }
                    if (_stmt.isNull(_columnIndexOfUserId_1)) {
                        _tmpMyVote.user_id = null
                    } else {
                        _tmpMyVote.user_id = _stmt.getText(_columnIndexOfUserId_1)
                    }
                    val _tmpRank_before: Int
                    // rank_before and rank_after are narrowed from Long to Int in the same way as
                    // the idea's own counts.
                    _tmpRank_before = _stmt.getLong(_columnIndexOfRankBefore).toInt()
                    _tmpMyVote.rank_before = _tmpRank_before
                    val _tmpRank_after: Int
                    _tmpRank_after = _stmt.getLong(_columnIndexOfRankAfter).toInt()
                    _tmpMyVote.rank_after = _tmpRank_after
                    val _tmpKarma_before: Float
                    // Karma values are read as Double and narrowed to Float, which keeps about
                    // seven significant digits. A stored 1.23456789012 becomes 1.2345679f.
                    _tmpKarma_before = _stmt.getDouble(_columnIndexOfKarmaBefore).toFloat()
                    _tmpMyVote.karma_before = _tmpKarma_before
                    val _tmpKarma_after: Float
                    _tmpKarma_after = _stmt.getDouble(_columnIndexOfKarmaAfter).toFloat()
                    _tmpMyVote.karma_after = _tmpKarma_after
                    // The vote's updated_at comes from my_vote_updated_at and is independent of
                    // the idea's own updated_at column.
                    if (_stmt.isNull(_columnIndexOfUpdatedAt_1)) {
                        _tmpMyVote.updated_at = null
                    } else {
                        _tmpMyVote.updated_at = _stmt.getText(_columnIndexOfUpdatedAt_1)
                    }
                }
                // The arguments are positional and do not follow the column order above. The
                // poster properties go after updated_at and before poster_blurhash, and myVote
                // goes after rank and before user_id. Several neighbouring arguments share the
                // type String?, so swapping two of them, such as the two question ids, would still
                // compile but would store values in the wrong fields.
                IdeaEntity(_tmpId, _tmpEntityId, _tmpQuestionId, _tmpStatus, _tmpText, _tmpQuestionId_1, _tmpVotesCount, _tmpSupportedCount, _tmpOpposedCount, _tmpMark, _tmpLang, _tmpTranslations, _tmpCommentedCount, _tmpSharedCount, _tmpFlaggedCount, _tmpCreatedAt, _tmpUpdatedAt, _tmpPosterProperties, _tmpPosterBlurhash, _tmpKarma, _tmpDissensus, _tmpPoster, _tmpPosterSmall, _tmpPosterMask, _tmpRank, _tmpMyVote, _tmpUserId, _tmpBlocked, _tmpShowInCell, _tmpShowInPodium)
            } else {
                // No matching row gives null, not an exception.
                null
            }
        } finally {
            // Runs on the return of an entity, on the null result, and when any bind, lookup,
            // converter or constructor throws. The statement prepared above is therefore closed
            // before this method leaves.
            _stmt.close()
        }
    }

    /**
     * Performs the same single-row lookup by id as queryIdeaById and is reached through kind 1.
     * Any change to the SQL or the mapping here has to be made in both methods, or the two kinds
     * will start returning different results.
     */
    private fun queryIdeaByIdAlt(driver: Any?): IdeaEntity? {
        val dao = this@IdeaQuery.dao
        val _argKey = this@IdeaQuery.key
        // The WHERE clause is on id alone. At most one IdeaEntity is produced even when several
        // rows share an id.
        val _stmt: SQLiteStatement = (driver as SQLiteConnection).prepare("SELECT * FROM table_idea WHERE id = ?")
        try {
            // A null key binds NULL, no row can equal NULL, and the result is null.
            if (_argKey == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindText(1, _argKey)
            }
            // Column lookups happen after binding but before the first step. A renamed column
            // fails here, and the same lookups in queryIdeaById fail for kind 0 as well.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
            val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfQuestionMark: Int = getColumnIndexOrThrow(_stmt, "questionId")
            val _columnIndexOfVotesCounts: Int = getColumnIndexOrThrow(_stmt, "votes_count")
            val _columnIndexOfSupportedCount: Int = getColumnIndexOrThrow(_stmt, "supported_count")
            val _columnIndexOfOpposedCount: Int = getColumnIndexOrThrow(_stmt, "opposed_count")
            val _columnIndexOfMark: Int = getColumnIndexOrThrow(_stmt, "mark")
            val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
            val _columnIndexOfTranslations: Int = getColumnIndexOrThrow(_stmt, "translations")
            val _columnIndexOfCommentedCount: Int = getColumnIndexOrThrow(_stmt, "commented_count")
            val _columnIndexOfSharedCount: Int = getColumnIndexOrThrow(_stmt, "shared_count")
            val _columnIndexOfFlaggedCount: Int = getColumnIndexOrThrow(_stmt, "flagged_count")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
            val _columnIndexOfPosterBlurhash: Int = getColumnIndexOrThrow(_stmt, "poster_blurhash")
            val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
            val _columnIndexOfDissensus: Int = getColumnIndexOrThrow(_stmt, "dissensus")
            val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
            val _columnIndexOfPosterSmall: Int = getColumnIndexOrThrow(_stmt, "poster_small")
            val _columnIndexOfPosterMask: Int = getColumnIndexOrThrow(_stmt, "poster_mask")
            val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
            val _columnIndexOfShowInCell: Int = getColumnIndexOrThrow(_stmt, "show_in_cell")
            val _columnIndexOfShowInPodium: Int = getColumnIndexOrThrow(_stmt, "show_in_podium")
            val _columnIndexOfPosterProperties: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_top")
            val _columnIndexOfPosterProperties_1: Int = getColumnIndexOrThrow(_stmt, "poster_properties_blur_hash")
            val _columnIndexOfPosterProperties_2: Int = getColumnIndexOrThrow(_stmt, "poster_properties_font_name")
            val _columnIndexOfPosterProperties_3: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_left")
            val _columnIndexOfPosterProperties_4: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_right")
            val _columnIndexOfPosterProperties_5: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_bottom")
            val _columnIndexOfPosterProperties_6: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_origin")
            val _columnIndexOfPosterProperties_7: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_license")
            val _columnIndexOfDominantColorRed: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_red")
            val _columnIndexOfDominantColorBlue: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_blue")
            val _columnIndexOfDominantColorAlpha: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_alpha")
            val _columnIndexOfDominantColorGreen: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_green")
            val _columnIndexOfDominantColorOrigin: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_origin")
            val _columnIndexOfIdMy: Int = getColumnIndexOrThrow(_stmt, "my_vote_id")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "my_vote_value")
            val _columnIndexOfUserId_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_user_id")
            val _columnIndexOfRankBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_before")
            val _columnIndexOfRankAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_after")
            val _columnIndexOfKarmaBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_before")
            val _columnIndexOfKarmaAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_after")
            val _columnIndexOfUpdatedAt_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_updated_at")
            // A false step leaves the method with null and reads no column.
            return if (_stmt.step()) {
                val _tmpId: String
                // Only id and entity_id are read straight with getText, matching the non-null
                // String parameters of IdeaEntity.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpEntityId: String
                _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                val _tmpQuestionId: String?
                if (_stmt.isNull(_columnIndexOfQuestionId)) {
                    _tmpQuestionId = null
                } else {
                    _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                // Reads questionId, a column distinct from question_id, into _tmpQuestionId_1.
                val _tmpQuestionId_1: String?
                if (_stmt.isNull(_columnIndexOfQuestionMark)) {
                    _tmpQuestionId_1 = null
                } else {
                    _tmpQuestionId_1 = _stmt.getText(_columnIndexOfQuestionMark)
                }
                val _tmpVotesCount: IntArray?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfVotesCounts)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfVotesCounts)
                }
                // The converter always runs, so a NULL votes_count produces whatever parseCounts
                // returns for null.
                _tmpVotesCount = VoteCountsConverter.parseCounts(_tmp)
                val _tmpSupportedCount: Int
                _tmpSupportedCount = _stmt.getLong(_columnIndexOfSupportedCount).toInt()
                val _tmpOpposedCount: Int
                _tmpOpposedCount = _stmt.getLong(_columnIndexOfOpposedCount).toInt()
                val _tmpMark: String?
                if (_stmt.isNull(_columnIndexOfMark)) {
                    _tmpMark = null
                } else {
                    _tmpMark = _stmt.getText(_columnIndexOfMark)
                }
                val _tmpLang: String?
                if (_stmt.isNull(_columnIndexOfLang)) {
                    _tmpLang = null
                } else {
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                }
                val _tmpTranslations: LocalizedStrings?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfTranslations)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfTranslations)
                }
                // Decoding translations is the only place this method uses dao.
                _tmpTranslations = dao.localizedStringsConverter.toLocalizedStrings(_tmp_1)
                val _tmpCommentedCount: Int
                _tmpCommentedCount = _stmt.getLong(_columnIndexOfCommentedCount).toInt()
                val _tmpSharedCount: Int
                _tmpSharedCount = _stmt.getLong(_columnIndexOfSharedCount).toInt()
                val _tmpFlaggedCount: Int
                _tmpFlaggedCount = _stmt.getLong(_columnIndexOfFlaggedCount).toInt()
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
                val _tmpPosterBlurhash: String?
                if (_stmt.isNull(_columnIndexOfPosterBlurhash)) {
                    _tmpPosterBlurhash = null
                } else {
                    _tmpPosterBlurhash = _stmt.getText(_columnIndexOfPosterBlurhash)
                }
                val _tmpKarma: String?
                if (_stmt.isNull(_columnIndexOfKarma)) {
                    _tmpKarma = null
                } else {
                    _tmpKarma = _stmt.getText(_columnIndexOfKarma)
                }
                val _tmpDissensus: String?
                if (_stmt.isNull(_columnIndexOfDissensus)) {
                    _tmpDissensus = null
                } else {
                    _tmpDissensus = _stmt.getText(_columnIndexOfDissensus)
                }
                val _tmpPoster: String?
                if (_stmt.isNull(_columnIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster = _stmt.getText(_columnIndexOfPoster)
                }
                val _tmpPosterSmall: String?
                if (_stmt.isNull(_columnIndexOfPosterSmall)) {
                    _tmpPosterSmall = null
                } else {
                    _tmpPosterSmall = _stmt.getText(_columnIndexOfPosterSmall)
                }
                val _tmpPosterMask: String?
                if (_stmt.isNull(_columnIndexOfPosterMask)) {
                    _tmpPosterMask = null
                } else {
                    _tmpPosterMask = _stmt.getText(_columnIndexOfPosterMask)
                }
                val _tmpRank: Int
                // rank is non-nullable here, and its Long value is truncated to Int.
                _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpUserId: String?
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                }
                // Keeping an Int? here is what lets a NULL blocked column reach the entity as null
                // rather than false.
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfBlocked)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                }
                val _tmpBlocked: Boolean?
                _tmpBlocked = if (_tmp_2 == null) {
                    null
                } else {
                    _tmp_2 != 0
                }
                val _tmpShowInCell: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfShowInCell).toInt()
                // With no null branch, a row's show_in_cell is always reported as either true or
                // false.
                _tmpShowInCell = _tmp_3 != 0
                val _tmpShowInPodium: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfShowInPodium).toInt()
                _tmpShowInPodium = _tmp_4 != 0
                // null only when all thirteen property columns are NULL. A single non-NULL column
                // is enough to allocate the object.
                val _tmpPosterProperties: PosterPropertiesEntity?
                if ((_stmt.isNull(_columnIndexOfPosterProperties) && _stmt.isNull(_columnIndexOfPosterProperties_1) && _stmt.isNull(_columnIndexOfPosterProperties_2) && _stmt.isNull(_columnIndexOfPosterProperties_3) && _stmt.isNull(_columnIndexOfPosterProperties_4) && _stmt.isNull(_columnIndexOfPosterProperties_5) && _stmt.isNull(_columnIndexOfPosterProperties_6) && _stmt.isNull(_columnIndexOfPosterProperties_7) && _stmt.isNull(_columnIndexOfDominantColorRed) && _stmt.isNull(_columnIndexOfDominantColorBlue) && _stmt.isNull(_columnIndexOfDominantColorAlpha) && _stmt.isNull(_columnIndexOfDominantColorGreen) && _stmt.isNull(_columnIndexOfDominantColorOrigin))) {
                    _tmpPosterProperties = null
                } else {
                    _tmpPosterProperties = PosterPropertiesEntity()
                    if (_stmt.isNull(_columnIndexOfPosterProperties)) {
                        _tmpPosterProperties.text_top = null
                    } else {
                        _tmpPosterProperties.text_top = _stmt.getText(_columnIndexOfPosterProperties)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_1)) {
                        _tmpPosterProperties.blur_hash = null
                    } else {
                        _tmpPosterProperties.blur_hash = _stmt.getText(_columnIndexOfPosterProperties_1)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_2)) {
                        _tmpPosterProperties.font_name = null
                    } else {
                        _tmpPosterProperties.font_name = _stmt.getText(_columnIndexOfPosterProperties_2)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_3)) {
                        _tmpPosterProperties.text_left = null
                    } else {
                        _tmpPosterProperties.text_left = _stmt.getText(_columnIndexOfPosterProperties_3)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_4)) {
                        _tmpPosterProperties.text_right = null
                    } else {
                        _tmpPosterProperties.text_right = _stmt.getText(_columnIndexOfPosterProperties_4)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_5)) {
                        _tmpPosterProperties.text_bottom = null
                    } else {
                        _tmpPosterProperties.text_bottom = _stmt.getText(_columnIndexOfPosterProperties_5)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_6)) {
                        _tmpPosterProperties.poster_origin = null
                    } else {
                        _tmpPosterProperties.poster_origin = _stmt.getText(_columnIndexOfPosterProperties_6)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_7)) {
                        _tmpPosterProperties.poster_license = null
                    } else {
                        _tmpPosterProperties.poster_license = _stmt.getText(_columnIndexOfPosterProperties_7)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorRed)) {
                        _tmpPosterProperties.dominant_color_red = null
                    } else {
                        _tmpPosterProperties.dominant_color_red = _stmt.getText(_columnIndexOfDominantColorRed)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorBlue)) {
                        _tmpPosterProperties.dominant_color_blue = null
                    } else {
                        _tmpPosterProperties.dominant_color_blue = _stmt.getText(_columnIndexOfDominantColorBlue)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorAlpha)) {
                        _tmpPosterProperties.dominant_color_alpha = null
                    } else {
                        _tmpPosterProperties.dominant_color_alpha = _stmt.getText(_columnIndexOfDominantColorAlpha)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorGreen)) {
                        _tmpPosterProperties.dominant_color_green = null
                    } else {
                        _tmpPosterProperties.dominant_color_green = _stmt.getText(_columnIndexOfDominantColorGreen)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorOrigin)) {
                        _tmpPosterProperties.dominant_color_origin = null
                    } else {
                        _tmpPosterProperties.dominant_color_origin = _stmt.getText(_columnIndexOfDominantColorOrigin)
                    }
                }
                // The vote follows the same all-NULL rule: eight NULL my_vote_* columns mean no
                // vote. If any one is set, a VoteDto is created and all of its fields are
                // assigned.
                val _tmpMyVote: VoteDto?
                if ((_stmt.isNull(_columnIndexOfIdMy) && _stmt.isNull(_columnIndexOfValue) && _stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfRankBefore) && _stmt.isNull(_columnIndexOfRankAfter) && _stmt.isNull(_columnIndexOfKarmaBefore) && _stmt.isNull(_columnIndexOfKarmaAfter) && _stmt.isNull(_columnIndexOfUpdatedAt_1))) {
                    _tmpMyVote = null
                } else {
                    _tmpMyVote = VoteDto()
                    val _tmpId_1: String
                    _tmpId_1 = _stmt.getText(_columnIndexOfIdMy)
                    _tmpMyVote.id = _tmpId_1
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpMyVote.value = null
                    } else {
                        _tmpMyVote.value = _stmt.getText(_columnIndexOfValue)
                    }
                    if (_stmt.isNull(_columnIndexOfUserId_1)) {
                        _tmpMyVote.user_id = null
                    } else {
                        _tmpMyVote.user_id = _stmt.getText(_columnIndexOfUserId_1)
                    }
                    val _tmpRank_before: Int
                    _tmpRank_before = _stmt.getLong(_columnIndexOfRankBefore).toInt()
                    _tmpMyVote.rank_before = _tmpRank_before
                    val _tmpRank_after: Int
                    _tmpRank_after = _stmt.getLong(_columnIndexOfRankAfter).toInt()
                    _tmpMyVote.rank_after = _tmpRank_after
                    val _tmpKarma_before: Float
                    // Narrowing a Double to Float loses precision, and values beyond the Float
                    // range become infinity.
                    _tmpKarma_before = _stmt.getDouble(_columnIndexOfKarmaBefore).toFloat()
                    _tmpMyVote.karma_before = _tmpKarma_before
                    val _tmpKarma_after: Float
                    _tmpKarma_after = _stmt.getDouble(_columnIndexOfKarmaAfter).toFloat()
                    _tmpMyVote.karma_after = _tmpKarma_after
                    if (_stmt.isNull(_columnIndexOfUpdatedAt_1)) {
                        _tmpMyVote.updated_at = null
                    } else {
                        _tmpMyVote.updated_at = _stmt.getText(_columnIndexOfUpdatedAt_1)
                    }
                }
                // Builds the entity from thirty values. The order must match IdeaEntity's
                // constructor exactly.
                IdeaEntity(_tmpId, _tmpEntityId, _tmpQuestionId, _tmpStatus, _tmpText, _tmpQuestionId_1, _tmpVotesCount, _tmpSupportedCount, _tmpOpposedCount, _tmpMark, _tmpLang, _tmpTranslations, _tmpCommentedCount, _tmpSharedCount, _tmpFlaggedCount, _tmpCreatedAt, _tmpUpdatedAt, _tmpPosterProperties, _tmpPosterBlurhash, _tmpKarma, _tmpDissensus, _tmpPoster, _tmpPosterSmall, _tmpPosterMask, _tmpRank, _tmpMyVote, _tmpUserId, _tmpBlocked, _tmpShowInCell, _tmpShowInPodium)
            } else {
                null
            }
        } finally {
            // Closes the statement whether the lookup found a row, found none, or threw.
            _stmt.close()
        }
    }

    /**
     * Returns every idea whose user_id equals key, in a new ArrayList. The list is empty when
     * nothing matches, and the method never returns null.
     */
    private fun queryIdeasByUserId(driver: Any?): ArrayList<IdeaEntity> {
        val _argKey = this@IdeaQuery.key
        val dao = this@IdeaQuery.dao
        // Rows are sorted by updated_at descending, using SQLite's comparison of the stored
        // values. Rows whose updated_at is NULL sort last, and rows with equal updated_at come in
        // no defined order.
        val _stmt: SQLiteStatement = (driver as SQLiteConnection).prepare("SELECT * FROM table_idea WHERE user_id = ? ORDER BY updated_at DESC")
        try {
            // Unlike the id lookups, a null key is not bound as NULL: the !! throws
            // NullPointerException here. The finally still closes the statement.
            _stmt.bindText(1, _argKey!!)
            // Indices are computed once and reused for every row in the loop below, so each row
            // costs only its reads.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
            val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfQuestionMark: Int = getColumnIndexOrThrow(_stmt, "questionId")
            val _columnIndexOfVotesCounts: Int = getColumnIndexOrThrow(_stmt, "votes_count")
            val _columnIndexOfSupportedCount: Int = getColumnIndexOrThrow(_stmt, "supported_count")
            val _columnIndexOfOpposedCount: Int = getColumnIndexOrThrow(_stmt, "opposed_count")
            val _columnIndexOfMark: Int = getColumnIndexOrThrow(_stmt, "mark")
            val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
            val _columnIndexOfTranslations: Int = getColumnIndexOrThrow(_stmt, "translations")
            val _columnIndexOfCommentedCount: Int = getColumnIndexOrThrow(_stmt, "commented_count")
            val _columnIndexOfSharedCount: Int = getColumnIndexOrThrow(_stmt, "shared_count")
            val _columnIndexOfFlaggedCount: Int = getColumnIndexOrThrow(_stmt, "flagged_count")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
            val _columnIndexOfPosterBlurhash: Int = getColumnIndexOrThrow(_stmt, "poster_blurhash")
            val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
            val _columnIndexOfDissensus: Int = getColumnIndexOrThrow(_stmt, "dissensus")
            val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
            val _columnIndexOfPosterSmall: Int = getColumnIndexOrThrow(_stmt, "poster_small")
            val _columnIndexOfPosterMask: Int = getColumnIndexOrThrow(_stmt, "poster_mask")
            val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
            val _columnIndexOfShowInCell: Int = getColumnIndexOrThrow(_stmt, "show_in_cell")
            val _columnIndexOfShowInPodium: Int = getColumnIndexOrThrow(_stmt, "show_in_podium")
            val _columnIndexOfPosterProperties: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_top")
            val _columnIndexOfPosterProperties_1: Int = getColumnIndexOrThrow(_stmt, "poster_properties_blur_hash")
            val _columnIndexOfPosterProperties_2: Int = getColumnIndexOrThrow(_stmt, "poster_properties_font_name")
            val _columnIndexOfPosterProperties_3: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_left")
            val _columnIndexOfPosterProperties_4: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_right")
            val _columnIndexOfPosterProperties_5: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_bottom")
            val _columnIndexOfPosterProperties_6: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_origin")
            val _columnIndexOfPosterProperties_7: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_license")
            val _columnIndexOfDominantColorRed: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_red")
            val _columnIndexOfDominantColorBlue: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_blue")
            val _columnIndexOfDominantColorAlpha: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_alpha")
            val _columnIndexOfDominantColorGreen: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_green")
            val _columnIndexOfDominantColorOrigin: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_origin")
            val _columnIndexOfIdMy: Int = getColumnIndexOrThrow(_stmt, "my_vote_id")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "my_vote_value")
            val _columnIndexOfUserId_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_user_id")
            val _columnIndexOfRankBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_before")
            val _columnIndexOfRankAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_after")
            val _columnIndexOfKarmaBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_before")
            val _columnIndexOfKarmaAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_after")
            val _columnIndexOfUpdatedAt_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_updated_at")
            // Created before the loop, so zero matching rows yield an empty list.
            val _result: ArrayList<IdeaEntity> = ArrayList<IdeaEntity>()
            // Each step moves to the next row, and the loop ends when step returns false after the
            // last row.
            while (_stmt.step()) {
                val _item: IdeaEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpEntityId: String
                _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                val _tmpQuestionId: String?
                if (_stmt.isNull(_columnIndexOfQuestionId)) {
                    _tmpQuestionId = null
                } else {
                    _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpQuestionId_1: String?
                if (_stmt.isNull(_columnIndexOfQuestionMark)) {
                    _tmpQuestionId_1 = null
                } else {
                    _tmpQuestionId_1 = _stmt.getText(_columnIndexOfQuestionMark)
                }
                val _tmpVotesCount: IntArray?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfVotesCounts)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfVotesCounts)
                }
                // votes_count is decoded for every row, including rows where the column is NULL.
                _tmpVotesCount = VoteCountsConverter.parseCounts(_tmp)
                val _tmpSupportedCount: Int
                _tmpSupportedCount = _stmt.getLong(_columnIndexOfSupportedCount).toInt()
                val _tmpOpposedCount: Int
                _tmpOpposedCount = _stmt.getLong(_columnIndexOfOpposedCount).toInt()
                val _tmpMark: String?
                if (_stmt.isNull(_columnIndexOfMark)) {
                    _tmpMark = null
                } else {
                    _tmpMark = _stmt.getText(_columnIndexOfMark)
                }
                val _tmpLang: String?
                if (_stmt.isNull(_columnIndexOfLang)) {
                    _tmpLang = null
                } else {
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                }
                val _tmpTranslations: LocalizedStrings?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfTranslations)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfTranslations)
                }
                // Each row decodes its own translations, while the converter itself is shared
                // across rows through dao.
                _tmpTranslations = dao.localizedStringsConverter.toLocalizedStrings(_tmp_1)
                val _tmpCommentedCount: Int
                _tmpCommentedCount = _stmt.getLong(_columnIndexOfCommentedCount).toInt()
                val _tmpSharedCount: Int
                _tmpSharedCount = _stmt.getLong(_columnIndexOfSharedCount).toInt()
                val _tmpFlaggedCount: Int
                _tmpFlaggedCount = _stmt.getLong(_columnIndexOfFlaggedCount).toInt()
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
                val _tmpPosterBlurhash: String?
                if (_stmt.isNull(_columnIndexOfPosterBlurhash)) {
                    _tmpPosterBlurhash = null
                } else {
                    _tmpPosterBlurhash = _stmt.getText(_columnIndexOfPosterBlurhash)
                }
                val _tmpKarma: String?
                if (_stmt.isNull(_columnIndexOfKarma)) {
                    _tmpKarma = null
                } else {
                    _tmpKarma = _stmt.getText(_columnIndexOfKarma)
                }
                val _tmpDissensus: String?
                if (_stmt.isNull(_columnIndexOfDissensus)) {
                    _tmpDissensus = null
                } else {
                    _tmpDissensus = _stmt.getText(_columnIndexOfDissensus)
                }
                val _tmpPoster: String?
                if (_stmt.isNull(_columnIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster = _stmt.getText(_columnIndexOfPoster)
                }
                val _tmpPosterSmall: String?
                if (_stmt.isNull(_columnIndexOfPosterSmall)) {
                    _tmpPosterSmall = null
                } else {
                    _tmpPosterSmall = _stmt.getText(_columnIndexOfPosterSmall)
                }
                val _tmpPosterMask: String?
                if (_stmt.isNull(_columnIndexOfPosterMask)) {
                    _tmpPosterMask = null
                } else {
                    _tmpPosterMask = _stmt.getText(_columnIndexOfPosterMask)
                }
                val _tmpRank: Int
                _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpUserId: String?
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                }
                // blocked keeps NULL apart from 0, so null, false and true are all possible for
                // each row.
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfBlocked)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                }
                val _tmpBlocked: Boolean?
                _tmpBlocked = if (_tmp_2 == null) {
                    null
                } else {
                    _tmp_2 != 0
                }
                val _tmpShowInCell: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfShowInCell).toInt()
                _tmpShowInCell = _tmp_3 != 0
                val _tmpShowInPodium: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfShowInPodium).toInt()
                _tmpShowInPodium = _tmp_4 != 0
                // A new PosterPropertiesEntity is made for each row, or null when all thirteen
                // property columns are NULL. Rows therefore never share a properties object.
                val _tmpPosterProperties: PosterPropertiesEntity?
                if ((_stmt.isNull(_columnIndexOfPosterProperties) && _stmt.isNull(_columnIndexOfPosterProperties_1) && _stmt.isNull(_columnIndexOfPosterProperties_2) && _stmt.isNull(_columnIndexOfPosterProperties_3) && _stmt.isNull(_columnIndexOfPosterProperties_4) && _stmt.isNull(_columnIndexOfPosterProperties_5) && _stmt.isNull(_columnIndexOfPosterProperties_6) && _stmt.isNull(_columnIndexOfPosterProperties_7) && _stmt.isNull(_columnIndexOfDominantColorRed) && _stmt.isNull(_columnIndexOfDominantColorBlue) && _stmt.isNull(_columnIndexOfDominantColorAlpha) && _stmt.isNull(_columnIndexOfDominantColorGreen) && _stmt.isNull(_columnIndexOfDominantColorOrigin))) {
                    _tmpPosterProperties = null
                } else {
                    _tmpPosterProperties = PosterPropertiesEntity()
                    if (_stmt.isNull(_columnIndexOfPosterProperties)) {
                        _tmpPosterProperties.text_top = null
                    } else {
                        _tmpPosterProperties.text_top = _stmt.getText(_columnIndexOfPosterProperties)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_1)) {
                        _tmpPosterProperties.blur_hash = null
                    } else {
                        _tmpPosterProperties.blur_hash = _stmt.getText(_columnIndexOfPosterProperties_1)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_2)) {
                        _tmpPosterProperties.font_name = null
                    } else {
                        _tmpPosterProperties.font_name = _stmt.getText(_columnIndexOfPosterProperties_2)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_3)) {
                        _tmpPosterProperties.text_left = null
                    } else {
                        _tmpPosterProperties.text_left = _stmt.getText(_columnIndexOfPosterProperties_3)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_4)) {
                        _tmpPosterProperties.text_right = null
                    } else {
                        _tmpPosterProperties.text_right = _stmt.getText(_columnIndexOfPosterProperties_4)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_5)) {
                        _tmpPosterProperties.text_bottom = null
                    } else {
                        _tmpPosterProperties.text_bottom = _stmt.getText(_columnIndexOfPosterProperties_5)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_6)) {
                        _tmpPosterProperties.poster_origin = null
                    } else {
                        _tmpPosterProperties.poster_origin = _stmt.getText(_columnIndexOfPosterProperties_6)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_7)) {
                        _tmpPosterProperties.poster_license = null
                    } else {
                        _tmpPosterProperties.poster_license = _stmt.getText(_columnIndexOfPosterProperties_7)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorRed)) {
                        _tmpPosterProperties.dominant_color_red = null
                    } else {
                        _tmpPosterProperties.dominant_color_red = _stmt.getText(_columnIndexOfDominantColorRed)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorBlue)) {
                        _tmpPosterProperties.dominant_color_blue = null
                    } else {
                        _tmpPosterProperties.dominant_color_blue = _stmt.getText(_columnIndexOfDominantColorBlue)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorAlpha)) {
                        _tmpPosterProperties.dominant_color_alpha = null
                    } else {
                        _tmpPosterProperties.dominant_color_alpha = _stmt.getText(_columnIndexOfDominantColorAlpha)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorGreen)) {
                        _tmpPosterProperties.dominant_color_green = null
                    } else {
                        _tmpPosterProperties.dominant_color_green = _stmt.getText(_columnIndexOfDominantColorGreen)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorOrigin)) {
                        _tmpPosterProperties.dominant_color_origin = null
                    } else {
                        _tmpPosterProperties.dominant_color_origin = _stmt.getText(_columnIndexOfDominantColorOrigin)
                    }
                }
                // A new VoteDto is made for each row that has any vote column set. Rows without a
                // vote carry null.
                val _tmpMyVote: VoteDto?
                if ((_stmt.isNull(_columnIndexOfIdMy) && _stmt.isNull(_columnIndexOfValue) && _stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfRankBefore) && _stmt.isNull(_columnIndexOfRankAfter) && _stmt.isNull(_columnIndexOfKarmaBefore) && _stmt.isNull(_columnIndexOfKarmaAfter) && _stmt.isNull(_columnIndexOfUpdatedAt_1))) {
                    _tmpMyVote = null
                } else {
                    _tmpMyVote = VoteDto()
                    val _tmpId_1: String
                    _tmpId_1 = _stmt.getText(_columnIndexOfIdMy)
                    _tmpMyVote.id = _tmpId_1
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpMyVote.value = null
                    } else {
                        _tmpMyVote.value = _stmt.getText(_columnIndexOfValue)
                    }
                    if (_stmt.isNull(_columnIndexOfUserId_1)) {
                        _tmpMyVote.user_id = null
                    } else {
                        _tmpMyVote.user_id = _stmt.getText(_columnIndexOfUserId_1)
                    }
                    val _tmpRank_before: Int
                    _tmpRank_before = _stmt.getLong(_columnIndexOfRankBefore).toInt()
                    _tmpMyVote.rank_before = _tmpRank_before
                    val _tmpRank_after: Int
                    _tmpRank_after = _stmt.getLong(_columnIndexOfRankAfter).toInt()
                    _tmpMyVote.rank_after = _tmpRank_after
                    val _tmpKarma_before: Float
                    // karma_before becomes a Float. A stored 0.1 comes back as 0.1f, the nearest
                    // Float, which differs slightly from the Double 0.1.
                    _tmpKarma_before = _stmt.getDouble(_columnIndexOfKarmaBefore).toFloat()
                    _tmpMyVote.karma_before = _tmpKarma_before
                    val _tmpKarma_after: Float
                    _tmpKarma_after = _stmt.getDouble(_columnIndexOfKarmaAfter).toFloat()
                    _tmpMyVote.karma_after = _tmpKarma_after
                    if (_stmt.isNull(_columnIndexOfUpdatedAt_1)) {
                        _tmpMyVote.updated_at = null
                    } else {
                        _tmpMyVote.updated_at = _stmt.getText(_columnIndexOfUpdatedAt_1)
                    }
                }
                // Positional constructor call. The poster properties and myVote sit in the middle
                // of the argument list, not at the end where their columns were looked up.
                _item = IdeaEntity(_tmpId, _tmpEntityId, _tmpQuestionId, _tmpStatus, _tmpText, _tmpQuestionId_1, _tmpVotesCount, _tmpSupportedCount, _tmpOpposedCount, _tmpMark, _tmpLang, _tmpTranslations, _tmpCommentedCount, _tmpSharedCount, _tmpFlaggedCount, _tmpCreatedAt, _tmpUpdatedAt, _tmpPosterProperties, _tmpPosterBlurhash, _tmpKarma, _tmpDissensus, _tmpPoster, _tmpPosterSmall, _tmpPosterMask, _tmpRank, _tmpMyVote, _tmpUserId, _tmpBlocked, _tmpShowInCell, _tmpShowInPodium)
                // Rows are appended in step order, so the list keeps the order set by the SQL
                // ORDER BY.
                _result.add(_item)
            }
            // Returned from inside the try. The finally closes the statement after the list is
            // complete, and the list holds only the built entities.
            return _result
        } finally {
            // Closing here also covers an exception thrown partway through the rows. In that case
            // the partly filled list is never returned.
            _stmt.close()
        }
    }

    /**
     * Returns the ideas for one question id whose show_in_cell is 1. The list is empty when none
     * qualify.
     */
    private fun queryIdeasByQuestionId(driver: Any?): ArrayList<IdeaEntity> {
        val _argKey = this@IdeaQuery.key
        val dao = this@IdeaQuery.dao
        // Only rows with show_in_cell equal to 1 are returned, so every entity in the list reads
        // showInCell as true. With no ORDER BY, the list follows whatever order SQLite returns.
        val _stmt: SQLiteStatement = (driver as SQLiteConnection).prepare("SELECT * FROM table_idea WHERE question_id = ? AND show_in_cell = 1")
        try {
            // key must be non-null. A null key throws at the !! before any row is read, and
            // nothing is returned.
            _stmt.bindText(1, _argKey!!)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
            val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfQuestionMark: Int = getColumnIndexOrThrow(_stmt, "questionId")
            val _columnIndexOfVotesCounts: Int = getColumnIndexOrThrow(_stmt, "votes_count")
            val _columnIndexOfSupportedCount: Int = getColumnIndexOrThrow(_stmt, "supported_count")
            val _columnIndexOfOpposedCount: Int = getColumnIndexOrThrow(_stmt, "opposed_count")
            val _columnIndexOfMark: Int = getColumnIndexOrThrow(_stmt, "mark")
            val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
            val _columnIndexOfTranslations: Int = getColumnIndexOrThrow(_stmt, "translations")
            val _columnIndexOfCommentedCount: Int = getColumnIndexOrThrow(_stmt, "commented_count")
            val _columnIndexOfSharedCount: Int = getColumnIndexOrThrow(_stmt, "shared_count")
            val _columnIndexOfFlaggedCount: Int = getColumnIndexOrThrow(_stmt, "flagged_count")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
            val _columnIndexOfPosterBlurhash: Int = getColumnIndexOrThrow(_stmt, "poster_blurhash")
            val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
            val _columnIndexOfDissensus: Int = getColumnIndexOrThrow(_stmt, "dissensus")
            val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
            val _columnIndexOfPosterSmall: Int = getColumnIndexOrThrow(_stmt, "poster_small")
            val _columnIndexOfPosterMask: Int = getColumnIndexOrThrow(_stmt, "poster_mask")
            val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
            val _columnIndexOfShowInCell: Int = getColumnIndexOrThrow(_stmt, "show_in_cell")
            val _columnIndexOfShowInPodium: Int = getColumnIndexOrThrow(_stmt, "show_in_podium")
            val _columnIndexOfPosterProperties: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_top")
            val _columnIndexOfPosterProperties_1: Int = getColumnIndexOrThrow(_stmt, "poster_properties_blur_hash")
            val _columnIndexOfPosterProperties_2: Int = getColumnIndexOrThrow(_stmt, "poster_properties_font_name")
            val _columnIndexOfPosterProperties_3: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_left")
            val _columnIndexOfPosterProperties_4: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_right")
            val _columnIndexOfPosterProperties_5: Int = getColumnIndexOrThrow(_stmt, "poster_properties_text_bottom")
            val _columnIndexOfPosterProperties_6: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_origin")
            val _columnIndexOfPosterProperties_7: Int = getColumnIndexOrThrow(_stmt, "poster_properties_poster_license")
            val _columnIndexOfDominantColorRed: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_red")
            val _columnIndexOfDominantColorBlue: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_blue")
            val _columnIndexOfDominantColorAlpha: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_alpha")
            val _columnIndexOfDominantColorGreen: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_green")
            val _columnIndexOfDominantColorOrigin: Int = getColumnIndexOrThrow(_stmt, "poster_properties_dominant_color_origin")
            val _columnIndexOfIdMy: Int = getColumnIndexOrThrow(_stmt, "my_vote_id")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "my_vote_value")
            val _columnIndexOfUserId_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_user_id")
            val _columnIndexOfRankBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_before")
            val _columnIndexOfRankAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_rank_after")
            val _columnIndexOfKarmaBefore: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_before")
            val _columnIndexOfKarmaAfter: Int = getColumnIndexOrThrow(_stmt, "my_vote_karma_after")
            val _columnIndexOfUpdatedAt_1: Int = getColumnIndexOrThrow(_stmt, "my_vote_updated_at")
            // Filled row by row, so an empty result gives an empty list.
            val _result: ArrayList<IdeaEntity> = ArrayList<IdeaEntity>()
            while (_stmt.step()) {
                val _item: IdeaEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpEntityId: String
                _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                val _tmpQuestionId: String?
                if (_stmt.isNull(_columnIndexOfQuestionId)) {
                    _tmpQuestionId = null
                } else {
                    _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpQuestionId_1: String?
                if (_stmt.isNull(_columnIndexOfQuestionMark)) {
                    _tmpQuestionId_1 = null
                } else {
                    _tmpQuestionId_1 = _stmt.getText(_columnIndexOfQuestionMark)
                }
                val _tmpVotesCount: IntArray?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfVotesCounts)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfVotesCounts)
                }
                // parseCounts is called on VoteCountsConverter directly, unlike translations,
                // which go through the converter held by dao.
                _tmpVotesCount = VoteCountsConverter.parseCounts(_tmp)
                val _tmpSupportedCount: Int
                _tmpSupportedCount = _stmt.getLong(_columnIndexOfSupportedCount).toInt()
                val _tmpOpposedCount: Int
                _tmpOpposedCount = _stmt.getLong(_columnIndexOfOpposedCount).toInt()
                val _tmpMark: String?
                if (_stmt.isNull(_columnIndexOfMark)) {
                    _tmpMark = null
                } else {
                    _tmpMark = _stmt.getText(_columnIndexOfMark)
                }
                val _tmpLang: String?
                if (_stmt.isNull(_columnIndexOfLang)) {
                    _tmpLang = null
                } else {
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                }
                val _tmpTranslations: LocalizedStrings?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfTranslations)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfTranslations)
                }
                _tmpTranslations = dao.localizedStringsConverter.toLocalizedStrings(_tmp_1)
                val _tmpCommentedCount: Int
                _tmpCommentedCount = _stmt.getLong(_columnIndexOfCommentedCount).toInt()
                val _tmpSharedCount: Int
                _tmpSharedCount = _stmt.getLong(_columnIndexOfSharedCount).toInt()
                val _tmpFlaggedCount: Int
                _tmpFlaggedCount = _stmt.getLong(_columnIndexOfFlaggedCount).toInt()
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
                val _tmpPosterBlurhash: String?
                if (_stmt.isNull(_columnIndexOfPosterBlurhash)) {
                    _tmpPosterBlurhash = null
                } else {
                    _tmpPosterBlurhash = _stmt.getText(_columnIndexOfPosterBlurhash)
                }
                val _tmpKarma: String?
                if (_stmt.isNull(_columnIndexOfKarma)) {
                    _tmpKarma = null
                } else {
                    _tmpKarma = _stmt.getText(_columnIndexOfKarma)
                }
                val _tmpDissensus: String?
                if (_stmt.isNull(_columnIndexOfDissensus)) {
                    _tmpDissensus = null
                } else {
                    _tmpDissensus = _stmt.getText(_columnIndexOfDissensus)
                }
                val _tmpPoster: String?
                if (_stmt.isNull(_columnIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster = _stmt.getText(_columnIndexOfPoster)
                }
                val _tmpPosterSmall: String?
                if (_stmt.isNull(_columnIndexOfPosterSmall)) {
                    _tmpPosterSmall = null
                } else {
                    _tmpPosterSmall = _stmt.getText(_columnIndexOfPosterSmall)
                }
                val _tmpPosterMask: String?
                if (_stmt.isNull(_columnIndexOfPosterMask)) {
                    _tmpPosterMask = null
                } else {
                    _tmpPosterMask = _stmt.getText(_columnIndexOfPosterMask)
                }
                val _tmpRank: Int
                // rank is narrowed to Int. A stored -5 stays -5, while values outside the Int
                // range wrap to their low 32 bits.
                _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpUserId: String?
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                }
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfBlocked)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                }
                val _tmpBlocked: Boolean?
                _tmpBlocked = if (_tmp_2 == null) {
                    null
                } else {
                    _tmp_2 != 0
                }
                val _tmpShowInCell: Boolean
                val _tmp_3: Int
                // Every row that passed the WHERE clause stores 1 here, so this reads true for
                // every returned entity.
                _tmp_3 = _stmt.getLong(_columnIndexOfShowInCell).toInt()
                _tmpShowInCell = _tmp_3 != 0
                val _tmpShowInPodium: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfShowInPodium).toInt()
                _tmpShowInPodium = _tmp_4 != 0
                // The && chain stops at the first non-NULL column, which is already enough to know
                // the object must be built.
                val _tmpPosterProperties: PosterPropertiesEntity?
                if ((_stmt.isNull(_columnIndexOfPosterProperties) && _stmt.isNull(_columnIndexOfPosterProperties_1) && _stmt.isNull(_columnIndexOfPosterProperties_2) && _stmt.isNull(_columnIndexOfPosterProperties_3) && _stmt.isNull(_columnIndexOfPosterProperties_4) && _stmt.isNull(_columnIndexOfPosterProperties_5) && _stmt.isNull(_columnIndexOfPosterProperties_6) && _stmt.isNull(_columnIndexOfPosterProperties_7) && _stmt.isNull(_columnIndexOfDominantColorRed) && _stmt.isNull(_columnIndexOfDominantColorBlue) && _stmt.isNull(_columnIndexOfDominantColorAlpha) && _stmt.isNull(_columnIndexOfDominantColorGreen) && _stmt.isNull(_columnIndexOfDominantColorOrigin))) {
                    _tmpPosterProperties = null
                } else {
                    _tmpPosterProperties = PosterPropertiesEntity()
                    if (_stmt.isNull(_columnIndexOfPosterProperties)) {
                        _tmpPosterProperties.text_top = null
                    } else {
                        _tmpPosterProperties.text_top = _stmt.getText(_columnIndexOfPosterProperties)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_1)) {
                        _tmpPosterProperties.blur_hash = null
                    } else {
                        _tmpPosterProperties.blur_hash = _stmt.getText(_columnIndexOfPosterProperties_1)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_2)) {
                        _tmpPosterProperties.font_name = null
                    } else {
                        _tmpPosterProperties.font_name = _stmt.getText(_columnIndexOfPosterProperties_2)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_3)) {
                        _tmpPosterProperties.text_left = null
                    } else {
                        _tmpPosterProperties.text_left = _stmt.getText(_columnIndexOfPosterProperties_3)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_4)) {
                        _tmpPosterProperties.text_right = null
                    } else {
                        _tmpPosterProperties.text_right = _stmt.getText(_columnIndexOfPosterProperties_4)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_5)) {
                        _tmpPosterProperties.text_bottom = null
                    } else {
                        _tmpPosterProperties.text_bottom = _stmt.getText(_columnIndexOfPosterProperties_5)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_6)) {
                        _tmpPosterProperties.poster_origin = null
                    } else {
                        _tmpPosterProperties.poster_origin = _stmt.getText(_columnIndexOfPosterProperties_6)
                    }
                    if (_stmt.isNull(_columnIndexOfPosterProperties_7)) {
                        _tmpPosterProperties.poster_license = null
                    } else {
                        _tmpPosterProperties.poster_license = _stmt.getText(_columnIndexOfPosterProperties_7)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorRed)) {
                        _tmpPosterProperties.dominant_color_red = null
                    } else {
                        _tmpPosterProperties.dominant_color_red = _stmt.getText(_columnIndexOfDominantColorRed)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorBlue)) {
                        _tmpPosterProperties.dominant_color_blue = null
                    } else {
                        _tmpPosterProperties.dominant_color_blue = _stmt.getText(_columnIndexOfDominantColorBlue)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorAlpha)) {
                        _tmpPosterProperties.dominant_color_alpha = null
                    } else {
                        _tmpPosterProperties.dominant_color_alpha = _stmt.getText(_columnIndexOfDominantColorAlpha)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorGreen)) {
                        _tmpPosterProperties.dominant_color_green = null
                    } else {
                        _tmpPosterProperties.dominant_color_green = _stmt.getText(_columnIndexOfDominantColorGreen)
                    }
                    if (_stmt.isNull(_columnIndexOfDominantColorOrigin)) {
                        _tmpPosterProperties.dominant_color_origin = null
                    } else {
                        _tmpPosterProperties.dominant_color_origin = _stmt.getText(_columnIndexOfDominantColorOrigin)
                    }
                }
                // Uses the same short-circuit test for the vote columns: the first non-NULL
                // my_vote_* column ends the check.
                val _tmpMyVote: VoteDto?
                if ((_stmt.isNull(_columnIndexOfIdMy) && _stmt.isNull(_columnIndexOfValue) && _stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfRankBefore) && _stmt.isNull(_columnIndexOfRankAfter) && _stmt.isNull(_columnIndexOfKarmaBefore) && _stmt.isNull(_columnIndexOfKarmaAfter) && _stmt.isNull(_columnIndexOfUpdatedAt_1))) {
                    _tmpMyVote = null
                } else {
                    _tmpMyVote = VoteDto()
                    val _tmpId_1: String
                    _tmpId_1 = _stmt.getText(_columnIndexOfIdMy)
                    _tmpMyVote.id = _tmpId_1
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpMyVote.value = null
                    } else {
                        _tmpMyVote.value = _stmt.getText(_columnIndexOfValue)
                    }
                    if (_stmt.isNull(_columnIndexOfUserId_1)) {
                        _tmpMyVote.user_id = null
                    } else {
                        _tmpMyVote.user_id = _stmt.getText(_columnIndexOfUserId_1)
                    }
                    val _tmpRank_before: Int
                    _tmpRank_before = _stmt.getLong(_columnIndexOfRankBefore).toInt()
                    _tmpMyVote.rank_before = _tmpRank_before
                    val _tmpRank_after: Int
                    _tmpRank_after = _stmt.getLong(_columnIndexOfRankAfter).toInt()
                    _tmpMyVote.rank_after = _tmpRank_after
                    val _tmpKarma_before: Float
                    _tmpKarma_before = _stmt.getDouble(_columnIndexOfKarmaBefore).toFloat()
                    _tmpMyVote.karma_before = _tmpKarma_before
                    val _tmpKarma_after: Float
                    _tmpKarma_after = _stmt.getDouble(_columnIndexOfKarmaAfter).toFloat()
                    _tmpMyVote.karma_after = _tmpKarma_after
                    if (_stmt.isNull(_columnIndexOfUpdatedAt_1)) {
                        _tmpMyVote.updated_at = null
                    } else {
                        _tmpMyVote.updated_at = _stmt.getText(_columnIndexOfUpdatedAt_1)
                    }
                }
                // The row's values are consumed here. The next step moves the statement to another
                // row, which is why every read for this row finishes before the loop advances.
                _item = IdeaEntity(_tmpId, _tmpEntityId, _tmpQuestionId, _tmpStatus, _tmpText, _tmpQuestionId_1, _tmpVotesCount, _tmpSupportedCount, _tmpOpposedCount, _tmpMark, _tmpLang, _tmpTranslations, _tmpCommentedCount, _tmpSharedCount, _tmpFlaggedCount, _tmpCreatedAt, _tmpUpdatedAt, _tmpPosterProperties, _tmpPosterBlurhash, _tmpKarma, _tmpDissensus, _tmpPoster, _tmpPosterSmall, _tmpPosterMask, _tmpRank, _tmpMyVote, _tmpUserId, _tmpBlocked, _tmpShowInCell, _tmpShowInPodium)
                // Rows are added in the order SQLite returns them.
                _result.add(_item)
            }
            return _result
        } finally {
            // The statement is closed on every exit, including an exception thrown while mapping a
            // row.
            _stmt.close()
        }
    }
}
