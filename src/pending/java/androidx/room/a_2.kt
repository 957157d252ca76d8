/*
 * Packs many unrelated no-argument callbacks into one Function0: the integer d chooses a branch of
 * invoke, and e, g and h hold the values that branch captured, cast back to the types it expects.
 * Branches cover opening and configuring a database connection, cleaning TLS certificate chains,
 * handlers for the explore, onboarding, question and story screens, resuming scroll-into-view
 * requests, persisting worker progress, and composition slot bookkeeping. The fields are
 * read-only, so a given instance always runs the same branch on the same inputs. Branches that act
 * only for side effects return Unit; the others return what they build, or null.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkDatabase_Impl
import bounds.RectProvider
import changes.ChangeList
import changes.FixupList
import checks.Errors
import collection.ObjectVector
import com.dormerix.app.R
import com.dormerix.app.extension.canAddIdea
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.PrivacyPolicyModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StorySimilarityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.repository.model.ExploreContentFilter
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.ui.core.OnboardingStep
import com.dormerix.app.ui.createidea.StateUpdateHandler
import com.dormerix.app.ui.explore.ExploreDecor
import com.dormerix.app.ui.explore.ExploreViewModel
import com.dormerix.app.ui.onboarding.AvatarEditionViewModel
import com.dormerix.app.ui.onboarding.OnboardingViewModel
import com.dormerix.app.ui.question.QuestionLoadCallback
import com.dormerix.app.ui.question.QuestionViewModel
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState
import com.dormerix.app.ui.story.StoryViewModel
import com.dormerix.app.ui.theme.ownIdeaColor
import com.dormerix.app.ui.webview.WebViewActivity
import db.Handle
import driver.Driver
import geometry.Rect
import java.security.cert.X509Certificate
import java.util.UUID
import kotlin.collections.CollectionsKt
import kotlin.coroutines.resume
import layout.Coordinates
import app.lazylist.CommentThreadState
import lazy.IntervalContent
import lazy.Intervals
import app.lazylist.LazyItemProvider
import progress.ProgressUpdater
import relocation.BringIntoViewNode
import runtime.Composition
import runtime.DerivedValue
import runtime.Marker
import runtime.MutableValue
import runtime.Scope
import runtime.SlotAnchor
import runtime.SlotWriter
import selection.HandleState
import sheet.DrawerState
import sheet.SheetJob
import sheet.SheetState
import sheet.SheetValue
import slots.GroupEntry
import slots.Groups
import support.SqlExecutor
import tls.CertificateChecker
import tls.ConnectionAddress
import tls.PeerHandshake
import units.IntSizes
import viewport.AnimationHolder
import viewport.ContentInViewNode
import viewport.Request
import viewport.ScrollSpec
import work.Logger
import work.ProgressData
import work.WorkState
import workmodel.DriverHolder
import workmodel.InsertAdapter
import workmodel.ProgressEntry
import androidx.navigation.NavController
import reporting.ErrorReporterHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Values are checked only by the casts inside invoke, so a mismatch between d and the stored field
 * types surfaces as ClassCastException when the callback runs, not when it is built.
 */
class a_2(
    @JvmField val e: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val d: Int,
) : Function0<Any?> {

    /**
     * Takes h before g and swaps them into the primary constructor; branches 11, 12 and 14 read
     * their String from h, which matches this order.
     */
    constructor(e: Any?, h: String?, g: Any?, d: Int) : this(e, g, h, d)

    /**
     * Fixes d at 20, so the marker argument is accepted but not stored.
     */
    constructor(e: Composition, g: ChangeList, h: Scope, marker: Marker) : this(e, g, h, 20)

    override fun invoke(): Any? {
        when (this.d) {
            0 -> {
                val self = this.e as k0_2
                val openHelper = this.g as DriverHolder
                val fileName = this.h as String

                // The b flag is true only while k0_2.a runs below, so a nested invoke from inside
                // that call fails here instead of reentering initialization.
                check(!self.b) { "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?" }
                val realConnection = (openHelper.driver as Driver).open(fileName)
                // When a is set, the connection gets only the per-connection setup in the first
                // block; otherwise it goes through k0_2.a.
                var wasCreated = !self.a
                if (!wasCreated) {
                    // The synchronous mode depends on the journal mode.
                    if (self.c.g == o0_2.WRITE_AHEAD_LOGGING) {
                        SqlExecutor.execute(realConnection, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlExecutor.execute(realConnection, "PRAGMA synchronous = FULL")
                    }
                    k0_2.b(realConnection)
                    self.d.d(realConnection)
                } else {
                    try {
                        self.b = true
                        k0_2.a(self, realConnection)
                    } finally {
                        // Cleared in finally so a failed initialization does not leave the guard
                        // set and make every later open look recursive.
                        self.b = false
                    }
                }
                return realConnection
            }
            1 -> {
                val self = this.e as CertificateChecker
                val resolver = this.g as PeerHandshake
                val address = this.h as ConnectionAddress

                // The !! makes this branch throw NullPointerException when no chain cleaner is
                // set; the final else branch instead falls back to the raw chain.
                val cleaner = self.chainCleaner!!
                val certificates = resolver.peerCertificates()
                return cleaner.clean(address.url.host, certificates)
            }
            2 -> {
                val idea = this.e as IdeaModel?
                val filter = this.g as ExploreFilter
                val currentUser = this.h as UserModel

                // Example: an idea written by the current user shows ownIdeaColor under the
                // default filter, but under VotesOnly it shows only its vote decoration, or
                // nothing if the user has not voted.
                return if (idea == null) {
                    null
                } else if (filter.content == ExploreContentFilter.VotesOnly) {
                    idea.userVote?.let { ExploreDecor.Vote(it) }
                } else {
                    if (idea.author?.id == currentUser.id) {
                        ExploreDecor.Idea(ownIdeaColor)
                    } else {
                        idea.userVote?.let { ExploreDecor.Vote(it) }
                    }
                }
            }
            3 -> {
                val vm = this.e as ExploreViewModel
                val cause = this.g as String
                val message = this.h as String

                vm.load(message, cause)
                return Unit
            }
            4 -> {
                val privacyPolicy = this.e as PrivacyPolicyModel
                val context = this.g as Context
                val launcher = this.h as ActivityResultLauncher<Intent>
                // A null policy body is replaced, so the activity always receives a non-null
                // contentHtml extra.
                val contentHtml = privacyPolicy.policyHtml ?: ""
                val intent = Intent(context, WebViewActivity::class.java)
                    .putExtra("WebviewActivity:title", context.getString(R.string.privacy_policy_title))
                    .putExtra("WebviewActivity:contentHtml", contentHtml)
                launcher.launch(intent)
                return Unit
            }
            5 -> {
                val onValidated = this.e as Function2<String?, String?, Unit>
                val id = this.g as MutableState<*>
                val url = this.h as MutableState<*>

                // Both state values may be null and are passed through unchanged.
                onValidated.invoke(id.value as String?, url.value as String?)
                return Unit
            }
            6 -> {
                val self = this.e as AvatarEditionViewModel
                val imageBitmap = this.g as MutableState<Any?>
                val onResult = this.h as Function1<*, *>

                self.onValidateMask(StateUpdateHandler(imageBitmap, onResult, 8))
                return Unit
            }
            7 -> {
                val context = this.e as Context
                val viewModel = this.g as OnboardingViewModel
                val loginModel = (this.h as State<*>).value as LoginModel?

                if (loginModel?.entity?.code == context.getString(R.string.unified_auth_error_onboarding)) {
                    viewModel.goto_(OnboardingStep.Landing)
                }
                return Unit
            }
            8 -> {
                val onPublishIdea = this.e as Function2<List<String>, IdeaModel, Unit>
                val keywords = this.g as List<String>
                val idea = this.h as IdeaModel

                onPublishIdea.invoke(keywords, idea)
                return Unit
            }
            9 -> {
                val openIdea = this.e as Function2<UserModel, StoryModel, Unit>
                val userModel = this.g as StorySimilarityModel
                val similarStory = this.h as StoryModel

                // Throws NullPointerException when the similarity result has no user, before the
                // callback is reached.
                val storyOwner = userModel.user!!
                openIdea.invoke(storyOwner, similarStory)
                return Unit
            }
            10 -> {
                val state = this.e as IdeasNavigationCommandState
                val analytics = this.g as AnalyticsManager
                val onNavigate = this.h as Function0<Unit>

                // Without a next page, neither the analytics event nor the navigation happens.
                if (state.hasNextPage) {
                    analytics.trackEvent("QuestionNextPageClicked", null)
                    onNavigate.invoke()
                }
                return Unit
            }
            11 -> {
                val viewModel = this.e as QuestionViewModel
                val questionId = this.h as String
                val navigator = this.g as NavController

                viewModel.loadQuestion(questionId, QuestionLoadCallback(navigator, 1))
                return Unit
            }
            12 -> {
                val navController = this.e as NavController
                val questionId = this.h as String
                val question = this.g as MutableState<*>
                val currentQuestion = question.value as QuestionModel?
                if (currentQuestion != null && currentQuestion.canAddIdea()) {
                    navController.navigate("create_idea?question_id=$questionId")
                } else {
                    ErrorReporterHolder.reporter.report(IllegalStateException("Cannot create new ideas"))
                }
                return Unit
            }
            13 -> {
                val onVote = this.e as (VoteModel) -> Unit
                val voteModel = this.g as VoteModel
                val state = this.h as MutableState<Boolean>

                // The callback runs before the flag is cleared, so if it throws, the flag stays
                // true.
                onVote.invoke(voteModel)
                state.value = false
                return Unit
            }
            14 -> {
                val viewModel = this.e as StoryViewModel
                val questionId = this.h as String
                val message = this.g as String

                viewModel.load(questionId, message)
                return Unit
            }
            15 -> {
                val node = this.e as ContentInViewNode
                val animation = this.g as AnimationHolder
                val spec = this.h as ScrollSpec

                // Requests are taken from the end of the vector. The loop stops at the first one
                // whose bounds are non-null and not fully visible, and leaves it and all earlier
                // ones pending. A request whose bounds provider returns null is resumed as if it
                // were visible. Example: with three requests whose last two are visible, two
                // continuations resume and one remains.
                val requests = node.requests
                // Resume the pending requests whose bounds are already fully visible.
                while (true) {
                    val vector = requests.items as ObjectVector
                    var size = vector.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.content[size] as Request).bounds.invoke() as Rect?
                    if (if (bounds == null) false else !node.isFullyVisible(bounds, node.viewportSize)) {
                        break
                    }
                    val current = requests.items as ObjectVector
                    // The request is removed before its continuation resumes, so the next
                    // iteration sees the shortened vector.
                    val continuation = (current.removeAt(current.size - 1) as Request).continuation
                    continuation.resume(Unit)
                }
                // Focus tracking ends once the focused bounds fit fully inside the viewport.
                if (node.trackingFocus) {
                    val focused = node.focusedBounds()
                    if (focused != null && node.isFullyVisible(focused, node.viewportSize)) {
                        node.trackingFocus = false
                    }
                }
                // Computed after the queue and focus flag are updated, so the target uses the
                // node's current state.
                animation.value = ContentInViewNode.computeTarget(node, spec)
                return Unit
            }
            16 -> {
                val sheetState = this.e as SheetState
                val scope = this.g as CoroutineScope
                val target = this.h as SheetState

                // The confirmChange callback can veto the expand; then no job is launched, yet the
                // branch still returns true.
                if ((sheetState.anchoredState.confirmChange as Function1<SheetValue, Boolean>).invoke(SheetValue.Expanded)) {
                    scope.launch(block = SheetJob(target, null, 6))
                }
                return true
            }
            17 -> {
                val drawer = this.e as DrawerState
                val scope = this.g as CoroutineScope
                val expanded = this.h as MutableState<Boolean>

                // The expanded flag is cleared right after the launch, without waiting for the
                // launched coroutine to finish.
                if (drawer.isVisible()) {
                    scope.launch(block = d_2(drawer, null, 2))
                    expanded.value = false
                }
                return Unit
            }
            18 -> {
                val updater = this.e as ProgressUpdater
                val id = this.g as UUID
                val data = this.h as ProgressData

                val workSpecId = id.toString()
                val tag = ProgressUpdater.TAG
                Logger.get().debug(tag, "Updating progress for $id ($data)")
                val database = updater.workDatabase
                // The outer transaction covers both the lookup and the insert, and it is marked
                // successful only if neither throws; on any throw, endTransaction runs without
                // success having been set.
                database.beginTransaction()
                try {
                    // A missing work spec throws here; the catch below logs it and rethrows it,
                    // and the outer transaction ends unsuccessful.
                    val workSpec = database.g().l(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    if (workSpec.state == WorkState.RUNNING) {
                        val progress = ProgressEntry(workSpecId, data)
                        val progressDao = database.f()
                        val roomDatabase = progressDao.database as WorkDatabase_Impl
                        // The progress insert opens its own transaction, nested inside the outer
                        // one, after asserting that it is not inside a suspending transaction.
                        roomDatabase.assertNotSuspendingTransaction()
                        roomDatabase.beginTransaction()
                        try {
                            (progressDao.insertAdapter as InsertAdapter).insert(progress)
                            roomDatabase.setTransactionSuccessful()
                        } finally {
                            roomDatabase.endTransaction()
                        }
                    } else {
                        // A work spec in any state other than RUNNING only logs a warning, and the
                        // outer transaction still commits with nothing written.
                        Logger.get().warning(
                            tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }
                    database.setTransactionSuccessful()
                } catch (t: Throwable) {
                    Logger.get().error(tag, "Error updating Worker progress", t)
                    throw t
                } finally {
                    database.endTransaction()
                }
                return null
            }
            19 -> {
                val intervalsState = this.e as DerivedValue
                val listState = this.g as CommentThreadState
                val content = this.h as IntervalContent

                // Both state values are read at call time, so the provider reflects the intervals
                // and nearest range as they are now.
                val intervals = intervalsState.value as Intervals
                val range = listState.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = androidx.recyclerview.widget.q0_2(range, intervals)
                return LazyItemProvider(listState, intervals, content, keyIndexMap)
            }
            20 -> {
                val composition = this.e as Composition
                val changeList = this.g as ChangeList
                val scope = this.h as Scope

                // Temporarily installs changeList and scope, clears the slot indices and slot map,
                // and resets started. The nested finally blocks restore each saved value in
                // reverse order, so the composition and the writer return to their earlier state
                // whichever step throws.
                val writer = composition.changeListWriter
                val previousChangeList = writer.changeList
                try {
                    writer.changeList = changeList
                    val previousScope = composition.scope
                    val previousIndices = composition.slotIndices
                    val previousSlotMap = composition.slotMap
                    composition.slotIndices = null
                    composition.slotMap = null
                    try {
                        composition.scope = scope
                        val previousStarted = writer.started
                        try {
                            writer.started = false
                            // The recorded block never completes normally.
                            throw NullPointerException()
                        } finally {
                            writer.started = previousStarted
                        }
                    } finally {
                        composition.scope = previousScope
                        composition.slotIndices = previousIndices
                        composition.slotMap = previousSlotMap
                    }
                } finally {
                    writer.changeList = previousChangeList
                }
            }
            21 -> {
                val anchor = this.e as SlotAnchor?
                val slotWriter = this.g as SlotWriter
                val fixups = this.h as FixupList

                // A non-null anchor moves the writer by a relative amount. Example: anchorIndex 12
                // with currentGroup 5 advances by 7; a null anchor keeps the current group.
                if (anchor != null) {
                    slotWriter.advanceBy(slotWriter.anchorIndex(anchor) - slotWriter.currentGroup)
                }
                val entries = Groups.collect(slotWriter, null, slotWriter.currentGroup, null)
                val last = CollectionsKt.P(entries) as GroupEntry?
                val key: Int? = last?.key
                // The pending list is rewritten only when there is a last entry key and fixups
                // exist for it; otherwise it is used as collected.
                var pending: List<*> = fixups.collect(key)
                if (key != null && !pending.isEmpty()) {
                    CollectionsKt.H(pending)
                    val rest = CollectionsKt.E(pending)
                    pending = CollectionsKt.S(kotlin.collections.a0_2.c(GroupEntry(null, key)), rest)
                }
                return CollectionsKt.S(entries, pending)
            }
            22 -> {
                val handleState = this.e as MutableValue
                val onChangeState = this.g as MutableValue
                val indexProvider = this.h as Function0<*>

                val handle = handleState.value as Handle?
                val onChange = onChangeState.value as Function1<*, *>?
                val index = (indexProvider.invoke() as Number).toInt()
                return HandleState(handle, onChange, index)
            }
            23 -> {
                val node = this.e as BringIntoViewNode
                val rect = BringIntoViewNode.localRect(node, this.g as Coordinates, this.h as RectProvider)
                // A null local rect returns null without touching the responder.
                if (rect != null) {
                    val responder = node.responder
                    // A zero viewport size means the parents are not placed yet; this is reported
                    // through Errors.illegalState before the offset is computed.
                    if (IntSizes.sameSize(responder.viewportSize, 0L)) {
                        Errors.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset.
                    return rect.translate(responder.offsetFor(rect, responder.viewportSize) xor -0x7fffffff80000000L)
                }
                return null
            }
            else -> {
                val checker = this.e as CertificateChecker
                val chain = this.g as List<*>
                val hostname = this.h as String

                // Without a chain cleaner, the chain is used as given. Each element is cast to
                // X509Certificate, so an element of any other type throws ClassCastException.
                val cleaner = checker.chainCleaner
                val removeDuplicated = cleaner?.clean(hostname, chain) ?: chain
                val collectionSizeOrDefault = removeDuplicated.size
                val destination = ArrayList<X509Certificate>(collectionSizeOrDefault)
                for (item in removeDuplicated) {
                    destination.add(item as X509Certificate)
                }
                return destination
            }
        }

    }
}
