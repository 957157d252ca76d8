/*
 * Packs a branch number and two untyped values into a no-argument callback. When invoked, it casts
 * the values to the types its branch expects and runs that branch. Most branches forward one value
 * to a handler or view model. Others build graph points from dated stats, delegate to serializer
 * and Koin factory helpers, merge settings and shift a counter on open streams, or walk a packed
 * slot table. A type paired with the wrong values fails only at invoke time with a
 * ClassCastException. The result is Unit, true or whatever the branch call returns.
 */
package com.dormerix.app.ui.profile

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.EntityDataByDate
import com.dormerix.app.model.ImageViewerItem
import com.dormerix.app.model.QuestionProgressModel
import com.dormerix.app.model.RecoveryLink
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.profile.model.ProfileTab
import com.dormerix.app.ui.question.QuestionViewModel
import com.dormerix.app.ui.recommend.RecommendedPerStoryViewModel
import com.dormerix.app.ui.stats.GameStatsSince
import com.dormerix.app.ui.stats.GameStatsTab
import com.dormerix.app.ui.stats.LineGraphPoint
import com.dormerix.app.ui.stats.QuestionStatsGraph
import com.dormerix.app.ui.stats.StoryStatsGraph
import com.dormerix.app.util.formatDate
import com.dormerix.app.util.parseUtcDate
import app.ui.compose.d4_2
import app.ui.compose.d6_2
import app.ui.compose.e6_2
import app.ui.compose.w7_2
import app.database.dispatch.o0_2
import fc.x_2
import g1.q_2
import androidx.compose.runtime.MutableState
import j1.e0_2
import j1.g0_2
import androidx.compose.runtime.State
import j1.y_2
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import l0.r0_2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import w.q0_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlinx.coroutines.launch

/**
 * type selects the branch. action is usually the receiver or callback and argument the value given
 * to it, but branches 12, 22 and 24 swap those roles.
 */
class TrackedActionCallback(val type: Int, val action: Any?, val argument: Any?) :
    Function0<Any?> {

    /**
     * Builds branch 11: the paragraph becomes argument and the image handler becomes action.
     */
    constructor(paragraph: StoryParagraphModel, onImageClick: (ImageViewerItem) -> Unit) :
            this(11, onImageClick, paragraph)

    override fun invoke(): Any? = when (type) {
        0 -> {
            (action as ((QuestionProgressModel) -> Unit)).invoke(argument as QuestionProgressModel)
        }
        1 -> {
            (action as ProfileViewModel).load((argument as String))
        }
        2 -> {
            (action as OpenItemHandler).enqueueItem(RecoveryLink((argument as UserModel).url))
        }
        3 -> {
            (action as ((ProfileTab) -> Unit)).invoke((argument as ProfileTab))
        }
        4 -> {
            (action as PopupState).let {
                // The popup is hidden only while the state is true; when it is false nothing
                // happens and Unit is still returned.
                if ((argument as MutableState<Boolean>).value) {
                    it.hide()
                }
            }
            Unit
        }
        5 -> {
            (action as QuestionViewModel).displayedTutorial((argument as Tutorial))
        }
        6 -> {
            (action as RecommendedPerStoryViewModel).loadMoreRecommendedUsers((argument as String), 0)
        }
        7 -> {
            // Each entry becomes its key paired with one count chosen by the tab and converted to
            // Int: votes for STORIES and COMMENTS, ideas for IDEAS, reads for OPENS.
            with((action as GameStatsTab)) {
                (argument as EntityDataByDate).entries.map {
                    // Pairs are sorted by raw key text before parsing and then numbered from 0.
                    // For keys b and a, a gets index 0 and b gets index 1, and each label comes
                    // from parseUtcDate followed by formatDate.
                    it.key to (when (this@with) {

                        GameStatsTab.STORIES -> {
                            it.value.votes

                        }

                        GameStatsTab.COMMENTS -> {
                            it.value.votes

                        }

                        GameStatsTab.IDEAS -> {
                            it.value.ideas

                        }
                        GameStatsTab.OPENS -> {
                            it.value.reads
                        }
                    }).toInt()
                }.sortedBy { pair -> pair.first }.mapIndexed { index, pair ->
                    LineGraphPoint(
                        index,
                        pair.first.parseUtcDate().formatDate(),
                        pair.second
                    )
                }


            }
        }
        8 -> {
            (action as ((GameStatsSince) -> Unit)).invoke(argument as GameStatsSince)
        }
        9 -> {
            (action as ((QuestionStatsGraph) -> Unit)).invoke(argument as QuestionStatsGraph)
        }
        10 -> {
            (action as ((StoryStatsGraph) -> Unit)).invoke(argument as StoryStatsGraph)
        }
        11 -> {
            (action as ((ImageViewerItem) -> Unit)).let {
                val img = (argument as StoryParagraphModel).image
                if (img != null) {
                    it(ImageViewerItem(img))
                }

            }
            Unit
        }
        12 -> {
            // The story is read at invoke time; while it is null, setContent is not called.
            val story = (action as State<StoryModel?>).value
            if (story != null) {
                (argument as OptionsBottomSheetState)
                    .setContent(story)
            }
            Unit
        }
        13 -> ScopedInstanceFactory.a(action as ScopedInstanceFactory<*>, argument as ResolutionContext)
        14 -> SingleInstanceFactory.a(action as SingleInstanceFactory<*>, argument as ResolutionContext)
        15 -> with(action as d6_2) {
            // d4_2 is launched only when the predicate at d.d accepts PartiallyExpanded, yet true
            // is returned either way.
            if ((d.d as (e6_2) -> Boolean).invoke(e6_2.PartiallyExpanded)) {
                (argument as CoroutineScope).launch(block = d4_2(this, null, 7))
            }
            true
        }
        16 -> {
            with(action as fc.p_2) {
                val stream = argument as x_2
                // An IOException from d.d is logged with g in the message. Then stream.c is called
                // with PROTOCOL_ERROR and the cause, and a second IOException from that call is
                // dropped.
                try {
                    d.d(stream)
                } catch (e: IOException) {
                    ic.e_2.a.j(
                        "Http2Connection.Listener failure for $g",
                        4,
                        e
                    )
                    try {
                        stream.c(fc.a_2.PROTOCOL_ERROR, e)
                    } catch (_: IOException) {
                    }
                }
            }
            Unit
        }
        17 -> {
            (action as fc.o_2).let {
                val settings = argument as fc.b0_2
                val mergedRef = Ref.ObjectRef<fc.b0_2>()
                val e = it.e
                var delta = 0L
                var streamsToNotify: Array<x_2>? = null
                // The lock on e.A is taken before the lock on e. The merged object gets b applied
                // with the previous settings and then the new ones, and is stored in e.v. e.A.b
                // runs after the lock on e is released but while e.A is still held.
                synchronized(e.A) {
                    synchronized(e) {
                        val previousSettings = e.v
                        val mergedSettings = fc.b0_2()
                        with(mergedSettings) {
                            b(previousSettings)
                            b(settings)
                        }
                        mergedRef.element = mergedSettings
                        // delta is the change in a() from the previous settings to the merged
                        // ones; 1000 to 1500 gives 500. Streams are snapshotted only when delta is
                        // nonzero and e.e has entries.
                        delta = mergedSettings.a().toLong() - previousSettings.a()
                        if (delta != 0L && e.e.isNotEmpty()) {
                            streamsToNotify = e.e.values.toTypedArray()
                        }
                        e.v = mergedRef.element

                        // This schedules branch 18 on e.n. mergedRef.element is already set at
                        // this point, so that callback reads the merged settings.
                        bc.c_2.c(e.n, "${e.g} onSettings", TrackedActionCallback(18, e, mergedRef))
                    }
                    try {
                        e.A.b(mergedRef.element)
                    } catch (ioe: IOException) {
                        val errorCode = fc.a_2.PROTOCOL_ERROR
                        e.b(errorCode, errorCode, ioe)
                    }
                }
                // Streams are updated after both locks are released, each under its own monitor.
                // With delta 500, each stream's i gains 500 and waiting threads are woken. A
                // negative delta lowers i and notifies no one.
                streamsToNotify?.let { streams ->
                    for (streamToNotify in streams) {
                        synchronized(streamToNotify) {
                            streamToNotify.i += delta
                            if (delta > 0) {
                                (streamToNotify as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }

            }
            Unit
        }
        18 -> {
            (action as fc.p_2).let {

                it.d.b(
                    it,
                    (argument as Ref.ObjectRef<*>).element as fc.b0_2
                )
            }
            Unit
        }
        19 -> {
            (action as CoroutineScope).launch(block = q_2(argument as w7_2, null, 0))
            true
        }
        20 -> {
            with((action as q0_2<*>)) {
                val state = (argument as e0_2)
                // Walk the control bytes and hand every occupied slot's element to the composition.
                val lastIndex = a.size - 2
                for (i in 0..lastIndex) {
                    var bits = a[i]
                    // Each Long packs 8 control bytes. Per byte, the expression keeps the top bit
                    // only when that byte's top bit is set and its lowest bit is clear. A result
                    // equal to the mask means no byte in the word qualifies, so the word is
                    // skipped.
                    if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Before the last word, i - lastIndex is negative, its inverse is
                        // non-negative and ushr 31 gives 0, so 8 bytes are read. On the last word
                        // the inverse of 0 is -1, ushr 31 gives 1, so 7 bytes are read and the
                        // loop then breaks.
                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until bitCount) {
                            // A byte below 128 has its top bit clear, and its element b[i * 8 + j]
                            // is passed to B. Shifting by 8 then brings the next byte down.
                            if ((bits and 0xFFL) < 128L) {
                                (state as y_2).B(b[(i shl 3) + j])
                            }
                            bits = bits shr 8
                        }
                        if (bitCount != 8) {
                            break
                        }
                    }
                }

            }
            Unit
        }
        21 -> {
            with((action as g0_2<*>)) {
                val it = (argument as k0.z_2)
                // Branches 21 and 28 build a q0_2 from the current range and the layout info held
                // in value, then pass the state, the layout info and that map on to the helper.
                val layoutInfo = value as LazyGridScope
                k0.i_2(
                    it,
                    layoutInfo,
                    androidx.recyclerview.widget.q0_2(it.d.f.value as IntRange, layoutInfo)
                )
            }
        }
        // Branches 22 to 26 forward both values to kotlinx.serialization helpers and return their
        // result unchanged.
        22 -> SealedClassSerializer.c(
            (action as String),
            (argument as SealedClassSerializer<Any>)
        )
        23 -> EnumSerializer.a(
            (action as EnumSerializer<*>),
            (argument as String)
        )
        24 -> ObjectSerializer.b(
            (action as String),
            (argument as ObjectSerializer<Any>)
        )
        25 -> JsonNamesMapKt.a(
            (action as SerialDescriptor),
            (argument as Json)
        )
        26 -> JsonNamesMapKt.b(
            (action as SerialDescriptor),
            (argument as JsonNamingStrategy)
        )

        27 -> r0_2(action as s1.h_2, kotlin.collections.u0_2.c(), argument as s1.d_2)
        28 -> with((action as g0_2<*>)) {
            val it = (argument as PagerState)
            val layoutInfo = value as m0.p_2
            val keyIndexMap = androidx.recyclerview.widget.q0_2((it.d.f as l0.b0_2).value as IntRange, layoutInfo)
            m0.q_2(
                it,
                layoutInfo,
                keyIndexMap
            )
        }
        else -> with((action as l3.y_2)) {
            // Types above 28 or below 0 land here. The state is written only when o0_2.b returns
            // false for the two b values or c differs, so a matching value triggers no write.
            val it = (argument as MutableState<l3.y_2>)
            if (!o0_2.b(b, it.value.b) || c != it.value.c) {
                it.value = this
            }
            Unit
        }
    }

}
