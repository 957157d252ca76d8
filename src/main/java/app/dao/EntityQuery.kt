/*
 * Reads rows of table_entity through a SQLiteConnection and maps each one into an EntityEntity,
 * with a nested EntityStatsEntity built from the entity_stats_ columns. invoke picks a branch from
 * the mode fixed at construction. The current-entity branches return EntityEntity? and the other
 * branch returns MutableList<EntityEntity>, both typed as Any?, so the caller must cast to match
 * the mode it chose. Each branch prepares its own statement, resolves every column index by name
 * before reading any row, and closes the statement when the block ends. The segments column is
 * decoded through the dao's segmentsConverter and the domains column through DomainsListConverter.
 */
package app.dao

import com.dormerix.app.database.EntityDao_Impl
import com.dormerix.app.database.converters.DomainsListConverter
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.model.EntityStatsEntity
import com.dormerix.app.model.DomainsList
import com.dormerix.app.model.EntitySegmentsList
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// Modes 0 and 1 read the current entity, any other mode reads all entities
internal class EntityQuery(
    private val dao: EntityDao_Impl,
    private val mode: Int
): Function1<SQLiteConnection, Any?> {
    // loadCurrentEntity
    private fun loadCurrentEntity(connection: SQLiteConnection): EntityEntity? {
        // Selects the current entity. The filter compares is_current with the integer 1, so a row
        // counts only when that column holds exactly 1, not just any non-zero value. Mode 1 of
        // invoke runs this method; mode 0 repeats the same query and mapping inline, so a change
        // to the columns or their mapping must be made in both places.
        val _sql: String = "SELECT * FROM table_entity WHERE is_current = 1"
        // use closes the prepared statement when the block exits, whether it returns normally or
        // throws, so no statement outlives the call. The explicit return further down leaves the
        // whole method from inside this lambda, and the statement is still closed first.
        connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCodeName: Int = getColumnIndexOrThrow(_stmt, "code_name")
            val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
            val _columnIndexOfPicto: Int = getColumnIndexOrThrow(_stmt, "picto")
            val _columnIndexOfPictoSmall: Int = getColumnIndexOrThrow(_stmt, "picto_small")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfWelcomeMessage: Int = getColumnIndexOrThrow(_stmt, "welcome_message")
            val _columnIndexOfPublicMode: Int = getColumnIndexOrThrow(_stmt, "public_mode")
            val _columnIndexOfPrivateMode: Int = getColumnIndexOrThrow(_stmt, "private_mode")
            val _columnIndexOfGroupedMode: Int = getColumnIndexOrThrow(_stmt, "grouped_mode")
            val _columnIndexOfStrongModeration: Int = getColumnIndexOrThrow(_stmt,
                "strong_moderation")
            val _columnIndexOfPromoteShare: Int = getColumnIndexOrThrow(_stmt, "promote_share")
            val _columnIndexOfPromoteInvit: Int = getColumnIndexOrThrow(_stmt, "promote_invit")
            // The column is named segment_configs, but its text becomes the segments list field of
            // EntityEntity. Any rename of the column must be matched here by name.
            val _columnIndexOfSegmentsList: Int = getColumnIndexOrThrow(_stmt, "segment_configs")
            val _columnIndexOfIsDomainsListBlack: Int = getColumnIndexOrThrow(_stmt,
                "is_domains_list_black")
            val _columnIndexOfDomainsList: Int = getColumnIndexOrThrow(_stmt, "domains_list")
            val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
            val _columnIndexOfStatsForOwnerOnly: Int = getColumnIndexOrThrow(_stmt,
                "stats_for_owner_only")
            val _columnIndexOfPrivacyPolicyUrl: Int = getColumnIndexOrThrow(_stmt,
                "privacy_policy_url")
            val _columnIndexOfHasValidConsent: Int = getColumnIndexOrThrow(_stmt,
                "has_valid_consent")
            val _columnIndexOfDisableProfileEdition: Int = getColumnIndexOrThrow(_stmt,
                "disable_profile_edition")
            val _columnIndexOfAllowVoteAgain: Int = getColumnIndexOrThrow(_stmt,
                "allow_vote_again")
            val _columnIndexOfSupportChatEnabled: Int = getColumnIndexOrThrow(_stmt,
                "support_chat_enabled")
            val _columnIndexOfSimilarityDisabled: Int = getColumnIndexOrThrow(_stmt,
                "similarity_disabled")
            val _columnIndexOfIdeasCount: Int = getColumnIndexOrThrow(_stmt, "ideas_count")
            val _columnIndexOfVotesCount: Int = getColumnIndexOrThrow(_stmt, "votes_count")
            val _columnIndexOfReadsCount: Int = getColumnIndexOrThrow(_stmt, "reads_count")
            val _columnIndexOfMembershipsCount: Int = getColumnIndexOrThrow(_stmt,
                "memberships_count")
            val _columnIndexOfDormerixUserId: Int = getColumnIndexOrThrow(_stmt, "dormerix_user_id")
            val _columnIndexOfUserChatEnabled: Int = getColumnIndexOrThrow(_stmt,
                "user_chat_enabled")
            val _columnIndexOfGptEnabled: Int = getColumnIndexOrThrow(_stmt, "gpt_enabled")
            val _columnIndexOfRecommendationEngine: Int = getColumnIndexOrThrow(_stmt,
                "recommendation_engine")
            // From here on, the column names carry the entity_stats_ prefix. These 19 columns are
            // not fields of EntityEntity directly. Further down they are gathered into one
            // EntityStatsEntity, which may be null as a whole.
            val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "entity_stats_users")
            val _columnIndexOfQuestions: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_questions")
            val _columnIndexOfMemberships: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_memberships")
            val _columnIndexOfEnrollements: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_enrollements")
            val _columnIndexOfIdeas: Int = getColumnIndexOrThrow(_stmt, "entity_stats_ideas")
            val _columnIndexOfUniqueIdeas: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_unique_ideas")
            val _columnIndexOfVotes: Int = getColumnIndexOrThrow(_stmt, "entity_stats_votes")
            val _columnIndexOfUniqueVotes: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_unique_votes")
            val _columnIndexOfReads: Int = getColumnIndexOrThrow(_stmt, "entity_stats_reads")
            val _columnIndexOfReaders: Int = getColumnIndexOrThrow(_stmt, "entity_stats_readers")
            val _columnIndexOfCompleteReads: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_complete_reads")
            val _columnIndexOfCompleteReaders: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_complete_readers")
            val _columnIndexOfReach: Int = getColumnIndexOrThrow(_stmt, "entity_stats_reach")
            val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_activation")
            val _columnIndexOfCreativity: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_creativity")
            val _columnIndexOfCoverage: Int = getColumnIndexOrThrow(_stmt, "entity_stats_coverage")
            val _columnIndexOfEngagement: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_engagement")
            val _columnIndexOfAwareness: Int = getColumnIndexOrThrow(_stmt, "entity_stats_awareness")
            val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "entity_stats_success")
            // _result has no initial value. Kotlin's definite-assignment rule forces the if and
            // else branches below to assign it exactly once before it is returned.
            val _result: EntityEntity?
            if (_stmt.step()) {
                val _tmpId: String
                // The id is read with no isNull guard because the field is a non-null String.
                // Every other text column below is checked first.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCodeName: String?
                if (_stmt.isNull(_columnIndexOfCodeName)) {
                    _tmpCodeName = null
                } else {
                    _tmpCodeName = _stmt.getText(_columnIndexOfCodeName)
                }
                val _tmpDisplayName: String?
                if (_stmt.isNull(_columnIndexOfDisplayName)) {
                    _tmpDisplayName = null
                } else {
                    _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                }
                val _tmpPicto: String?
                if (_stmt.isNull(_columnIndexOfPicto)) {
                    _tmpPicto = null
                } else {
                    _tmpPicto = _stmt.getText(_columnIndexOfPicto)
                }
                val _tmpPictoSmall: String?
                if (_stmt.isNull(_columnIndexOfPictoSmall)) {
                    _tmpPictoSmall = null
                } else {
                    _tmpPictoSmall = _stmt.getText(_columnIndexOfPictoSmall)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpWelcomeMessage: String?
                if (_stmt.isNull(_columnIndexOfWelcomeMessage)) {
                    _tmpWelcomeMessage = null
                } else {
                    _tmpWelcomeMessage = _stmt.getText(_columnIndexOfWelcomeMessage)
                }
                val _tmpPublicMode: Boolean
                val _tmp: Int
                // A flag is read as a Long, narrowed with toInt, and counts as true when the
                // result is non-zero. For example, a stored 1 or 5 gives true and 0 gives false.
                // Because toInt keeps only the low 32 bits, a value such as 4294967296 narrows to
                // 0 and gives false. No isNull guard is applied, and SQLite turns NULL into 0 on
                // an integer read, so a NULL flag comes out false.
                _tmp = _stmt.getLong(_columnIndexOfPublicMode).toInt()
                _tmpPublicMode = _tmp != 0
                val _tmpPrivateMode: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfPrivateMode).toInt()
                _tmpPrivateMode = _tmp_1 != 0
                val _tmpGroupedMode: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfGroupedMode).toInt()
                _tmpGroupedMode = _tmp_2 != 0
                val _tmpStrongModeration: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfStrongModeration).toInt()
                _tmpStrongModeration = _tmp_3 != 0
                val _tmpPromoteShare: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfPromoteShare).toInt()
                _tmpPromoteShare = _tmp_4 != 0
                val _tmpPromoteInvit: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfPromoteInvit).toInt()
                _tmpPromoteInvit = _tmp_5 != 0
                val _tmpSegmentsList: String?
                if (_stmt.isNull(_columnIndexOfSegmentsList)) {
                    _tmpSegmentsList = null
                } else {
                    _tmpSegmentsList = _stmt.getText(_columnIndexOfSegmentsList)
                }
                // The raw segment text, possibly null, is passed to the converter held by the dao
                // instance. The resulting EntitySegmentsList is nullable, so whatever the
                // converter returns for null or unparsable text is stored unchanged.
                val _tmpSegmentsList_1: EntitySegmentsList? =
                        dao.segmentsConverter.toEntitySegmentsList(_tmpSegmentsList)
                val _tmpIsDomainsListBlack: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsDomainsListBlack).toInt()
                // This flag and the domains list below are read from separate columns. The flag's
                // meaning for the list is left to whoever reads the entity; this mapping only
                // decodes both values.
                _tmpIsDomainsListBlack = _tmp_6 != 0
                val _tmpDomainsList: String?
                if (_stmt.isNull(_columnIndexOfDomainsList)) {
                    _tmpDomainsList = null
                } else {
                    _tmpDomainsList = _stmt.getText(_columnIndexOfDomainsList)
                }
                // Unlike the segments column, this conversion goes through DomainsListConverter
                // directly rather than through the dao. It receives the nullable text just read,
                // and its nullable result becomes the entity's domains list.
                val _tmpDomainsList_1: DomainsList? = DomainsListConverter.toDomainsList(_tmpDomainsList)
                val _tmpIsCurrent: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
                // Under this query's WHERE clause the column is always 1 for the matched row, so
                // this flag always comes out true here.
                _tmpIsCurrent = _tmp_7 != 0
                val _tmpStatsForOwnerOnly: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfStatsForOwnerOnly).toInt()
                _tmpStatsForOwnerOnly = _tmp_8 != 0
                val _tmpPrivacyPolicyUrl: String?
                if (_stmt.isNull(_columnIndexOfPrivacyPolicyUrl)) {
                    _tmpPrivacyPolicyUrl = null
                } else {
                    _tmpPrivacyPolicyUrl = _stmt.getText(_columnIndexOfPrivacyPolicyUrl)
                }
                val _tmpHasValidConsent: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfHasValidConsent).toInt()
                _tmpHasValidConsent = _tmp_9 != 0
                val _tmpDisableProfileEdition: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfDisableProfileEdition).toInt()
                _tmpDisableProfileEdition = _tmp_10 != 0
                val _tmpAllowVoteAgain: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfAllowVoteAgain).toInt()
                _tmpAllowVoteAgain = _tmp_11 != 0
                val _tmpSupportChatEnabled: Boolean
                val _tmp_12: Int
                _tmp_12 = _stmt.getLong(_columnIndexOfSupportChatEnabled).toInt()
                _tmpSupportChatEnabled = _tmp_12 != 0
                val _tmpSimilarityDisabled: Boolean
                val _tmp_13: Int
                _tmp_13 = _stmt.getLong(_columnIndexOfSimilarityDisabled).toInt()
                _tmpSimilarityDisabled = _tmp_13 != 0
                val _tmpIdeasCount: Long
                // The four counters are read as raw Long values with no isNull guard. Because
                // SQLite turns NULL into 0 on an integer read, a missing count shows up as 0, not
                // null.
                _tmpIdeasCount = _stmt.getLong(_columnIndexOfIdeasCount)
                val _tmpVotesCount: Long
                _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                val _tmpReadsCount: Long
                _tmpReadsCount = _stmt.getLong(_columnIndexOfReadsCount)
                val _tmpMembershipsCount: Long
                _tmpMembershipsCount = _stmt.getLong(_columnIndexOfMembershipsCount)
                // dormerix_user_id is optional, so a NULL column becomes a null field rather than an
                // empty string.
                val _tmpDormerixUserId: String?
                if (_stmt.isNull(_columnIndexOfDormerixUserId)) {
                    _tmpDormerixUserId = null
                } else {
                    _tmpDormerixUserId = _stmt.getText(_columnIndexOfDormerixUserId)
                }
                val _tmpUserChatEnabled: Boolean
                val _tmp_14: Int
                _tmp_14 = _stmt.getLong(_columnIndexOfUserChatEnabled).toInt()
                _tmpUserChatEnabled = _tmp_14 != 0
                val _tmpGptEnabled: Boolean
                val _tmp_15: Int
                _tmp_15 = _stmt.getLong(_columnIndexOfGptEnabled).toInt()
                _tmpGptEnabled = _tmp_15 != 0
                val _tmpRecommendationEngine: Boolean
                val _tmp_16: Int
                _tmp_16 = _stmt.getLong(_columnIndexOfRecommendationEngine).toInt()
                _tmpRecommendationEngine = _tmp_16 != 0
                val _tmpStats: EntityStatsEntity?
                if (_stmt.isNull(_columnIndexOfUsers) && _stmt.isNull(_columnIndexOfQuestions)
                        && _stmt.isNull(_columnIndexOfMemberships)
                        && _stmt.isNull(_columnIndexOfEnrollements) && _stmt.isNull(_columnIndexOfIdeas) && _stmt.isNull(_columnIndexOfUniqueIdeas) && _stmt.isNull(_columnIndexOfVotes) && _stmt.isNull(_columnIndexOfUniqueVotes) && _stmt.isNull(_columnIndexOfReads) && _stmt.isNull(_columnIndexOfReaders) && _stmt.isNull(_columnIndexOfCompleteReads) && _stmt.isNull(_columnIndexOfCompleteReaders) && _stmt.isNull(_columnIndexOfReach) && _stmt.isNull(_columnIndexOfActivation) && _stmt.isNull(_columnIndexOfCreativity) && _stmt.isNull(_columnIndexOfCoverage) && _stmt.isNull(_columnIndexOfEngagement) && _stmt.isNull(_columnIndexOfAwareness) && _stmt.isNull(_columnIndexOfSuccess)) {
                    _tmpStats = null
                } else {
                    val _tmpUsers: Long
                    // Once any stats column is non-NULL, all of them are read with no per-column
                    // guard. Each one that is still NULL comes through as 0 or 0.0 rather than
                    // null, because EntityStatsEntity takes non-null numbers.
                    _tmpUsers = _stmt.getLong(_columnIndexOfUsers)
                    val _tmpQuestions: Long
                    _tmpQuestions = _stmt.getLong(_columnIndexOfQuestions)
                    val _tmpMemberships: Long
                    _tmpMemberships = _stmt.getLong(_columnIndexOfMemberships)
                    val _tmpEnrollements: Long
                    _tmpEnrollements = _stmt.getLong(_columnIndexOfEnrollements)
                    val _tmpIdeas: Long
                    _tmpIdeas = _stmt.getLong(_columnIndexOfIdeas)
                    val _tmpUniqueIdeas: Long
                    _tmpUniqueIdeas = _stmt.getLong(_columnIndexOfUniqueIdeas)
                    val _tmpVotes: Long
                    _tmpVotes = _stmt.getLong(_columnIndexOfVotes)
                    val _tmpUniqueVotes: Long
                    _tmpUniqueVotes = _stmt.getLong(_columnIndexOfUniqueVotes)
                    val _tmpReads: Long
                    _tmpReads = _stmt.getLong(_columnIndexOfReads)
                    val _tmpReaders: Long
                    _tmpReaders = _stmt.getLong(_columnIndexOfReaders)
                    val _tmpCompleteReads: Long
                    _tmpCompleteReads = _stmt.getLong(_columnIndexOfCompleteReads)
                    val _tmpCompleteReaders: Long
                    _tmpCompleteReaders = _stmt.getLong(_columnIndexOfCompleteReaders)
                    val _tmpReach: Double
                    // The last seven stats values are read with getDouble. SQLite converts an
                    // integer stored there to its floating value, so a stored 3 reads as 3.0.
                    _tmpReach = _stmt.getDouble(_columnIndexOfReach)
                    val _tmpActivation: Double
                    _tmpActivation = _stmt.getDouble(_columnIndexOfActivation)
                    val _tmpCreativity: Double
                    _tmpCreativity = _stmt.getDouble(_columnIndexOfCreativity)
                    val _tmpCoverage: Double
                    _tmpCoverage = _stmt.getDouble(_columnIndexOfCoverage)
                    val _tmpEngagement: Double
                    _tmpEngagement = _stmt.getDouble(_columnIndexOfEngagement)
                    val _tmpAwareness: Double
                    _tmpAwareness = _stmt.getDouble(_columnIndexOfAwareness)
                    val _tmpSuccess: Double
                    _tmpSuccess = _stmt.getDouble(_columnIndexOfSuccess)
                    // Arguments are positional: twelve Longs followed by seven Doubles. Their
                    // order must match the EntityStatsEntity constructor. Swapping two Long or two
                    // Double arguments still compiles but stores each value in the wrong field.
                    _tmpStats =
                            EntityStatsEntity(_tmpUsers, _tmpQuestions, _tmpMemberships, _tmpEnrollements,
                                    _tmpIdeas, _tmpUniqueIdeas, _tmpVotes, _tmpUniqueVotes, _tmpReads,
                                    _tmpReaders, _tmpCompleteReads, _tmpCompleteReaders, _tmpReach, _tmpActivation,
                                    _tmpCreativity, _tmpCoverage, _tmpEngagement, _tmpAwareness, _tmpSuccess)
                }
                // The entity is built from 33 positional arguments, ending with the nullable stats
                // object. Many neighbouring arguments share a type, such as the runs of Booleans
                // and Longs, so a wrong order compiles without error. This list must follow the
                // EntityEntity constructor exactly.
                _result =
                        EntityEntity(_tmpId, _tmpCodeName, _tmpDisplayName, _tmpPicto, _tmpPictoSmall,
                                _tmpDescription, _tmpWelcomeMessage, _tmpPublicMode, _tmpPrivateMode,
                                _tmpGroupedMode, _tmpStrongModeration, _tmpPromoteShare, _tmpPromoteInvit,
                                _tmpSegmentsList_1, _tmpIsDomainsListBlack, _tmpDomainsList_1, _tmpIsCurrent,
                                _tmpStatsForOwnerOnly, _tmpPrivacyPolicyUrl, _tmpHasValidConsent,
                                _tmpDisableProfileEdition, _tmpAllowVoteAgain, _tmpSupportChatEnabled,
                                _tmpSimilarityDisabled, _tmpIdeasCount, _tmpVotesCount, _tmpReadsCount,
                                _tmpMembershipsCount, _tmpDormerixUserId, _tmpUserChatEnabled,
                                _tmpGptEnabled, _tmpRecommendationEngine, _tmpStats)
            } else {
                // No row matched is_current = 1, so the caller gets null rather than an exception.
                _result = null
            }
            // This returns from loadCurrentEntity itself, not just from the lambda. use still
            // closes the statement before the value reaches invoke.
            return _result
        }
    }

    /**
     * invoke is the single entry point required by Function1, so an EntityQuery can be passed
     * wherever a (SQLiteConnection) -> Any? is expected. The when on mode is an expression, and
     * its branch value is the return value. Modes 0 and 1 produce EntityEntity? and every other
     * integer produces MutableList<EntityEntity>, so the caller's cast must agree with the mode it
     * passed in.
     */
    override operator fun invoke(connection: SQLiteConnection): Any? = when (mode) {
            // Mode 0 runs the same SQL and the same column-to-field mapping as loadCurrentEntity,
            // written out in this branch. The two must be kept identical, or modes 0 and 1 will
            // return differently built entities for the same row.
            0 -> {
        val _sql: String = "SELECT * FROM table_entity WHERE is_current = 1"
        // The statement is scoped to this use block and closed when the branch ends, including
        // when getColumnIndexOrThrow or a read throws.
        connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCodeName: Int = getColumnIndexOrThrow(_stmt, "code_name")
            val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
            val _columnIndexOfPicto: Int = getColumnIndexOrThrow(_stmt, "picto")
            val _columnIndexOfPictoSmall: Int = getColumnIndexOrThrow(_stmt, "picto_small")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfWelcomeMessage: Int = getColumnIndexOrThrow(_stmt, "welcome_message")
            val _columnIndexOfPublicMode: Int = getColumnIndexOrThrow(_stmt, "public_mode")
            val _columnIndexOfPrivateMode: Int = getColumnIndexOrThrow(_stmt, "private_mode")
            val _columnIndexOfGroupedMode: Int = getColumnIndexOrThrow(_stmt, "grouped_mode")
            val _columnIndexOfStrongModeration: Int = getColumnIndexOrThrow(_stmt,
                "strong_moderation")
            val _columnIndexOfPromoteShare: Int = getColumnIndexOrThrow(_stmt, "promote_share")
            val _columnIndexOfPromoteInvit: Int = getColumnIndexOrThrow(_stmt, "promote_invit")
            val _columnIndexOfSegmentsList: Int = getColumnIndexOrThrow(_stmt, "segment_configs")
            val _columnIndexOfIsDomainsListBlack: Int = getColumnIndexOrThrow(_stmt,
                "is_domains_list_black")
            val _columnIndexOfDomainsList: Int = getColumnIndexOrThrow(_stmt, "domains_list")
            val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
            val _columnIndexOfStatsForOwnerOnly: Int = getColumnIndexOrThrow(_stmt,
                "stats_for_owner_only")
            val _columnIndexOfPrivacyPolicyUrl: Int = getColumnIndexOrThrow(_stmt,
                "privacy_policy_url")
            val _columnIndexOfHasValidConsent: Int = getColumnIndexOrThrow(_stmt,
                "has_valid_consent")
            val _columnIndexOfDisableProfileEdition: Int = getColumnIndexOrThrow(_stmt,
                "disable_profile_edition")
            val _columnIndexOfAllowVoteAgain: Int = getColumnIndexOrThrow(_stmt,
                "allow_vote_again")
            val _columnIndexOfSupportChatEnabled: Int = getColumnIndexOrThrow(_stmt,
                "support_chat_enabled")
            val _columnIndexOfSimilarityDisabled: Int = getColumnIndexOrThrow(_stmt,
                "similarity_disabled")
            val _columnIndexOfIdeasCount: Int = getColumnIndexOrThrow(_stmt, "ideas_count")
            val _columnIndexOfVotesCount: Int = getColumnIndexOrThrow(_stmt, "votes_count")
            val _columnIndexOfReadsCount: Int = getColumnIndexOrThrow(_stmt, "reads_count")
            val _columnIndexOfMembershipsCount: Int = getColumnIndexOrThrow(_stmt,
                "memberships_count")
            val _columnIndexOfDormerixUserId: Int = getColumnIndexOrThrow(_stmt, "dormerix_user_id")
            val _columnIndexOfUserChatEnabled: Int = getColumnIndexOrThrow(_stmt,
                "user_chat_enabled")
            val _columnIndexOfGptEnabled: Int = getColumnIndexOrThrow(_stmt, "gpt_enabled")
            val _columnIndexOfRecommendationEngine: Int = getColumnIndexOrThrow(_stmt,
                "recommendation_engine")
            val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "entity_stats_users")
            val _columnIndexOfQuestions: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_questions")
            val _columnIndexOfMemberships: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_memberships")
            val _columnIndexOfEnrollements: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_enrollements")
            val _columnIndexOfIdeas: Int = getColumnIndexOrThrow(_stmt, "entity_stats_ideas")
            val _columnIndexOfUniqueIdeas: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_unique_ideas")
            val _columnIndexOfVotes: Int = getColumnIndexOrThrow(_stmt, "entity_stats_votes")
            val _columnIndexOfUniqueVotes: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_unique_votes")
            val _columnIndexOfReads: Int = getColumnIndexOrThrow(_stmt, "entity_stats_reads")
            val _columnIndexOfReaders: Int = getColumnIndexOrThrow(_stmt, "entity_stats_readers")
            val _columnIndexOfCompleteReads: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_complete_reads")
            val _columnIndexOfCompleteReaders: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_complete_readers")
            val _columnIndexOfReach: Int = getColumnIndexOrThrow(_stmt, "entity_stats_reach")
            val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_activation")
            val _columnIndexOfCreativity: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_creativity")
            val _columnIndexOfCoverage: Int = getColumnIndexOrThrow(_stmt, "entity_stats_coverage")
            val _columnIndexOfEngagement: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_engagement")
            val _columnIndexOfAwareness: Int = getColumnIndexOrThrow(_stmt, "entity_stats_awareness")
            val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "entity_stats_success")
            // Nullable because the current-entity query may match no row at all.
            val _result: EntityEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCodeName: String?
                if (_stmt.isNull(_columnIndexOfCodeName)) {
                    _tmpCodeName = null
                } else {
                    _tmpCodeName = _stmt.getText(_columnIndexOfCodeName)
                }
                val _tmpDisplayName: String?
                if (_stmt.isNull(_columnIndexOfDisplayName)) {
                    _tmpDisplayName = null
                } else {
                    _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                }
                val _tmpPicto: String?
                if (_stmt.isNull(_columnIndexOfPicto)) {
                    _tmpPicto = null
                } else {
                    _tmpPicto = _stmt.getText(_columnIndexOfPicto)
                }
                val _tmpPictoSmall: String?
                if (_stmt.isNull(_columnIndexOfPictoSmall)) {
                    _tmpPictoSmall = null
                } else {
                    _tmpPictoSmall = _stmt.getText(_columnIndexOfPictoSmall)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpWelcomeMessage: String?
                if (_stmt.isNull(_columnIndexOfWelcomeMessage)) {
                    _tmpWelcomeMessage = null
                } else {
                    _tmpWelcomeMessage = _stmt.getText(_columnIndexOfWelcomeMessage)
                }
                val _tmpPublicMode: Boolean
                val _tmp: Int
                // Flags in this branch use the same rule: getLong, then toInt, then a non-zero
                // test, with NULL reading as 0 and so false.
                _tmp = _stmt.getLong(_columnIndexOfPublicMode).toInt()
                _tmpPublicMode = _tmp != 0
                val _tmpPrivateMode: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfPrivateMode).toInt()
                _tmpPrivateMode = _tmp_1 != 0
                val _tmpGroupedMode: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfGroupedMode).toInt()
                _tmpGroupedMode = _tmp_2 != 0
                val _tmpStrongModeration: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfStrongModeration).toInt()
                _tmpStrongModeration = _tmp_3 != 0
                val _tmpPromoteShare: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfPromoteShare).toInt()
                _tmpPromoteShare = _tmp_4 != 0
                val _tmpPromoteInvit: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfPromoteInvit).toInt()
                _tmpPromoteInvit = _tmp_5 != 0
                val _tmpSegmentsList: String?
                if (_stmt.isNull(_columnIndexOfSegmentsList)) {
                    _tmpSegmentsList = null
                } else {
                    _tmpSegmentsList = _stmt.getText(_columnIndexOfSegmentsList)
                }
                // The same dao-held segments converter is used as in loadCurrentEntity. Both
                // results stay identical only while both call sites pass the same column text.
                val _tmpSegmentsList_1: EntitySegmentsList? =
                        dao.segmentsConverter.toEntitySegmentsList(_tmpSegmentsList)
                val _tmpIsDomainsListBlack: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsDomainsListBlack).toInt()
                _tmpIsDomainsListBlack = _tmp_6 != 0
                val _tmpDomainsList: String?
                if (_stmt.isNull(_columnIndexOfDomainsList)) {
                    _tmpDomainsList = null
                } else {
                    _tmpDomainsList = _stmt.getText(_columnIndexOfDomainsList)
                }
                // Domains text goes through DomainsListConverter, and its nullable result is
                // stored unchanged.
                val _tmpDomainsList_1: DomainsList? = DomainsListConverter.toDomainsList(_tmpDomainsList)
                val _tmpIsCurrent: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
                // Because of the WHERE clause, this is always true for the row mapped in this
                // branch.
                _tmpIsCurrent = _tmp_7 != 0
                val _tmpStatsForOwnerOnly: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfStatsForOwnerOnly).toInt()
                _tmpStatsForOwnerOnly = _tmp_8 != 0
                val _tmpPrivacyPolicyUrl: String?
                if (_stmt.isNull(_columnIndexOfPrivacyPolicyUrl)) {
                    _tmpPrivacyPolicyUrl = null
                } else {
                    _tmpPrivacyPolicyUrl = _stmt.getText(_columnIndexOfPrivacyPolicyUrl)
                }
                val _tmpHasValidConsent: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfHasValidConsent).toInt()
                _tmpHasValidConsent = _tmp_9 != 0
                val _tmpDisableProfileEdition: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfDisableProfileEdition).toInt()
                _tmpDisableProfileEdition = _tmp_10 != 0
                val _tmpAllowVoteAgain: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfAllowVoteAgain).toInt()
                _tmpAllowVoteAgain = _tmp_11 != 0
                val _tmpSupportChatEnabled: Boolean
                val _tmp_12: Int
                _tmp_12 = _stmt.getLong(_columnIndexOfSupportChatEnabled).toInt()
                _tmpSupportChatEnabled = _tmp_12 != 0
                val _tmpSimilarityDisabled: Boolean
                val _tmp_13: Int
                _tmp_13 = _stmt.getLong(_columnIndexOfSimilarityDisabled).toInt()
                _tmpSimilarityDisabled = _tmp_13 != 0
                val _tmpIdeasCount: Long
                _tmpIdeasCount = _stmt.getLong(_columnIndexOfIdeasCount)
                val _tmpVotesCount: Long
                _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                val _tmpReadsCount: Long
                _tmpReadsCount = _stmt.getLong(_columnIndexOfReadsCount)
                val _tmpMembershipsCount: Long
                _tmpMembershipsCount = _stmt.getLong(_columnIndexOfMembershipsCount)
                val _tmpDormerixUserId: String?
                if (_stmt.isNull(_columnIndexOfDormerixUserId)) {
                    _tmpDormerixUserId = null
                } else {
                    _tmpDormerixUserId = _stmt.getText(_columnIndexOfDormerixUserId)
                }
                val _tmpUserChatEnabled: Boolean
                val _tmp_14: Int
                _tmp_14 = _stmt.getLong(_columnIndexOfUserChatEnabled).toInt()
                _tmpUserChatEnabled = _tmp_14 != 0
                val _tmpGptEnabled: Boolean
                val _tmp_15: Int
                _tmp_15 = _stmt.getLong(_columnIndexOfGptEnabled).toInt()
                _tmpGptEnabled = _tmp_15 != 0
                val _tmpRecommendationEngine: Boolean
                val _tmp_16: Int
                _tmp_16 = _stmt.getLong(_columnIndexOfRecommendationEngine).toInt()
                _tmpRecommendationEngine = _tmp_16 != 0
                val _tmpStats: EntityStatsEntity?
                if (_stmt.isNull(_columnIndexOfUsers) && _stmt.isNull(_columnIndexOfQuestions)
                        && _stmt.isNull(_columnIndexOfMemberships)
                        && _stmt.isNull(_columnIndexOfEnrollements) && _stmt.isNull(_columnIndexOfIdeas) && _stmt.isNull(_columnIndexOfUniqueIdeas) && _stmt.isNull(_columnIndexOfVotes) && _stmt.isNull(_columnIndexOfUniqueVotes) && _stmt.isNull(_columnIndexOfReads) && _stmt.isNull(_columnIndexOfReaders) && _stmt.isNull(_columnIndexOfCompleteReads) && _stmt.isNull(_columnIndexOfCompleteReaders) && _stmt.isNull(_columnIndexOfReach) && _stmt.isNull(_columnIndexOfActivation) && _stmt.isNull(_columnIndexOfCreativity) && _stmt.isNull(_columnIndexOfCoverage) && _stmt.isNull(_columnIndexOfEngagement) && _stmt.isNull(_columnIndexOfAwareness) && _stmt.isNull(_columnIndexOfSuccess)) {
                    _tmpStats = null
                } else {
                    val _tmpUsers: Long
                    _tmpUsers = _stmt.getLong(_columnIndexOfUsers)
                    val _tmpQuestions: Long
                    _tmpQuestions = _stmt.getLong(_columnIndexOfQuestions)
                    val _tmpMemberships: Long
                    _tmpMemberships = _stmt.getLong(_columnIndexOfMemberships)
                    val _tmpEnrollements: Long
                    _tmpEnrollements = _stmt.getLong(_columnIndexOfEnrollements)
                    val _tmpIdeas: Long
                    _tmpIdeas = _stmt.getLong(_columnIndexOfIdeas)
                    val _tmpUniqueIdeas: Long
                    _tmpUniqueIdeas = _stmt.getLong(_columnIndexOfUniqueIdeas)
                    val _tmpVotes: Long
                    _tmpVotes = _stmt.getLong(_columnIndexOfVotes)
                    val _tmpUniqueVotes: Long
                    _tmpUniqueVotes = _stmt.getLong(_columnIndexOfUniqueVotes)
                    val _tmpReads: Long
                    _tmpReads = _stmt.getLong(_columnIndexOfReads)
                    val _tmpReaders: Long
                    _tmpReaders = _stmt.getLong(_columnIndexOfReaders)
                    val _tmpCompleteReads: Long
                    _tmpCompleteReads = _stmt.getLong(_columnIndexOfCompleteReads)
                    val _tmpCompleteReaders: Long
                    _tmpCompleteReaders = _stmt.getLong(_columnIndexOfCompleteReaders)
                    val _tmpReach: Double
                    _tmpReach = _stmt.getDouble(_columnIndexOfReach)
                    val _tmpActivation: Double
                    _tmpActivation = _stmt.getDouble(_columnIndexOfActivation)
                    val _tmpCreativity: Double
                    _tmpCreativity = _stmt.getDouble(_columnIndexOfCreativity)
                    val _tmpCoverage: Double
                    _tmpCoverage = _stmt.getDouble(_columnIndexOfCoverage)
                    val _tmpEngagement: Double
                    _tmpEngagement = _stmt.getDouble(_columnIndexOfEngagement)
                    val _tmpAwareness: Double
                    _tmpAwareness = _stmt.getDouble(_columnIndexOfAwareness)
                    val _tmpSuccess: Double
                    _tmpSuccess = _stmt.getDouble(_columnIndexOfSuccess)
                    _tmpStats =
                            EntityStatsEntity(_tmpUsers, _tmpQuestions, _tmpMemberships, _tmpEnrollements,
                                    _tmpIdeas, _tmpUniqueIdeas, _tmpVotes, _tmpUniqueVotes, _tmpReads,
                                    _tmpReaders, _tmpCompleteReads, _tmpCompleteReaders, _tmpReach, _tmpActivation,
                                    _tmpCreativity, _tmpCoverage, _tmpEngagement, _tmpAwareness, _tmpSuccess)
                }
                // The argument order is the same 33-value sequence used in loadCurrentEntity.
                // Editing one copy and not the other makes mode 0 and mode 1 disagree.
                _result =
                        EntityEntity(_tmpId, _tmpCodeName, _tmpDisplayName, _tmpPicto, _tmpPictoSmall,
                                _tmpDescription, _tmpWelcomeMessage, _tmpPublicMode, _tmpPrivateMode,
                                _tmpGroupedMode, _tmpStrongModeration, _tmpPromoteShare, _tmpPromoteInvit,
                                _tmpSegmentsList_1, _tmpIsDomainsListBlack, _tmpDomainsList_1, _tmpIsCurrent,
                                _tmpStatsForOwnerOnly, _tmpPrivacyPolicyUrl, _tmpHasValidConsent,
                                _tmpDisableProfileEdition, _tmpAllowVoteAgain, _tmpSupportChatEnabled,
                                _tmpSimilarityDisabled, _tmpIdeasCount, _tmpVotesCount, _tmpReadsCount,
                                _tmpMembershipsCount, _tmpDormerixUserId, _tmpUserChatEnabled,
                                _tmpGptEnabled, _tmpRecommendationEngine, _tmpStats)
            } else {
                _result = null
            }
            // Here the lambda's last expression is the result; there is no explicit return as in
            // loadCurrentEntity. use passes it back out, and it becomes the value of the when
            // branch.
            _result
        }
    }
            // Mode 1 delegates to loadCurrentEntity, so it returns the same EntityEntity? as mode
            // 0 for the same table contents.
            1 -> loadCurrentEntity(connection)
            else -> {
        // Any mode other than 0 or 1, including negative values, lands in this branch. With no
        // WHERE clause, every row is read whatever its is_current value. With no ORDER BY, the
        // list follows the order SQLite returns rows in, which this query does not fix.
        val _sql: String = "SELECT * FROM table_entity"
        connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCodeName: Int = getColumnIndexOrThrow(_stmt, "code_name")
            val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
            val _columnIndexOfPicto: Int = getColumnIndexOrThrow(_stmt, "picto")
            val _columnIndexOfPictoSmall: Int = getColumnIndexOrThrow(_stmt, "picto_small")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfWelcomeMessage: Int = getColumnIndexOrThrow(_stmt, "welcome_message")
            val _columnIndexOfPublicMode: Int = getColumnIndexOrThrow(_stmt, "public_mode")
            val _columnIndexOfPrivateMode: Int = getColumnIndexOrThrow(_stmt, "private_mode")
            val _columnIndexOfGroupedMode: Int = getColumnIndexOrThrow(_stmt, "grouped_mode")
            val _columnIndexOfStrongModeration: Int = getColumnIndexOrThrow(_stmt,
                "strong_moderation")
            val _columnIndexOfPromoteShare: Int = getColumnIndexOrThrow(_stmt, "promote_share")
            val _columnIndexOfPromoteInvit: Int = getColumnIndexOrThrow(_stmt, "promote_invit")
            val _columnIndexOfSegmentsList: Int = getColumnIndexOrThrow(_stmt, "segment_configs")
            val _columnIndexOfIsDomainsListBlack: Int = getColumnIndexOrThrow(_stmt,
                "is_domains_list_black")
            val _columnIndexOfDomainsList: Int = getColumnIndexOrThrow(_stmt, "domains_list")
            val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
            val _columnIndexOfStatsForOwnerOnly: Int = getColumnIndexOrThrow(_stmt,
                "stats_for_owner_only")
            val _columnIndexOfPrivacyPolicyUrl: Int = getColumnIndexOrThrow(_stmt,
                "privacy_policy_url")
            val _columnIndexOfHasValidConsent: Int = getColumnIndexOrThrow(_stmt,
                "has_valid_consent")
            val _columnIndexOfDisableProfileEdition: Int = getColumnIndexOrThrow(_stmt,
                "disable_profile_edition")
            val _columnIndexOfAllowVoteAgain: Int = getColumnIndexOrThrow(_stmt,
                "allow_vote_again")
            val _columnIndexOfSupportChatEnabled: Int = getColumnIndexOrThrow(_stmt,
                "support_chat_enabled")
            val _columnIndexOfSimilarityDisabled: Int = getColumnIndexOrThrow(_stmt,
                "similarity_disabled")
            val _columnIndexOfIdeasCount: Int = getColumnIndexOrThrow(_stmt, "ideas_count")
            val _columnIndexOfVotesCount: Int = getColumnIndexOrThrow(_stmt, "votes_count")
            val _columnIndexOfReadsCount: Int = getColumnIndexOrThrow(_stmt, "reads_count")
            val _columnIndexOfMembershipsCount: Int = getColumnIndexOrThrow(_stmt,
                "memberships_count")
            val _columnIndexOfDormerixUserId: Int = getColumnIndexOrThrow(_stmt, "dormerix_user_id")
            val _columnIndexOfUserChatEnabled: Int = getColumnIndexOrThrow(_stmt,
                "user_chat_enabled")
            val _columnIndexOfGptEnabled: Int = getColumnIndexOrThrow(_stmt, "gpt_enabled")
            val _columnIndexOfRecommendationEngine: Int = getColumnIndexOrThrow(_stmt,
                "recommendation_engine")
            val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "entity_stats_users")
            val _columnIndexOfQuestions: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_questions")
            val _columnIndexOfMemberships: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_memberships")
            val _columnIndexOfEnrollements: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_enrollements")
            val _columnIndexOfIdeas: Int = getColumnIndexOrThrow(_stmt, "entity_stats_ideas")
            val _columnIndexOfUniqueIdeas: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_unique_ideas")
            val _columnIndexOfVotes: Int = getColumnIndexOrThrow(_stmt, "entity_stats_votes")
            val _columnIndexOfUniqueVotes: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_unique_votes")
            val _columnIndexOfReads: Int = getColumnIndexOrThrow(_stmt, "entity_stats_reads")
            val _columnIndexOfReaders: Int = getColumnIndexOrThrow(_stmt, "entity_stats_readers")
            val _columnIndexOfCompleteReads: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_complete_reads")
            val _columnIndexOfCompleteReaders: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_complete_readers")
            val _columnIndexOfReach: Int = getColumnIndexOrThrow(_stmt, "entity_stats_reach")
            val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_activation")
            val _columnIndexOfCreativity: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_creativity")
            val _columnIndexOfCoverage: Int = getColumnIndexOrThrow(_stmt, "entity_stats_coverage")
            val _columnIndexOfEngagement: Int = getColumnIndexOrThrow(_stmt,
                "entity_stats_engagement")
            val _columnIndexOfAwareness: Int = getColumnIndexOrThrow(_stmt, "entity_stats_awareness")
            val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "entity_stats_success")
            // The list starts empty and is returned even when the table has no rows. So this mode
            // yields an empty list, never null.
            val _result: MutableList<EntityEntity> = mutableListOf()
            // step moves to the next row and returns false after the last one. Each pass builds
            // one new EntityEntity from the current row only.
            while (_stmt.step()) {
                val _item: EntityEntity
                val _tmpId: String
                // A non-null String is read here as well, with no isNull guard.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCodeName: String?
                if (_stmt.isNull(_columnIndexOfCodeName)) {
                    _tmpCodeName = null
                } else {
                    _tmpCodeName = _stmt.getText(_columnIndexOfCodeName)
                }
                val _tmpDisplayName: String?
                if (_stmt.isNull(_columnIndexOfDisplayName)) {
                    _tmpDisplayName = null
                } else {
                    _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                }
                val _tmpPicto: String?
                if (_stmt.isNull(_columnIndexOfPicto)) {
                    _tmpPicto = null
                } else {
                    _tmpPicto = _stmt.getText(_columnIndexOfPicto)
                }
                val _tmpPictoSmall: String?
                if (_stmt.isNull(_columnIndexOfPictoSmall)) {
                    _tmpPictoSmall = null
                } else {
                    _tmpPictoSmall = _stmt.getText(_columnIndexOfPictoSmall)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpWelcomeMessage: String?
                if (_stmt.isNull(_columnIndexOfWelcomeMessage)) {
                    _tmpWelcomeMessage = null
                } else {
                    _tmpWelcomeMessage = _stmt.getText(_columnIndexOfWelcomeMessage)
                }
                val _tmpPublicMode: Boolean
                val _tmp: Int
                // Each row's flags are decoded on their own: a non-zero integer gives true, while
                // 0 or NULL gives false.
                _tmp = _stmt.getLong(_columnIndexOfPublicMode).toInt()
                _tmpPublicMode = _tmp != 0
                val _tmpPrivateMode: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfPrivateMode).toInt()
                _tmpPrivateMode = _tmp_1 != 0
                val _tmpGroupedMode: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfGroupedMode).toInt()
                _tmpGroupedMode = _tmp_2 != 0
                val _tmpStrongModeration: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfStrongModeration).toInt()
                _tmpStrongModeration = _tmp_3 != 0
                val _tmpPromoteShare: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfPromoteShare).toInt()
                _tmpPromoteShare = _tmp_4 != 0
                val _tmpPromoteInvit: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfPromoteInvit).toInt()
                _tmpPromoteInvit = _tmp_5 != 0
                val _tmpSegmentsList: String?
                if (_stmt.isNull(_columnIndexOfSegmentsList)) {
                    _tmpSegmentsList = null
                } else {
                    _tmpSegmentsList = _stmt.getText(_columnIndexOfSegmentsList)
                }
                // The converter runs once per row. A table of n rows makes n calls, each getting
                // that row's segment text or null.
                val _tmpSegmentsList_1: EntitySegmentsList? =
                        dao.segmentsConverter.toEntitySegmentsList(_tmpSegmentsList)
                val _tmpIsDomainsListBlack: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsDomainsListBlack).toInt()
                _tmpIsDomainsListBlack = _tmp_6 != 0
                val _tmpDomainsList: String?
                if (_stmt.isNull(_columnIndexOfDomainsList)) {
                    _tmpDomainsList = null
                } else {
                    _tmpDomainsList = _stmt.getText(_columnIndexOfDomainsList)
                }
                // Domains conversion likewise runs once per row, through DomainsListConverter.
                val _tmpDomainsList_1: DomainsList? = DomainsListConverter.toDomainsList(_tmpDomainsList)
                val _tmpIsCurrent: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
                // This branch has no filter, so this flag can be false. For example, in a table
                // with one row holding 1 and two rows holding 0, the list has three entries and
                // only one has isCurrent true.
                _tmpIsCurrent = _tmp_7 != 0
                val _tmpStatsForOwnerOnly: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfStatsForOwnerOnly).toInt()
                _tmpStatsForOwnerOnly = _tmp_8 != 0
                val _tmpPrivacyPolicyUrl: String?
                if (_stmt.isNull(_columnIndexOfPrivacyPolicyUrl)) {
                    _tmpPrivacyPolicyUrl = null
                } else {
                    _tmpPrivacyPolicyUrl = _stmt.getText(_columnIndexOfPrivacyPolicyUrl)
                }
                val _tmpHasValidConsent: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfHasValidConsent).toInt()
                _tmpHasValidConsent = _tmp_9 != 0
                val _tmpDisableProfileEdition: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfDisableProfileEdition).toInt()
                _tmpDisableProfileEdition = _tmp_10 != 0
                val _tmpAllowVoteAgain: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfAllowVoteAgain).toInt()
                _tmpAllowVoteAgain = _tmp_11 != 0
                val _tmpSupportChatEnabled: Boolean
                val _tmp_12: Int
                _tmp_12 = _stmt.getLong(_columnIndexOfSupportChatEnabled).toInt()
                _tmpSupportChatEnabled = _tmp_12 != 0
                val _tmpSimilarityDisabled: Boolean
                val _tmp_13: Int
                _tmp_13 = _stmt.getLong(_columnIndexOfSimilarityDisabled).toInt()
                _tmpSimilarityDisabled = _tmp_13 != 0
                val _tmpIdeasCount: Long
                _tmpIdeasCount = _stmt.getLong(_columnIndexOfIdeasCount)
                val _tmpVotesCount: Long
                _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                val _tmpReadsCount: Long
                _tmpReadsCount = _stmt.getLong(_columnIndexOfReadsCount)
                val _tmpMembershipsCount: Long
                _tmpMembershipsCount = _stmt.getLong(_columnIndexOfMembershipsCount)
                val _tmpDormerixUserId: String?
                if (_stmt.isNull(_columnIndexOfDormerixUserId)) {
                    _tmpDormerixUserId = null
                } else {
                    _tmpDormerixUserId = _stmt.getText(_columnIndexOfDormerixUserId)
                }
                val _tmpUserChatEnabled: Boolean
                val _tmp_14: Int
                _tmp_14 = _stmt.getLong(_columnIndexOfUserChatEnabled).toInt()
                _tmpUserChatEnabled = _tmp_14 != 0
                val _tmpGptEnabled: Boolean
                val _tmp_15: Int
                _tmp_15 = _stmt.getLong(_columnIndexOfGptEnabled).toInt()
                _tmpGptEnabled = _tmp_15 != 0
                val _tmpRecommendationEngine: Boolean
                val _tmp_16: Int
                _tmp_16 = _stmt.getLong(_columnIndexOfRecommendationEngine).toInt()
                _tmpRecommendationEngine = _tmp_16 != 0
                val _tmpStats: EntityStatsEntity?
                if (_stmt.isNull(_columnIndexOfUsers) && _stmt.isNull(_columnIndexOfQuestions)
                        && _stmt.isNull(_columnIndexOfMemberships)
                        && _stmt.isNull(_columnIndexOfEnrollements) && _stmt.isNull(_columnIndexOfIdeas) && _stmt.isNull(_columnIndexOfUniqueIdeas) && _stmt.isNull(_columnIndexOfVotes) && _stmt.isNull(_columnIndexOfUniqueVotes) && _stmt.isNull(_columnIndexOfReads) && _stmt.isNull(_columnIndexOfReaders) && _stmt.isNull(_columnIndexOfCompleteReads) && _stmt.isNull(_columnIndexOfCompleteReaders) && _stmt.isNull(_columnIndexOfReach) && _stmt.isNull(_columnIndexOfActivation) && _stmt.isNull(_columnIndexOfCreativity) && _stmt.isNull(_columnIndexOfCoverage) && _stmt.isNull(_columnIndexOfEngagement) && _stmt.isNull(_columnIndexOfAwareness) && _stmt.isNull(_columnIndexOfSuccess)) {
                    _tmpStats = null
                } else {
                    val _tmpUsers: Long
                    _tmpUsers = _stmt.getLong(_columnIndexOfUsers)
                    val _tmpQuestions: Long
                    _tmpQuestions = _stmt.getLong(_columnIndexOfQuestions)
                    val _tmpMemberships: Long
                    _tmpMemberships = _stmt.getLong(_columnIndexOfMemberships)
                    val _tmpEnrollements: Long
                    _tmpEnrollements = _stmt.getLong(_columnIndexOfEnrollements)
                    val _tmpIdeas: Long
                    _tmpIdeas = _stmt.getLong(_columnIndexOfIdeas)
                    val _tmpUniqueIdeas: Long
                    _tmpUniqueIdeas = _stmt.getLong(_columnIndexOfUniqueIdeas)
                    val _tmpVotes: Long
                    _tmpVotes = _stmt.getLong(_columnIndexOfVotes)
                    val _tmpUniqueVotes: Long
                    _tmpUniqueVotes = _stmt.getLong(_columnIndexOfUniqueVotes)
                    val _tmpReads: Long
                    _tmpReads = _stmt.getLong(_columnIndexOfReads)
                    val _tmpReaders: Long
                    _tmpReaders = _stmt.getLong(_columnIndexOfReaders)
                    val _tmpCompleteReads: Long
                    _tmpCompleteReads = _stmt.getLong(_columnIndexOfCompleteReads)
                    val _tmpCompleteReaders: Long
                    _tmpCompleteReaders = _stmt.getLong(_columnIndexOfCompleteReaders)
                    val _tmpReach: Double
                    _tmpReach = _stmt.getDouble(_columnIndexOfReach)
                    val _tmpActivation: Double
                    _tmpActivation = _stmt.getDouble(_columnIndexOfActivation)
                    val _tmpCreativity: Double
                    _tmpCreativity = _stmt.getDouble(_columnIndexOfCreativity)
                    val _tmpCoverage: Double
                    _tmpCoverage = _stmt.getDouble(_columnIndexOfCoverage)
                    val _tmpEngagement: Double
                    _tmpEngagement = _stmt.getDouble(_columnIndexOfEngagement)
                    val _tmpAwareness: Double
                    _tmpAwareness = _stmt.getDouble(_columnIndexOfAwareness)
                    val _tmpSuccess: Double
                    _tmpSuccess = _stmt.getDouble(_columnIndexOfSuccess)
                    _tmpStats =
                            EntityStatsEntity(_tmpUsers, _tmpQuestions, _tmpMemberships, _tmpEnrollements,
                                    _tmpIdeas, _tmpUniqueIdeas, _tmpVotes, _tmpUniqueVotes, _tmpReads,
                                    _tmpReaders, _tmpCompleteReads, _tmpCompleteReaders, _tmpReach, _tmpActivation,
                                    _tmpCreativity, _tmpCoverage, _tmpEngagement, _tmpAwareness, _tmpSuccess)
                }
                // The same 33 positional arguments as the single-row branches, assigned to a local
                // declared fresh in each pass so no value carries over from the previous row.
                _item =
                        EntityEntity(_tmpId, _tmpCodeName, _tmpDisplayName, _tmpPicto, _tmpPictoSmall,
                                _tmpDescription, _tmpWelcomeMessage, _tmpPublicMode, _tmpPrivateMode,
                                _tmpGroupedMode, _tmpStrongModeration, _tmpPromoteShare, _tmpPromoteInvit,
                                _tmpSegmentsList_1, _tmpIsDomainsListBlack, _tmpDomainsList_1, _tmpIsCurrent,
                                _tmpStatsForOwnerOnly, _tmpPrivacyPolicyUrl, _tmpHasValidConsent,
                                _tmpDisableProfileEdition, _tmpAllowVoteAgain, _tmpSupportChatEnabled,
                                _tmpSimilarityDisabled, _tmpIdeasCount, _tmpVotesCount, _tmpReadsCount,
                                _tmpMembershipsCount, _tmpDormerixUserId, _tmpUserChatEnabled,
                                _tmpGptEnabled, _tmpRecommendationEngine, _tmpStats)
                // Items are appended in step order, so the list order is exactly the order SQLite
                // returned the rows in.
                _result.add(_item)
            }
            // The filled MutableList is the value of use and of this when branch. It reaches the
            // caller as Any?, so the caller must cast it to a list of EntityEntity.
            _result
        }
    }
    }
}
