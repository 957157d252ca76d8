package com.urbanairship.cache

import android.database.SQLException
import android.graphics.Typeface
import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import animation.AnimatableValue
import animation.AnimatedFloat
import cachedb.CacheConnection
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
import com.dormerix.app.ui.main.ActionDispatcher
import containers.BoundedCache
import containers.ResultMap
import containers.ValueSet
import drawcache.CacheDrawingScope
import drawing.DrawingScope
import drawmodifier.DrawCallback
import font.AsyncLoader
import font.AsyncTypefaceResult
import font.CacheKey
import font.CachedEntry
import font.DefaultFamily
import font.FamilyResolver
import font.FontEntry
import font.GenericFamily
import font.ImmutableTypefaceResult
import font.ListFamily
import font.PlatformTypefaceResolver
import font.TypefaceRequest
import font.TypefaceResult
import font.WeightValue
import fontcache.AsyncFontCache
import foundation.CombinedInsets
import foundation.DpOffsetNode
import foundation.InsetsDisposer
import foundation.InsetsTracker
import foundation.InsetsValue
import foundation.PixelOffsetNode
import foundation.RelativeOffsetNode
import geometry.PackedVector
import geometry.PackedVectors
import gestures.DeltaAccumulator
import gestures.DragNode
import gestures.FlingHandler
import gestures.PendingRequest
import gestures.ScrollAxis
import gestures.ScrollConsumer
import gestures.ScrollLogic
import gestures.VelocityValue
import graphics.ColorValue
import graphics.DrawPath
import graphics.LayerScope
import graphics.OutlineShape
import graphics.ShapeOutline
import graphics.SolidColorBrush
import holders.InsetsHolder
import input.InputEvent
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import locking.SyncLock
import material.ColorSource
import material.DateRangeSelectionState
import material.DateSelection
import material.EventReceiver
import material.IndicatorNode
import material.SheetLayerNode
import material.SheetScale
import material.SheetScaleOwner
import nodes.ContentDrawer
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform
import placement.PlacedItem
import placement.PlacingScope
import registry.RequestRegistry
import runtime.CompositionRunner
import runtime.FloatValue
import runtime.MutableValue
import runtime.ObservedComposition
import runtime.ObservedValue
import runtime.ReadObserverHost
import runtime.RunnerState
import semantics.ActionKeys
import semantics.LabeledAction
import semantics.SemanticsHelpers
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsStore
import support.TypefaceResultCache
import tasks.TaskHandle
import units.IntOffsetValue
import viewcompat.InsetsAnimationSupport
import viewcompat.InsetsListenerSupport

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
     * Builds the size-scaling callback (selector 12): scope becomes the observed scale and state
     * the size holder that receives the scaled size.
     */
    constructor(
        owner: SheetScaleOwner,
        scope: AnimatedFloat,
        state: MutableValue,
    ) : this(12, scope, state)

    /**
     * Records a font result under the cache lock. A result that is not cacheable removes any
     * earlier entry for the same request, so a stale result is not kept for that key. Always
     * returns Unit.
     */
    private fun updateCacheEntry(input: Any?): Any {
        val cache = target as TypefaceResultCache
        val key = argument as TypefaceRequest
        val entry = input as TypefaceResult
        synchronized(cache.lock as SyncLock) {
            if (entry.isCacheable()) {
                (cache.results as ResultMap).put(key, entry)
            } else {
                (cache.results as ResultMap).remove(key)
            }
        }
        return Unit
    }

    /**
     * Reads one entity row by id and returns null when no row matches. The statement is closed in
     * the finally block, even when a column lookup or conversion throws.
     */
    private fun loadEntityById(input: Any?): Any? {
        val entityId = target as String
        val dao = argument as EntityDao_Impl
        val conn = input as SQLiteConnection
        // The id is bound as a parameter, not spliced into the SQL, so any string is matched
        // literally.
        val stmt = conn.prepare("SELECT * FROM table_entity WHERE id = ?")
        return try {
            stmt.bindText(1, entityId)
            // Each lookup throws if the column is missing from the result. A schema change that
            // drops or renames a column therefore fails here, before any row is read.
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
            var _result: EntityEntity? = null
            // Only the first row is read. Any further rows are ignored.
            if (stmt.step()) {
                // The id is read without a null check, so the row must have a non-null id.
                val _tmpId: String = stmt.getText(idIdx)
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
                val _tmpPublicMode: Boolean
                // Flags are stored as integers. Any non-zero value reads as true, so 0 is false
                // and both 1 and 2 are true.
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
                val _tmpSegmentConfigs: String? =
                    if (stmt.isNull(indexOfSegmentConfigs)) null else stmt.getText(indexOfSegmentConfigs)
                // The converter also receives null when the column is NULL, so it decides what an
                // empty segment list looks like.
                val _tmpSegmentConfigs_1: EntitySegmentsList =
                    dao.segmentsConverter.toEntitySegmentsList(_tmpSegmentConfigs)
                val _tmpIsDomainsListBlack: Boolean
                _tmpIsDomainsListBlack = stmt.getLong(indexOfIsDomainsListBlack).toInt() != 0
                val _tmpDomainsList: String? =
                    if (stmt.isNull(indexOfDomainsList)) null else stmt.getText(indexOfDomainsList)
                // As with segments, a NULL column is passed to the converter as null, not skipped.
                val _tmpDomainsList_1: DomainsList =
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
                // The stats object is embedded in the same row. It is null only when all nineteen
                // stats columns are NULL.
                val _tmpStats: EntityStatsEntity?
                val _cursorIndexOfStatsUsers: Int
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
                // If even one stats column holds a value, a stats object is built. The remaining
                // NULL columns then read as 0 or 0.0, since SQLite returns zero for a NULL read as
                // a number.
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
                    _tmpStats = null
                } else {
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
                    // The seven indicators are read as doubles. The twelve counts above are read
                    // as longs.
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
                // Arguments are positional, so their order must match the EntityEntity constructor
                // exactly.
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
            // Still null here when step() found no row.
            _result
        } finally {
            stmt.close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (selector) {
        0 -> CacheDao_Impl.insertEntry(target as CacheDao_Impl, argument as CacheEntity, p1 as CacheConnection)
        1 -> {
            // Removes this request from the handle's registry and returns Unit.
            val handle = target as TaskHandle
            val request = argument as PendingRequest
            (handle.registry as RequestRegistry).remove(request)
            Unit
        }
        2 -> {
            val handler = target as FlingHandler
            val node = argument as DragNode
            // A packed velocity holds x in the high 32 bits and y in the low 32 bits as raw float
            // bits. Scaling by 1.0f leaves the value unchanged.
            val scaled = PackedVectors.scale((p1 as VelocityValue).packedValue, 1.0f)
            val axis = node.axis
            handler.onFling(
                java.lang.Float.intBitsToFloat(
                    (if (axis == ScrollAxis.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
                )
            )
            Unit
        }
        3 -> {
            val consumer = target as ScrollConsumer
            val logic = argument as ScrollLogic
            val velocity = (p1 as VelocityValue).packedValue
            // The velocity is dispatched with one component replaced by 0. Which index is replaced
            // depends on whether the axis is horizontal.
            consumer.dispatch(
                1,
                if (logic.axis == ScrollAxis.Horizontal) PackedVectors.replaceComponent(velocity, 0.0f, 1)
                else PackedVectors.replaceComponent(velocity, 0.0f, 2)
            )
            Unit
        }
        4 -> {
            val accumulator = target as DeltaAccumulator
            val onDelta = argument as Function1<Float, Any?>
            // The pending delta is taken and reset before the callback runs. A delta added during
            // the callback then stays pending for the next call and is neither lost nor delivered
            // twice.
            val pending = accumulator.pending
            accumulator.pending = 0.0f
            onDelta.invoke(pending)
            Unit
        }
        5 -> {
            // Rebuilds the date range state from a saved list of five values: start, end, first
            // year, last year and display mode. Start and end may be null; a list shorter than
            // five throws.
            val selectableDates = target as DateSelection
            val locale = argument as Locale
            val values = p1 as List<*>
            val start = values[0] as Long?
            val end = values[1] as Long?
            val yearRange = IntRange(values[2] as Int, values[3] as Int)
            val displayMode = values[4] as Int
            DateRangeSelectionState(start, end, yearRange, displayMode, selectableDates, locale)
        }
        6 -> {
            val path = target as DrawPath
            val node = argument as IndicatorNode
            val drawer = p1 as ContentDrawer
            // The content is drawn first, so the indicator path is painted over it.
            drawer.drawContent()
            // The color animatable must already exist when this draws; a null one throws.
            val animatable = node.colorAnimatable!!
            val color = (animatable.currentValue() as ColorValue).value
            DrawingScope.drawPath(drawer, path, SolidColorBrush(color), 0.0f, null, 60)
            Unit
        }
        7 -> {
            val node = target as SheetLayerNode
            val animatable = argument as AnimatableValue
            val layer = p1 as LayerScope
            val offset = (node.sheet.offsetState as FloatValue).getFloat()
            // The layer height is the low 32 bits of the packed size, read as a float.
            val height = java.lang.Float.intBitsToFloat((layer.size and 0xffffffffL).toInt())
            // Skips the transform when the offset or height is not yet a number, or when the
            // height is 0. This avoids dividing by zero in the origin below.
            if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                val progress = (animatable.currentValue() as Number).toFloat()
                layer.setScaleX(SheetScale.scaleX(layer, progress))
                layer.setScaleY(SheetScale.scaleY(layer, progress))
                // The vertical origin is measured in heights from the top. For example, an offset
                // of 200 and a height of 400 give 1.5, a pivot half a height below the top edge.
                layer.setTransformOrigin(ShapeOutline.transformOrigin(0.5f, (offset + height) / height))
            }
            Unit
        }
        8 -> {
            val label = target as String
            val onClick = argument as () -> Unit
            val receiver = p1 as SemanticsReceiver
            // Sets the label and a click action with no action label. The click runs onClick
            // through an ActionDispatcher with selector 19.
            SemanticsKeys.floatProperty.setValue(receiver, 1.0f)
            SemanticsHelpers.setLabel(receiver, label)
            val invoker = ActionDispatcher(19, onClick)
            val key = ActionKeys.clickAction
            val action = LabeledAction(null, invoker)
            (receiver as SemanticsStore).set(key, action)
            Unit
        }
        9 -> {
            val holder = target as InsetsHolder
            val base = argument as InsetsValue
            val other = p1 as InsetsValue
            // Every call replaces the holder's state with a new combination of the base insets and
            // the given insets.
            val combined = CombinedInsets(base, other)
            holder.state.value = combined
            Unit
        }
        10 -> KoinPlatform.a(target as Level, argument as List<*>, p1 as KoinApplication)
        11 -> {
            val scope = target as CoroutineScope
            val receiver = argument as EventReceiver
            val event = p1 as InputEvent
            // Each input event starts its own coroutine in the given scope, so events are not
            // serialized here.
            scope.launch(block = androidx.room.y0_2(event, receiver, null, 20))
            Unit
        }
        12 -> {
            val scaleState = target as ObservedValue
            val sizeState = argument as MutableValue
            val size = p1 as PackedVector
            // The width comes from the high 32 bits and the height from the low 32 bits, each
            // multiplied by the current scale. For example, a size of (100, 50) at scale 2 becomes
            // (200, 100).
            val scale = (scaleState.value as Number).toFloat()
            val width = java.lang.Float.intBitsToFloat((size.packedValue shr 32).toInt()) * scale
            val height = java.lang.Float.intBitsToFloat((size.packedValue and 0xffffffffL).toInt()) * scale
            // The state is written only when a scaled dimension differs from the stored one, so an
            // unchanged size causes no state write.
            if (java.lang.Float.intBitsToFloat(((sizeState.value as PackedVector).packedValue shr 32).toInt()) != width ||
                java.lang.Float.intBitsToFloat(((sizeState.value as PackedVector).packedValue and 0xffffffffL).toInt()) != height
            ) {
                // The height bits are masked before the OR. Without the mask, a negative height's
                // sign-extended int would overwrite the width in the high half.
                val packed = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)
                sizeState.value = PackedVector(packed)
            }
            Unit
        }
        13 -> {
            val shape = target as OutlineShape
            val colors = argument as ColorSource
            val cacheScope = p1 as CacheDrawingScope
            // The outline is built once, from the cached size and layout direction. The draw
            // callback below reuses it on every draw until the cache is rebuilt.
            val outline = shape.createOutline(
                cacheScope.params.getSize(),
                cacheScope.params.getLayoutDirection(),
                cacheScope
            )
            val drawer = CallbackDispatcher(14, outline, colors)
            cacheScope.onDraw(DrawCallback(drawer, 1))
        }
        14 -> {
            val outline = target as ShapeOutline
            val colors = argument as ColorSource
            // The color is read from the source at draw time, not captured when the outline was
            // built.
            ShapeOutline.drawOutline(p1 as DrawingScope, outline, colors.color())
            Unit
        }
        15 -> {
            val node = target as DpOffsetNode
            val placeable = argument as PlacedItem
            val scope = p1 as PlacingScope
            // When rtlAware is set, placeRelative is used so the x offset follows the layout
            // direction. Otherwise the offset is applied as is. Both offsets are rounded to whole
            // pixels.
            if (node.rtlAware) {
                PlacingScope.placeRelative(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
            } else {
                scope.place(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)
            }
            Unit
        }
        16 -> {
            val node = target as PixelOffsetNode
            val placeable = argument as PlacedItem
            val scope = p1 as PlacingScope
            // The offset lambda is evaluated on every placement. Its packed result holds x in the
            // high 32 bits and y in the low 32 bits, so 0x0000000A_00000014 places at (10, 20).
            val offset = (node.offset.invoke(scope) as IntOffsetValue).packedValue
            if (node.rtlAware) {
                PlacingScope.placeRelativeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
            } else {
                PlacingScope.placeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
            }
            Unit
        }
        17 -> {
            val node = target as RelativeOffsetNode
            val placeable = argument as PlacedItem
            val scope = p1 as PlacingScope
            if (node.rtlAware) {
                // Same rounding and direction rule as the Dp offset body above.
                PlacingScope.placeRelative(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
            } else {
                scope.place(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)
            }
            Unit
        }
        18 -> {
            val tracker = target as InsetsTracker
            val view = argument as View
            // Counts the users of this tracker. The listeners are installed only on the first
            // access, and every access returns a disposer bound to this tracker and view.
            val listener = tracker.listener
            // The first access installs the listeners on the view
            if (tracker.accessCount == 0) {
                InsetsListenerSupport.setInsetsListener(view, listener)
                // An inset pass is requested right away only when the view is already attached.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                InsetsAnimationSupport.setAnimationCallback(view, listener)
            }
            tracker.accessCount++
            InsetsDisposer(0, tracker, view)
        }
        19 -> {
            val host = target as ReadObserverHost
            val readSet = argument as ValueSet?
            (host as ObservedComposition).recordRead(p1)
            if (readSet != null) {
                readSet.add(p1)
            }
            Unit
        }
        20 -> {
            val runner = target as CompositionRunner
            // Sets the runner's close cause and shuts it down, all under the state lock, so
            // readers never see ShutDown paired with an old cause.
            var closeCause = argument as Throwable?
            var runnerCause = p1 as Throwable?
            synchronized(runner.stateLock) {
                if (closeCause != null) {
                    if (runnerCause != null) {
                        // A cancellation of the runner is not treated as a failure, so it is
                        // dropped rather than suppressed.
                        if (runnerCause is CancellationException) {
                            runnerCause = null
                        }
                        if (runnerCause != null) {
                            // Any other runner failure is attached to the close cause as a
                            // suppressed exception.
                            closeCause.addSuppressed(runnerCause)
                        }
                    }
                } else {
                    // With no close cause, the stored cause is null, whatever the runner's own
                    // failure was.
                    closeCause = null
                }
                runner.closeCause = closeCause
                runner.state.value = RunnerState.ShutDown
            }
            Unit
        }
        21 -> {
            // Resolves a typeface for the request. A list family is tried font by font. Other
            // families, and a list family that yields nothing usable, go to the platform resolver.
            val resolver = target as FamilyResolver
            val request = argument as TypefaceRequest
            val onAsyncCompletion = p1 as Function1<Any?, Unit>
            val adapter = resolver.listAdapter
            val loader = resolver.platformLoader
            val createDefaultTypeface = resolver.defaultFactory
            val family = request.family
            var fontResult: Any?
            if (family is ListFamily) {
                var fonts: List<*> = family.fonts
                val weight = request.weight
                val style = request.style
                var matching = ArrayList<Any?>(fonts.size)
                // The first pass keeps only fonts whose weight and style both match the request
                // exactly.
                for (i in 0 until fonts.size) {
                    val font = fonts[i] as FontEntry
                    if (font.weight() == weight && font.style() == style) {
                        matching.add(font)
                    }
                }
                // No exact match: prefer fonts of the same style, then the closest weight
                if (matching.isEmpty()) {
                    // The style is narrowed only when some font has the requested style. Otherwise
                    // all fonts stay in play for the weight search.
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as FontEntry).style() == style) {
                            sameStyle.add(font)
                        }
                    }
                    if (!sameStyle.isEmpty()) {
                        fonts = sameStyle
                    }
                    val requested = weight.value
                    // Requests lighter than lowerBound prefer the closest weight at or below the
                    // request, falling back to the closest heavier one. For example, with fonts
                    // 200 and 500, such a request picks 200.
                    if (weight.compareWeight(WeightValue.lowerBound) < 0) {
                        var lighter: WeightValue? = null
                        var heavier: WeightValue? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as FontEntry).weight()
                            val candidateValue = candidate.value
                            // Over one pass, lighter tracks the closest weight below the request
                            // and heavier the closest above. An exact match sets both and stops
                            // the loop.
                            if (candidateValue < requested) {
                                if (lighter == null || candidateValue > lighter.value) {
                                    lighter = candidate
                                }
                            } else {
                                if (candidateValue <= requested) {
                                    lighter = candidate
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || candidateValue < heavier.value) {
                                    heavier = candidate
                                }
                            }
                        }
                        if (lighter == null) {
                            lighter = heavier
                        }
                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as FontEntry).weight() == lighter) {
                                matching.add(font)
                            }
                        }
                    } else {
                        val upperBound = WeightValue.upperBound
                        // Requests heavier than upperBound prefer the closest weight at or above
                        // the request, falling back to the closest lighter one.
                        if (weight.compareWeight(upperBound) > 0) {
                            var lighter: WeightValue? = null
                            var heavier: WeightValue? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as FontEntry).weight()
                                val candidateValue = candidate.value
                                if (candidateValue < requested) {
                                    if (lighter == null || candidateValue > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (candidateValue <= requested) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateValue < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as FontEntry).weight() == lighter) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            // Requests in the middle range first consider only fonts no heavier
                            // than upperBound. Among those they prefer the closest weight at or
                            // above the request, then the closest lighter one.
                            var lighter: WeightValue? = null
                            var heavier: WeightValue? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as FontEntry).weight()
                                if (candidate.value <= upperBound.value) {
                                    val candidateValue = candidate.value
                                    if (candidateValue < requested) {
                                        if (lighter == null || candidateValue > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (candidateValue <= requested) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || candidateValue < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as FontEntry).weight() == lighter) {
                                    matching.add(font)
                                }
                            }
                            // If nothing matched in the middle range, weights at or above
                            // upperBound are searched the same way, again preferring the closest
                            // heavier weight.
                            if (matching.isEmpty()) {
                                val floor = WeightValue.upperBound
                                var lowerMatch: WeightValue? = null
                                var upperMatch: WeightValue? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as FontEntry).weight()
                                    if (floor == null || candidate.value >= floor.value) {
                                        val candidateValue = candidate.value
                                        if (candidateValue < requested) {
                                            if (lowerMatch == null || candidateValue > lowerMatch.value) {
                                                lowerMatch = candidate
                                            }
                                        } else {
                                            if (candidateValue <= requested) {
                                                lowerMatch = candidate
                                                upperMatch = lowerMatch
                                                break
                                            }
                                            if (upperMatch == null || candidateValue < upperMatch.value) {
                                                upperMatch = candidate
                                            }
                                        }
                                    }
                                }
                                if (upperMatch != null) {
                                    lowerMatch = upperMatch
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as FontEntry).weight() == lowerMatch) {
                                        matching.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                // Fonts are tried in order until one yields a typeface. Strategy 0 always produces
                // one. Strategy 1 skips a font that fails to load. Strategy 2 uses only cached
                // results and defers uncached fonts. Any other strategy throws.
                val cache = adapter.asyncCache
                val count = matching.size
                var index = 0
                var pendingFonts: MutableList<FontEntry>? = null
                while (true) {
                    val pair: Pair<MutableList<FontEntry>?, Any?>
                    if (index < count) {
                        val font = matching[index] as FontEntry
                        val strategy = font.loadingStrategy()
                        if (strategy != 0) {
                            if (strategy == 1) {
                                // The lookup checks the result map first and then the permanent
                                // cache, both under the cache lock.
                                val cached = synchronized(cache.lock as SyncLock) {
                                    val key = CacheKey(font)
                                    var entry = (cache.resultMap as ResultMap).get(key) as CachedEntry?
                                    if (entry == null) {
                                        entry = (cache.permanentCache as BoundedCache).get(key) as CachedEntry?
                                    }
                                    entry
                                }
                                val loaded: Any?
                                if (cached != null) {
                                    loaded = cached.result
                                } else {
                                    // Strategy 1 turns a load failure into null. The outcome, null
                                    // included, is handed to the cache before the font is skipped.
                                    loaded = runCatching { loader.loadBlocking(font) }.getOrNull()
                                    AsyncFontCache.store(cache, font, loader, loaded)
                                }
                                if (loaded == null) {
                                    index++
                                    continue
                                }
                                val typeface = android.support.v4.media.session.a_2.z(
                                    request.synthesis, loaded, font, request.weight, request.style
                                )
                                // The synthesized typeface ends the search, carrying any fonts
                                // already deferred.
                                pair = Pair(pendingFonts, typeface)
                            } else {
                                if (strategy != 2) {
                                    val message = "Unknown font type $font"
                                    throw IllegalStateException(message)
                                }
                                val key = CacheKey(font)
                                val cached = synchronized(cache.lock as SyncLock) {
                                    var entry = (cache.resultMap as ResultMap).get(key) as CachedEntry?
                                    if (entry == null) {
                                        entry = (cache.permanentCache as BoundedCache).get(key) as CachedEntry?
                                    }
                                    entry
                                }
                                // Strategy 2 never loads in place. An uncached font is queued for
                                // asynchronous loading, and the search moves on to the next font.
                                if (cached == null) {
                                    if (pendingFonts == null) {
                                        pendingFonts = mutableListOf(font)
                                    } else {
                                        pendingFonts.add(font)
                                    }
                                    index++
                                    continue
                                }
                                val loaded = cached.result
                                // A cached null is treated as an unusable font and skipped.
                                if (loaded == null) {
                                    index++
                                    continue
                                }
                                val typeface = android.support.v4.media.session.a_2.z(
                                    request.synthesis, loaded, font, request.weight, request.style
                                )
                                pair = Pair(pendingFonts, typeface)
                            }
                        } else {
                            val cached = synchronized(cache.lock as SyncLock) {
                                val key = CacheKey(font)
                                var entry = (cache.resultMap as ResultMap).get(key) as CachedEntry?
                                if (entry == null) {
                                    entry = (cache.permanentCache as BoundedCache).get(key) as CachedEntry?
                                }
                                entry
                            }
                            val loaded: Any?
                            if (cached != null) {
                                loaded = cached.result
                            } else {
                                // Strategy 0 replaces a failed load with the default typeface.
                                // That default is what gets stored for this font.
                                loaded = try {
                                    loader.loadBlocking(font)
                                } catch (e: Exception) {
                                    createDefaultTypeface.invoke(request)
                                }
                                AsyncFontCache.store(cache, font, loader, loaded)
                            }
                            // A null from the cache or the loader also falls back to the default
                            // typeface, so this branch always yields a result.
                            val typeface = loaded ?: createDefaultTypeface.invoke(request)
                            val synthesized = android.support.v4.media.session.a_2.z(
                                request.synthesis, typeface, font, request.weight, request.style
                            )
                            pair = Pair(pendingFonts, synthesized)
                        }
                    } else {
                        // No font in the list gave a typeface, so the default is used, together
                        // with any deferred fonts.
                        val fallback = createDefaultTypeface.invoke(request)
                        pair = Pair(pendingFonts, fallback)
                    }
                    val pending = pair.first
                    val initial = pair.second
                    // With nothing deferred, the result is final.
                    if (pending == null) {
                        fontResult = ImmutableTypefaceResult(initial, true)
                        break
                    }
                    // Fonts still loading asynchronously: start with the initial typeface
                    val asyncLoader = AsyncLoader(pending, initial, request, adapter.asyncCache, onAsyncCompletion, loader)
                    // UNDISPATCHED starts the loader coroutine at once on the current thread, up
                    // to its first suspension. The result then starts from the initial typeface,
                    // and later loads report through onAsyncCompletion.
                    adapter.scope.launch(start = CoroutineStart.UNDISPATCHED, block = androidx.room.p1_2(asyncLoader, null, 11))
                    fontResult = AsyncTypefaceResult(asyncLoader)
                    break
                }
            } else {
                // A family that is not a list family skips the list search and goes to the
                // platform resolver.
                fontResult = null
            }
            if (fontResult == null) {
                val platformResolver = resolver.platformHolder.resolver as PlatformTypefaceResolver
                val fallbackFamily = request.family
                val style = request.style
                val weight = request.weight
                val immutable: ImmutableTypefaceResult?
                if (fallbackFamily != null && fallbackFamily !is DefaultFamily) {
                    if (fallbackFamily !is GenericFamily) {
                        immutable = null
                    } else {
                        val typeface: Typeface = platformResolver.createGeneric(fallbackFamily, weight, style)
                        immutable = ImmutableTypefaceResult(typeface, true)
                    }
                } else {
                    val typeface: Typeface = platformResolver.createDefault(weight, style)
                    immutable = ImmutableTypefaceResult(typeface, true)
                }
                if (immutable == null) {
                    throw IllegalStateException("Could not load font")
                }
                fontResult = immutable
            }
            fontResult
        }
        // Stores or clears the font cache entry for the request in target.
        22 -> updateCacheEntry(p1)
        23 -> {
            val dao = target as ChatMessageDao_Impl
            val entity = argument as ChatMessageEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        24 -> {
            val dao = target as CommentDao_Impl
            val entity = argument as CommentEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        25 -> {
            val dao = target as EntityDao_Impl
            val entity = argument as EntityEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        26 -> loadEntityById(p1)
        27 -> {
            val dao = target as IdeaDao_Impl
            val entity = argument as IdeaEntity
            val conn = p1 as SQLiteConnection
            val upsert = dao.upsertAdapter
            // Inserts first, and updates only when the insert fails with a uniqueness conflict.
            try {
                upsert.insertAdapter.insert(conn, entity)
            } catch (e: SQLException) {
                // An exception without a message is rethrown, since it cannot be matched.
                val message = e.message ?: throw e
                // Only a uniqueness conflict falls back to an update
                if (!message.contains("unique", true) && !message.contains("2067", false) &&
                    !message.contains("1555", false)
                ) {
                    throw e
                }
                upsert.updateAdapter.handle(conn, entity)
            }
            Unit
        }
        28 -> {
            val dao = target as NotifMessageDao_Impl
            val entity = argument as NotifMessageEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        else -> {
            val dao = target as PendingUploadDao_Impl
            val entity = argument as PendingUploadEntity
            val conn = p1 as SQLiteConnection
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
    }
}
