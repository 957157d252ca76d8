/*
 * Looks up one question row by its id and turns it into a QuestionEntity, or null when no row
 * matches. The single invoke method prepares the select, binds questionId, resolves every column
 * position by name, steps once, and then reads each column into a local before building the entity
 * from those locals in order. Text columns that hold lists or translations pass through the two
 * converters read from dao. The statement is closed on every path, including when a column lookup
 * or a conversion throws.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.QuestionDao_Impl
import com.dormerix.app.database.converters.LanguagesListConverter
import com.dormerix.app.database.converters.LocalizedStringsConverter
import com.dormerix.app.database.model.QuestionEntity
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.StringArrayList

public class `QuestionByIdQuery`(
    val `questionId`: String,
    val `dao`: QuestionDao_Impl,
    val `mode`: Int,
) : (SQLiteConnection) -> QuestionEntity? {
  public override fun invoke(p1: SQLiteConnection): QuestionEntity? {
    // The query has one placeholder, filled by questionId below; this method owns the statement
    // and closes it in the finally block.
    val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM table_question WHERE id = ?")
    try {
      var _argIndex: Int = 1
      // SQLite placeholders count from 1, so questionId is bound as text at index 1.
      _stmt.bindText(_argIndex, `questionId`)
      // Every column position is resolved by name before the first step, so a table missing any of
      // these columns throws here rather than yielding a partly built entity; the positions stay
      // valid for the row read below.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfStoryIds: Int =
          getColumnIndexOrThrow(_stmt, "story_ids")
      val _columnIndexOfEntityId: Int =
          getColumnIndexOrThrow(_stmt, "entity_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
      val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
      val _columnIndexOfResponseType: Int =
          getColumnIndexOrThrow(_stmt, "response_type")
      val _columnIndexOfCreationDisabled: Int =
          getColumnIndexOrThrow(_stmt, "creation_disabled")
      val _columnIndexOfVoteDisabled: Int =
          getColumnIndexOrThrow(_stmt, "vote_disabled")
      val _columnIndexOfSupportedLanguages: Int =
          getColumnIndexOrThrow(_stmt, "supported_languages")
      val _columnIndexOfTranslations: Int =
          getColumnIndexOrThrow(_stmt, "translations")
      val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
      val _columnIndexOfSummaryTranslations: Int =
          getColumnIndexOrThrow(_stmt, "summary_translations")
      val _columnIndexOfBeginAt: Int = getColumnIndexOrThrow(_stmt, "begin_at")
      val _columnIndexOfEndAt: Int = getColumnIndexOrThrow(_stmt, "end_at")
      val _columnIndexOfPublicMode: Int =
          getColumnIndexOrThrow(_stmt, "public_mode")
      val _columnIndexOfCreatedAt: Int =
          getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfUpdatedAt: Int =
          getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfCategories: Int =
          getColumnIndexOrThrow(_stmt, "categories")
      val _columnIndexOfPosterUrl: Int =
          getColumnIndexOrThrow(_stmt, "poster_url")
      val _columnIndexOfPosterSmallUrl: Int =
          getColumnIndexOrThrow(_stmt, "poster_small_url")
      val _columnIndexOfPosterBlurhash: Int =
          getColumnIndexOrThrow(_stmt, "poster_blurhash")
      val _columnIndexOfEngagement: Int =
          getColumnIndexOrThrow(_stmt, "engagement")
      val _columnIndexOfCreationFirstEnabled: Int =
          getColumnIndexOrThrow(_stmt, "creation_first_enabled")
      val _columnIndexOfPromoteInvit: Int =
          getColumnIndexOrThrow(_stmt, "promote_invit")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfParticipationsCount: Int =
          getColumnIndexOrThrow(_stmt, "participations_count")
      val _columnIndexOfVotesCount: Int =
          getColumnIndexOrThrow(_stmt, "votes_count")
      val _columnIndexOfIdeasCount: Int =
          getColumnIndexOrThrow(_stmt, "ideas_count")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfPreviousParticipationsCount: Int =
          getColumnIndexOrThrow(_stmt, "previous_participations_count")
      val _columnIndexOfPreviousVotesCount: Int =
          getColumnIndexOrThrow(_stmt, "previous_votes_count")
      val _columnIndexOfPreviousIdeasCount: Int =
          getColumnIndexOrThrow(_stmt, "previous_ideas_count")
      val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
      val _columnIndexOfProgressIdeasCount: Int =
          getColumnIndexOrThrow(_stmt, "progress_ideas_count")
      val _columnIndexOfProgressVotedCount: Int =
          getColumnIndexOrThrow(_stmt, "progress_voted_count")
      val _columnIndexOfPodiumUrl: Int = getColumnIndexOrThrow(_stmt, "podium_url")
      val _columnIndexOfInvitUrl: Int = getColumnIndexOrThrow(_stmt, "invit_url")
      // This lookup uses the name responseModes as written, unlike the snake_case names around it,
      // so the table column must carry this exact spelling.
      val _columnIndexOfResponseModes: Int =
          getColumnIndexOrThrow(_stmt, "responseModes")
      val _columnIndexOfMyVotedCount: Int =
          getColumnIndexOrThrow(_stmt, "my_voted_count")
      val _result: QuestionEntity?
      if (_stmt.step()) {
        val _tmpId: String
        // id is the only text column read without an isNull check, matching the non-null String
        // the entity takes for it.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpStoryIds: String?
        if (_stmt.isNull(_columnIndexOfStoryIds)) {
          _tmpStoryIds = null
        } else {
          _tmpStoryIds = _stmt.getText(_columnIndexOfStoryIds)
        }
        // Both converters are taken from dao once per row and reused: _tmp turns text into
        // StringArrayList for story_ids, supported_languages, categories and responseModes, and
        // _tmp_1 turns text into LocalizedStrings for translations and summary_translations.
        val _tmp: LanguagesListConverter = dao.__languagesListConverter
        val _tmp_1: LocalizedStringsConverter = dao.__localizedStringsConverter
        // The nullable text, null included, is handed straight to the converter, so what a null or
        // malformed value becomes is up to the converter.
        val _tmpStoryIds_1: StringArrayList? = _tmp.toStringArrayList(_tmpStoryIds)
        val _tmpEntityId: String?
        if (_stmt.isNull(_columnIndexOfEntityId)) {
          _tmpEntityId = null
        } else {
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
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
        val _tmpKarma: String?
        if (_stmt.isNull(_columnIndexOfKarma)) {
          _tmpKarma = null
        } else {
          _tmpKarma = _stmt.getText(_columnIndexOfKarma)
        }
        val _tmpResponseType: String?
        if (_stmt.isNull(_columnIndexOfResponseType)) {
          _tmpResponseType = null
        } else {
          _tmpResponseType = _stmt.getText(_columnIndexOfResponseType)
        }
        val _tmpCreationDisabled: Boolean
        // Boolean columns are read as integers with no null check and mapped by != 0, so 1 or 5
        // give true and 0 gives false; vote_disabled, public_mode, creation_first_enabled and
        // promote_invit follow the same rule.
        _tmpCreationDisabled = (_stmt.getLong(_columnIndexOfCreationDisabled)).toInt() != 0
        val _tmpVoteDisabled: Boolean
        _tmpVoteDisabled = (_stmt.getLong(_columnIndexOfVoteDisabled)).toInt() != 0
        val _tmpSupportedLanguages: StringArrayList?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfSupportedLanguages)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfSupportedLanguages)
        }
        // supported_languages reaches the converter through _tmp_2 after the same null check; the
        // other list and translation columns follow this pattern with their own temporaries.
        _tmpSupportedLanguages = _tmp.toStringArrayList(_tmp_2)
        val _tmpTranslations: LocalizedStrings?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfTranslations)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfTranslations)
        }
        _tmpTranslations = _tmp_1.toLocalizedStrings(_tmp_3)
        val _tmpSummary: String?
        if (_stmt.isNull(_columnIndexOfSummary)) {
          _tmpSummary = null
        } else {
          _tmpSummary = _stmt.getText(_columnIndexOfSummary)
        }
        val _tmpSummaryTranslations: LocalizedStrings?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfSummaryTranslations)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfSummaryTranslations)
        }
        // summary_translations uses the same converter as translations, so both columns are
        // expected in one stored format.
        _tmpSummaryTranslations = _tmp_1.toLocalizedStrings(_tmp_4)
        val _tmpBeginAt: String?
        if (_stmt.isNull(_columnIndexOfBeginAt)) {
          _tmpBeginAt = null
        } else {
          _tmpBeginAt = _stmt.getText(_columnIndexOfBeginAt)
        }
        val _tmpEndAt: String?
        if (_stmt.isNull(_columnIndexOfEndAt)) {
          _tmpEndAt = null
        } else {
          _tmpEndAt = _stmt.getText(_columnIndexOfEndAt)
        }
        val _tmpPublicMode: Boolean
        _tmpPublicMode = (_stmt.getLong(_columnIndexOfPublicMode)).toInt() != 0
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
        val _tmpCategories: StringArrayList?
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfCategories)
        }
        _tmpCategories = _tmp.toStringArrayList(_tmp_5)
        val _tmpPosterUrl: String?
        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
          _tmpPosterUrl = null
        } else {
          _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
        }
        val _tmpPosterSmallUrl: String?
        if (_stmt.isNull(_columnIndexOfPosterSmallUrl)) {
          _tmpPosterSmallUrl = null
        } else {
          _tmpPosterSmallUrl = _stmt.getText(_columnIndexOfPosterSmallUrl)
        }
        val _tmpPosterBlurhash: String?
        if (_stmt.isNull(_columnIndexOfPosterBlurhash)) {
          _tmpPosterBlurhash = null
        } else {
          _tmpPosterBlurhash = _stmt.getText(_columnIndexOfPosterBlurhash)
        }
        val _tmpEngagement: Double
        // engagement and the count columns below are read without a null check, so each always
        // fills its non-null entity field with a number.
        _tmpEngagement = _stmt.getDouble(_columnIndexOfEngagement)
        val _tmpCreationFirstEnabled: Boolean
        _tmpCreationFirstEnabled = (_stmt.getLong(_columnIndexOfCreationFirstEnabled)).toInt() != 0
        val _tmpPromoteInvit: Boolean
        _tmpPromoteInvit = (_stmt.getLong(_columnIndexOfPromoteInvit)).toInt() != 0
        val _tmpUserId: String?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        }
        val _tmpParticipationsCount: Long
        // These counts stay Long, unlike position and the two progress counts, which are narrowed
        // to Int.
        _tmpParticipationsCount = _stmt.getLong(_columnIndexOfParticipationsCount)
        val _tmpVotesCount: Long
        _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
        val _tmpIdeasCount: Long
        _tmpIdeasCount = _stmt.getLong(_columnIndexOfIdeasCount)
        val _tmpPosition: Int
        // toInt keeps the low 32 bits of the stored Long, so values inside the Int range pass
        // unchanged, for example 7 stays 7.
        _tmpPosition = (_stmt.getLong(_columnIndexOfPosition)).toInt()
        val _tmpPreviousParticipationsCount: Long
        _tmpPreviousParticipationsCount = _stmt.getLong(_columnIndexOfPreviousParticipationsCount)
        val _tmpPreviousVotesCount: Long
        _tmpPreviousVotesCount = _stmt.getLong(_columnIndexOfPreviousVotesCount)
        val _tmpPreviousIdeasCount: Long
        _tmpPreviousIdeasCount = _stmt.getLong(_columnIndexOfPreviousIdeasCount)
        val _tmpBlocked: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfBlocked)) {
          _tmp_6 = null
        } else {
          _tmp_6 = (_stmt.getLong(_columnIndexOfBlocked)).toInt()
        }
        // blocked is the one nullable Boolean: NULL stays null, 0 becomes false and any other
        // value becomes true, by way of the Int held in _tmp_6.
        _tmpBlocked = _tmp_6?.let { it != 0 }
        // Unlike the plain counts, the progress counts keep NULL as null, so the entity can tell
        // an absent value from 0.
        val _tmpProgressIdeasCount: Int?
        if (_stmt.isNull(_columnIndexOfProgressIdeasCount)) {
          _tmpProgressIdeasCount = null
        } else {
          _tmpProgressIdeasCount = (_stmt.getLong(_columnIndexOfProgressIdeasCount)).toInt()
        }
        val _tmpProgressVotedCount: Int?
        if (_stmt.isNull(_columnIndexOfProgressVotedCount)) {
          _tmpProgressVotedCount = null
        } else {
          _tmpProgressVotedCount = (_stmt.getLong(_columnIndexOfProgressVotedCount)).toInt()
        }
        val _tmpPodiumUrl: String?
        if (_stmt.isNull(_columnIndexOfPodiumUrl)) {
          _tmpPodiumUrl = null
        } else {
          _tmpPodiumUrl = _stmt.getText(_columnIndexOfPodiumUrl)
        }
        val _tmpInvitUrl: String?
        if (_stmt.isNull(_columnIndexOfInvitUrl)) {
          _tmpInvitUrl = null
        } else {
          _tmpInvitUrl = _stmt.getText(_columnIndexOfInvitUrl)
        }
        val _tmpResponseModes: StringArrayList?
        val _tmp_7: String?
        if (_stmt.isNull(_columnIndexOfResponseModes)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfResponseModes)
        }
        // responseModes goes through the same list converter as story_ids and categories.
        _tmpResponseModes = _tmp.toStringArrayList(_tmp_7)
        val _tmpMyVotedCount: Long
        _tmpMyVotedCount = _stmt.getLong(_columnIndexOfMyVotedCount)
        // Arguments are positional, so their order must match QuestionEntity's constructor
        // exactly; swapping two neighbouring values of the same type here would still compile but
        // store them in the wrong fields.
        _result = QuestionEntity(_tmpId, _tmpStoryIds_1, _tmpEntityId, _tmpStatus, _tmpText,
            _tmpKarma, _tmpResponseType, _tmpCreationDisabled, _tmpVoteDisabled,
            _tmpSupportedLanguages, _tmpTranslations, _tmpSummary, _tmpSummaryTranslations,
            _tmpBeginAt, _tmpEndAt, _tmpPublicMode, _tmpCreatedAt, _tmpUpdatedAt, _tmpCategories,
            _tmpPosterUrl, _tmpPosterSmallUrl, _tmpPosterBlurhash, _tmpEngagement,
            _tmpCreationFirstEnabled, _tmpPromoteInvit, _tmpUserId, _tmpParticipationsCount,
            _tmpVotesCount, _tmpIdeasCount, _tmpPosition, _tmpPreviousParticipationsCount,
            _tmpPreviousVotesCount, _tmpPreviousIdeasCount, _tmpBlocked, _tmpProgressIdeasCount,
            _tmpProgressVotedCount, _tmpPodiumUrl, _tmpInvitUrl, _tmpResponseModes,
            _tmpMyVotedCount)
      } else {
        // No row carries this id.
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the statement after a built entity, a null result, or an
      // exception from a column lookup or a converter.
      _stmt.close()
    }
  }
}
