/*
 * Runs one of several database callbacks against a SQLiteConnection passed in at call time, with
 * the DAO and the row or key captured when the object is built. invoke dispatches on selector. Six
 * of its branches cast the captured values and hand an entity to an insert or upsert adapter,
 * returning Unit. Selector 26 instead reads one row of table_entity by id and maps it into an
 * EntityEntity, with a nested EntityStatsEntity when any stats column holds data. The object keeps
 * no state beyond its three constructor values, so the same instance can be invoked again with
 * another connection.
 */
package com.urbanairship.cache

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.dormerix.app.database.ChatMessageDao_Impl
import com.dormerix.app.database.CommentDao_Impl
import com.dormerix.app.database.EntityDao_Impl
import com.dormerix.app.database.IdeaDao_Impl
import com.dormerix.app.database.NotifMessageDao_Impl
import com.dormerix.app.database.PendingUploadDao_Impl
import com.dormerix.app.database.converters.DomainsListConverter
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.database.model.CommentEntity
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.model.EntityStatsEntity
import com.dormerix.app.database.model.IdeaEntity
import com.dormerix.app.database.model.NotifMessageEntity
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.model.DomainsList
import com.dormerix.app.model.EntitySegmentsList

/**
 * Shared callback object: [selector] picks which body [invoke] runs, with [target] and
 * [argument] as the captured values.
 */
class CallbackDispatcher(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Looks up the entity whose id equals the captured key and returns it as an EntityEntity, or
     * null when no row matches. It is reached only through invoke with selector 26. Unlike the
     * write branches, the roles of the captured values are swapped here: target holds the id and
     * argument holds the DAO, so the lookup is built as CallbackDispatcher(26, id, dao), not
     * CallbackDispatcher(26, dao, id).
     */
    private fun loadEntityById(input: Any?): Any? {
        // All three casts run before any SQL is prepared, so a dispatcher built with values of the
        // wrong types fails with ClassCastException without touching the database.
        val entityId = target as String
        val dao = argument as EntityDao_Impl
        val conn = input as SQLiteConnection
        // The id is bound as a parameter, not concatenated into the SQL, so any characters in it
        // are matched literally.
        val stmt = conn.prepare("SELECT * FROM table_entity WHERE id = ?")
        // The try block's value is the method's result; the finally below closes the statement
        // whether the mapping returns normally or throws.
        return try {
            // The SQL has a single placeholder, so index 1 is the only bind position.
            stmt.bindText(1, entityId)
            // Each column index is resolved by name before the first step. A missing column throws
            // at this point, so the table schema and this list must change together. The order of
            // the lookups does not matter, because each call searches the result columns by name.
            val idIdx = getColumnIndexOrThrow(stmt, "id")
            val indexOfCodeName = getColumnIndexOrThrow(stmt, "code_name")
            val indexOfDisplayName = getColumnIndexOrThrow(stmt, "display_name")
            val indexOfPicto = getColumnIndexOrThrow(stmt, "picto")
            val indexOfPictoSmall = getColumnIndexOrThrow(stmt, "picto_small")
            val indexOfDescription = getColumnIndexOrThrow(stmt, "description")
            val indexOfWelcomeMessage = getColumnIndexOrThrow(stmt, "welcome_message")
            val indexOfPublicMode = getColumnIndexOrThrow(stmt, "public_mode")
            val indexOfPrivateMode = getColumnIndexOrThrow(stmt, "private_mode")
            val indexOfGroupedMode = getColumnIndexOrThrow(stmt, "grouped_mode")
            val indexOfStrongModeration = getColumnIndexOrThrow(stmt, "strong_moderation")
            val indexOfPromoteShare = getColumnIndexOrThrow(stmt, "promote_share")
            val indexOfPromoteInvit = getColumnIndexOrThrow(stmt, "promote_invit")
            val indexOfSegmentConfigs = getColumnIndexOrThrow(stmt, "segment_configs")
            val indexOfIsDomainsListBlack = getColumnIndexOrThrow(stmt, "is_domains_list_black")
            val indexOfDomainsList = getColumnIndexOrThrow(stmt, "domains_list")
            val indexOfIsCurrent = getColumnIndexOrThrow(stmt, "is_current")
            val indexOfStatsForOwnerOnly = getColumnIndexOrThrow(stmt, "stats_for_owner_only")
            val indexOfPrivacyPolicyUrl = getColumnIndexOrThrow(stmt, "privacy_policy_url")
            val indexOfHasValidConsent = getColumnIndexOrThrow(stmt, "has_valid_consent")
            val indexOfDisableProfileEdition = getColumnIndexOrThrow(stmt, "disable_profile_edition")
            val indexOfAllowVoteAgain = getColumnIndexOrThrow(stmt, "allow_vote_again")
            val indexOfSupportChatEnabled = getColumnIndexOrThrow(stmt, "support_chat_enabled")
            val indexOfSimilarityDisabled = getColumnIndexOrThrow(stmt, "similarity_disabled")
            val indexOfIdeasCount = getColumnIndexOrThrow(stmt, "ideas_count")
            val indexOfVotesCount = getColumnIndexOrThrow(stmt, "votes_count")
            val indexOfReadsCount = getColumnIndexOrThrow(stmt, "reads_count")
            val indexOfMembershipsCount = getColumnIndexOrThrow(stmt, "memberships_count")
            val indexOfTognaUserId = getColumnIndexOrThrow(stmt, "dormerix_user_id")
            val indexOfIsUserChatEnabled = getColumnIndexOrThrow(stmt, "user_chat_enabled")
            val indexOfIsGptEnabled = getColumnIndexOrThrow(stmt, "gpt_enabled")
            val indexOfIsRecommendationEngine = getColumnIndexOrThrow(stmt, "recommendation_engine")
            val indexOfStatsUsers = getColumnIndexOrThrow(stmt, "entity_stats_users")
            val indexOfStatsQuestions = getColumnIndexOrThrow(stmt, "entity_stats_questions")
            val indexOfStatsMemberships = getColumnIndexOrThrow(stmt, "entity_stats_memberships")
            val indexOfStatsEnrollements = getColumnIndexOrThrow(stmt, "entity_stats_enrollements")
            val indexOfStatsIdeas = getColumnIndexOrThrow(stmt, "entity_stats_ideas")
            val indexOfStatsUniqueIdeas = getColumnIndexOrThrow(stmt, "entity_stats_unique_ideas")
            val indexOfStatsVotes = getColumnIndexOrThrow(stmt, "entity_stats_votes")
            val indexOfStatsUniqueVotes = getColumnIndexOrThrow(stmt, "entity_stats_unique_votes")
            val indexOfStatsReads = getColumnIndexOrThrow(stmt, "entity_stats_reads")
            val indexOfStatsReaders = getColumnIndexOrThrow(stmt, "entity_stats_readers")
            val indexOfStatsCompleteReads = getColumnIndexOrThrow(stmt, "entity_stats_complete_reads")
            val indexOfStatsCompleteReaders = getColumnIndexOrThrow(stmt, "entity_stats_complete_readers")
            val indexOfStatsReach = getColumnIndexOrThrow(stmt, "entity_stats_reach")
            val indexOfStatsActivation = getColumnIndexOrThrow(stmt, "entity_stats_activation")
            val indexOfStatsCreativity = getColumnIndexOrThrow(stmt, "entity_stats_creativity")
            val indexOfStatsCoverage = getColumnIndexOrThrow(stmt, "entity_stats_coverage")
            val indexOfStatsEngagement = getColumnIndexOrThrow(stmt, "entity_stats_engagement")
            val indexOfStatsAwareness = getColumnIndexOrThrow(stmt, "entity_stats_awareness")
            val indexOfStatsSuccess = getColumnIndexOrThrow(stmt, "entity_stats_success")
            // Stays null unless step() yields a row. A query that matches nothing therefore
            // returns null rather than throwing.
            var _result: EntityEntity? = null
            // step() is called only once. If several rows ever shared an id, only the first one
            // returned would be mapped and the rest ignored.
            if (stmt.step()) {
                // The id is read without a null check, unlike the optional text columns below it,
                // so the id column is expected never to be NULL for a matching row.
                val _tmpId: String = stmt.getText(idIdx)
                // Nullable text columns follow one pattern: isNull is checked first, and SQL NULL
                // becomes Kotlin null. Otherwise the stored text is kept as it is, including an
                // empty string.
                val _tmpCodeName: String? =
                    if (stmt.isNull(indexOfCodeName)) null else stmt.getText(indexOfCodeName)
                val _tmpDisplayName: String? =
                    if (stmt.isNull(indexOfDisplayName)) null else stmt.getText(indexOfDisplayName)
                val _tmpPicto: String? =
                    if (stmt.isNull(indexOfPicto)) null else stmt.getText(indexOfPicto)
                val _tmpPictoSmall: String? =
                    if (stmt.isNull(indexOfPictoSmall)) null else stmt.getText(indexOfPictoSmall)
                val _tmpDescription: String? =
                    if (stmt.isNull(indexOfDescription)) null else stmt.getText(indexOfDescription)
                val _tmpWelcomeMessage: String? =
                    if (stmt.isNull(indexOfWelcomeMessage)) null else stmt.getText(indexOfWelcomeMessage)
                // Boolean flags are stored as integers. Any non-zero value maps to true, so a
                // stored 1 or 2 reads as true and only 0 reads as false.
                val _tmpPublicMode: Boolean
                _tmpPublicMode = stmt.getLong(indexOfPublicMode).toInt() != 0
                val _tmpPrivateMode: Boolean
                _tmpPrivateMode = stmt.getLong(indexOfPrivateMode).toInt() != 0
                val _tmpGroupedMode: Boolean
                _tmpGroupedMode = stmt.getLong(indexOfGroupedMode).toInt() != 0
                val _tmpStrongModeration: Boolean
                _tmpStrongModeration = stmt.getLong(indexOfStrongModeration).toInt() != 0
                val _tmpPromoteShare: Boolean
                _tmpPromoteShare = stmt.getLong(indexOfPromoteShare).toInt() != 0
                val _tmpPromoteInvit: Boolean
                _tmpPromoteInvit = stmt.getLong(indexOfPromoteInvit).toInt() != 0
                // The raw segment text, possibly null, is read first and then passed to the DAO's
                // segmentsConverter instance. The entity receives the converted
                // EntitySegmentsList, not the string.
                val _tmpSegmentConfigs: String? =
                    if (stmt.isNull(indexOfSegmentConfigs)) null else stmt.getText(indexOfSegmentConfigs)
                val _tmpSegmentConfigs_1: EntitySegmentsList? =
                    dao.segmentsConverter.toEntitySegmentsList(_tmpSegmentConfigs)
                val _tmpIsDomainsListBlack: Boolean
                _tmpIsDomainsListBlack = stmt.getLong(indexOfIsDomainsListBlack).toInt() != 0
                // Domains take the same two steps as segments, but the conversion goes through
                // DomainsListConverter called on the type itself rather than through a converter
                // held by the DAO.
                val _tmpDomainsList: String? =
                    if (stmt.isNull(indexOfDomainsList)) null else stmt.getText(indexOfDomainsList)
                val _tmpDomainsList_1: DomainsList? =
                    DomainsListConverter.toDomainsList(_tmpDomainsList)
                val _tmpIsCurrent: Boolean
                _tmpIsCurrent = stmt.getLong(indexOfIsCurrent).toInt() != 0
                val _tmpStatsForOwnerOnly: Boolean
                _tmpStatsForOwnerOnly = stmt.getLong(indexOfStatsForOwnerOnly).toInt() != 0
                val _tmpPrivacyPolicyUrl: String? =
                    if (stmt.isNull(indexOfPrivacyPolicyUrl)) null else stmt.getText(
                        indexOfPrivacyPolicyUrl
                    )
                val _tmpHasValidConsent: Boolean
                _tmpHasValidConsent = stmt.getLong(indexOfHasValidConsent).toInt() != 0
                val _tmpDisableProfileEdition: Boolean
                _tmpDisableProfileEdition =
                    stmt.getLong(indexOfDisableProfileEdition).toInt() != 0
                val _tmpAllowVoteAgain: Boolean
                _tmpAllowVoteAgain = stmt.getLong(indexOfAllowVoteAgain).toInt() != 0
                val _tmpSupportChatEnabled: Boolean
                _tmpSupportChatEnabled = stmt.getLong(indexOfSupportChatEnabled).toInt() != 0
                val _tmpSimilarityDisabled: Boolean
                _tmpSimilarityDisabled = stmt.getLong(indexOfSimilarityDisabled).toInt() != 0
                // Counters are read straight as Long with no null check, so these columns need a
                // value in every row that is mapped.
                val _tmpIdeasCount: Long
                _tmpIdeasCount = stmt.getLong(indexOfIdeasCount)
                val _tmpVotesCount: Long
                _tmpVotesCount = stmt.getLong(indexOfVotesCount)
                val _tmpReadsCount: Long
                _tmpReadsCount = stmt.getLong(indexOfReadsCount)
                val _tmpMembershipsCount: Long
                _tmpMembershipsCount = stmt.getLong(indexOfMembershipsCount)
                val _tmpTognaUserId: String? =
                    if (stmt.isNull(indexOfTognaUserId)) null else stmt.getText(indexOfTognaUserId)
                val _tmpIsUserChatEnabled: Boolean
                _tmpIsUserChatEnabled = stmt.getLong(indexOfIsUserChatEnabled).toInt() != 0
                val _tmpIsGptEnabled: Boolean
                _tmpIsGptEnabled = stmt.getLong(indexOfIsGptEnabled).toInt() != 0
                val _tmpIsRecommendationEngine: Boolean
                _tmpIsRecommendationEngine =
                    stmt.getLong(indexOfIsRecommendationEngine).toInt() != 0
                // Stats form an embedded group of 19 columns, 12 counts and 7 indicators. The
                // whole group becomes null only when every one of those columns is NULL.
                val _tmpStats: EntityStatsEntity?
                val _cursorIndexOfStatsUsers: Int
                // These locals only copy the indexes resolved above. Reading through them gives
                // the same columns as the original index variables.
                _cursorIndexOfStatsUsers = indexOfStatsUsers
                val _cursorIndexOfStatsQuestions: Int
                _cursorIndexOfStatsQuestions = indexOfStatsQuestions
                val _cursorIndexOfStatsMemberships: Int
                _cursorIndexOfStatsMemberships = indexOfStatsMemberships
                val _cursorIndexOfStatsEnrollements: Int
                _cursorIndexOfStatsEnrollements = indexOfStatsEnrollements
                val _cursorIndexOfStatsIdeas: Int
                _cursorIndexOfStatsIdeas = indexOfStatsIdeas
                val _cursorIndexOfStatsUniqueIdeas: Int
                _cursorIndexOfStatsUniqueIdeas = indexOfStatsUniqueIdeas
                val _cursorIndexOfStatsVotes: Int
                _cursorIndexOfStatsVotes = indexOfStatsVotes
                val _cursorIndexOfStatsUniqueVotes: Int
                _cursorIndexOfStatsUniqueVotes = indexOfStatsUniqueVotes
                val _cursorIndexOfStatsReads: Int
                _cursorIndexOfStatsReads = indexOfStatsReads
                val _cursorIndexOfStatsReaders: Int
                _cursorIndexOfStatsReaders = indexOfStatsReaders
                val _cursorIndexOfStatsCompleteReads: Int
                _cursorIndexOfStatsCompleteReads = indexOfStatsCompleteReads
                val _cursorIndexOfStatsCompleteReaders: Int
                _cursorIndexOfStatsCompleteReaders = indexOfStatsCompleteReaders
                val _cursorIndexOfStatsReach: Int
                _cursorIndexOfStatsReach = indexOfStatsReach
                val _cursorIndexOfStatsActivation: Int
                _cursorIndexOfStatsActivation = indexOfStatsActivation
                val _cursorIndexOfStatsCreativity: Int
                _cursorIndexOfStatsCreativity = indexOfStatsCreativity
                val _cursorIndexOfStatsCoverage: Int
                _cursorIndexOfStatsCoverage = indexOfStatsCoverage
                val _cursorIndexOfStatsEngagement: Int
                _cursorIndexOfStatsEngagement = indexOfStatsEngagement
                val _cursorIndexOfStatsAwareness: Int
                _cursorIndexOfStatsAwareness = indexOfStatsAwareness
                val _cursorIndexOfStatsSuccess: Int
                _cursorIndexOfStatsSuccess = indexOfStatsSuccess
                // The && chain stops at the first non-null column. If one column out of the 19 has
                // a value, the else branch runs and builds the stats object.
                if (stmt.isNull(_cursorIndexOfStatsUsers) && stmt.isNull(
                        _cursorIndexOfStatsQuestions
                    ) && stmt.isNull(_cursorIndexOfStatsMemberships) && stmt.isNull(
                        _cursorIndexOfStatsEnrollements
                    ) && stmt.isNull(_cursorIndexOfStatsIdeas) && stmt.isNull(
                        _cursorIndexOfStatsUniqueIdeas
                    ) && stmt.isNull(_cursorIndexOfStatsVotes) && stmt.isNull(
                        _cursorIndexOfStatsUniqueVotes
                    ) && stmt.isNull(_cursorIndexOfStatsReads) && stmt.isNull(
                        _cursorIndexOfStatsReaders
                    ) && stmt.isNull(_cursorIndexOfStatsCompleteReads) && stmt.isNull(
                        _cursorIndexOfStatsCompleteReaders
                    ) && stmt.isNull(_cursorIndexOfStatsReach) && stmt.isNull(
                        _cursorIndexOfStatsActivation
                    ) && stmt.isNull(_cursorIndexOfStatsCreativity) && stmt.isNull(
                        _cursorIndexOfStatsCoverage
                    ) && stmt.isNull(_cursorIndexOfStatsEngagement) && stmt.isNull(
                        _cursorIndexOfStatsAwareness
                    ) && stmt.isNull(_cursorIndexOfStatsSuccess)
                ) {
                    // Null here means the row carries no stats at all. An object whose counters
                    // are all zero is different, because it comes from stored zeros, not from
                    // NULLs.
                    _tmpStats = null
                } else {
                    // In this branch every stats column is read with no per-column null check. A
                    // row where only some stats columns are NULL still yields an
                    // EntityStatsEntity, and its NULL fields go through getLong or getDouble like
                    // the rest.
                    val _tmpsubject_users: Long
                    _tmpsubject_users = stmt.getLong(_cursorIndexOfStatsUsers)
                    val _tmpsubject_questions: Long
                    _tmpsubject_questions = stmt.getLong(_cursorIndexOfStatsQuestions)
                    val _tmpsubject_memberships: Long
                    _tmpsubject_memberships = stmt.getLong(_cursorIndexOfStatsMemberships)
                    val _tmpsubject_enrollments: Long
                    _tmpsubject_enrollments = stmt.getLong(_cursorIndexOfStatsEnrollements)
                    val _tmpsubject_ideas: Long
                    _tmpsubject_ideas = stmt.getLong(_cursorIndexOfStatsIdeas)
                    val _tmpsubject_uniqueIdeas: Long
                    _tmpsubject_uniqueIdeas = stmt.getLong(_cursorIndexOfStatsUniqueIdeas)
                    val _tmpsubject_votes: Long
                    _tmpsubject_votes = stmt.getLong(_cursorIndexOfStatsVotes)
                    val _tmpsubject_uniqueVotes: Long
                    _tmpsubject_uniqueVotes = stmt.getLong(_cursorIndexOfStatsUniqueVotes)
                    val _tmpsubject_reads: Long
                    _tmpsubject_reads = stmt.getLong(_cursorIndexOfStatsReads)
                    val _tmpsubject_readers: Long
                    _tmpsubject_readers = stmt.getLong(_cursorIndexOfStatsReaders)
                    val _tmpsubject_completeReads: Long
                    _tmpsubject_completeReads = stmt.getLong(_cursorIndexOfStatsCompleteReads)
                    val _tmpsubject_completeReaders: Long
                    _tmpsubject_completeReaders =
                        stmt.getLong(_cursorIndexOfStatsCompleteReaders)
                    // The seven indicator columns are read as Double, while the twelve counters
                    // above are read as Long.
                    val _tmpindicator_reach: Double
                    _tmpindicator_reach = stmt.getDouble(_cursorIndexOfStatsReach)
                    val _tmpindicator_activation: Double
                    _tmpindicator_activation = stmt.getDouble(_cursorIndexOfStatsActivation)
                    val _tmpindicator_creativity: Double
                    _tmpindicator_creativity = stmt.getDouble(_cursorIndexOfStatsCreativity)
                    val _tmpindicator_coverage: Double
                    _tmpindicator_coverage = stmt.getDouble(_cursorIndexOfStatsCoverage)
                    val _tmpindicator_engagement: Double
                    _tmpindicator_engagement = stmt.getDouble(_cursorIndexOfStatsEngagement)
                    val _tmpindicator_awareness: Double
                    _tmpindicator_awareness = stmt.getDouble(_cursorIndexOfStatsAwareness)
                    val _tmpindicator_success: Double
                    _tmpindicator_success = stmt.getDouble(_cursorIndexOfStatsSuccess)
                    // The arguments are positional. Their order must match the EntityStatsEntity
                    // constructor: the twelve counts first, then the seven indicators. Two
                    // neighbouring arguments of the same type could be swapped without a compile
                    // error, so check the order against the constructor whenever columns change.
                    _tmpStats = EntityStatsEntity(
                        _tmpsubject_users,
                        _tmpsubject_questions,
                        _tmpsubject_memberships,
                        _tmpsubject_enrollments,
                        _tmpsubject_ideas,
                        _tmpsubject_uniqueIdeas,
                        _tmpsubject_votes,
                        _tmpsubject_uniqueVotes,
                        _tmpsubject_reads,
                        _tmpsubject_readers,
                        _tmpsubject_completeReads,
                        _tmpsubject_completeReaders,
                        _tmpindicator_reach,
                        _tmpindicator_activation,
                        _tmpindicator_creativity,
                        _tmpindicator_coverage,
                        _tmpindicator_engagement,
                        _tmpindicator_awareness,
                        _tmpindicator_success,
                    )
                }
                // Positional as well. The 33 arguments must follow the EntityEntity constructor
                // order exactly, and so must the 33 column names above. Many of them are adjacent
                // Booleans, Longs or nullable Strings, where a swap still compiles.
                _result = EntityEntity(
                    _tmpId, _tmpCodeName, _tmpDisplayName, _tmpPicto, _tmpPictoSmall,
                    _tmpDescription, _tmpWelcomeMessage, _tmpPublicMode, _tmpPrivateMode,
                    _tmpGroupedMode, _tmpStrongModeration, _tmpPromoteShare, _tmpPromoteInvit,
                    _tmpSegmentConfigs_1, _tmpIsDomainsListBlack, _tmpDomainsList_1,
                    _tmpIsCurrent, _tmpStatsForOwnerOnly, _tmpPrivacyPolicyUrl, _tmpHasValidConsent,
                    _tmpDisableProfileEdition, _tmpAllowVoteAgain, _tmpSupportChatEnabled,
                    _tmpSimilarityDisabled, _tmpIdeasCount, _tmpVotesCount, _tmpReadsCount,
                    _tmpMembershipsCount, _tmpTognaUserId, _tmpIsUserChatEnabled,
                    _tmpIsGptEnabled, _tmpIsRecommendationEngine, _tmpStats
                )
            }
            // This is either the mapped entity or null when step() found no row. It becomes the
            // try expression's value and is returned after the finally closes the statement.
            _result
        } finally {
            // Closing in finally also covers exceptions thrown by getColumnIndexOrThrow, by a cast
            // or by either converter. The statement is released before the exception propagates.
            stmt.close()
        }
    }

    /**
     * p1 is always the connection and is cast to SQLiteConnection in every branch. The selector
     * decides how target and argument are interpreted. Selectors 23 to 28 have explicit branches.
     * Any other value, for example 0, 22 or 29, falls through to the PendingUploadEntity insert,
     * so an unexpected selector fails only if its captured values do not cast to that branch's
     * types.
     */
    override operator fun invoke(p1: Any?): Any? = when (selector) {
        // Write branches expect target to be the DAO and argument to be the entity, for example
        // CallbackDispatcher(23, chatDao, message). This is the reverse of the order used by the
        // lookup in selector 26.
        23 -> {
            val dao = target as ChatMessageDao_Impl
            val entity = argument as ChatMessageEntity
            val conn = p1 as SQLiteConnection
            // The insert goes through the DAO's own insertAdapter with the connection provided by
            // the caller, so the write happens on whatever connection, and any transaction, the
            // caller is using.
            dao.insertAdapter.insert(conn, entity)
            // Write branches return Unit rather than the adapter's result, so callers of invoke
            // get no row id or count back from these selectors.
            Unit
        }
        // Same shape as selector 23, for comments: the DAO from target, the entity from argument,
        // and the insert run on the supplied connection.
        24 -> {
            val dao = target as CommentDao_Impl
            val entity = argument as CommentEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        // Writes an EntityEntity through the same DAO type that selector 26 reads from. The
        // captured values are in the opposite roles, with the DAO in target here and in argument
        // for the lookup.
        25 -> {
            val dao = target as EntityDao_Impl
            val entity = argument as EntityEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        // The only branch whose result is not Unit. It returns an EntityEntity, or null when no
        // row has the captured id.
        26 -> loadEntityById(p1)
        // The only branch that calls upsertAdapter.upsert instead of insertAdapter.insert, so
        // ideas take the upsert path while every other entity type here is inserted.
        27 -> {
            val dao = target as IdeaDao_Impl
            val entity = argument as IdeaEntity
            val conn = p1 as SQLiteConnection
            dao.upsertAdapter.upsert(conn, entity)
            Unit
        }
        // Same insert pattern for notification messages, cast from target and argument before the
        // connection is used.
        28 -> {
            val dao = target as NotifMessageDao_Impl
            val entity = argument as NotifMessageEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        else -> {
            // This is the fallback for every selector that no branch above lists. It casts target
            // to PendingUploadDao_Impl and argument to PendingUploadEntity, and a mismatch throws
            // ClassCastException before the insert runs.
            val dao = target as PendingUploadDao_Impl
            val entity = argument as PendingUploadEntity
            val conn = p1 as SQLiteConnection
            // Like the other inserts, it runs on the connection passed to invoke and returns Unit.
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
    }
}
