package app.dao

import ab.n_2
import androidx.lifecycle.LifecycleOwner
import c2.l0_2
import coil.request.NullRequestDataException
import com.dormerix.app.database.PrivacyPolicyDao_Impl
import com.dormerix.app.database.QuestionDao_Impl
import com.dormerix.app.database.RecommendDao_Impl
import com.dormerix.app.database.StoryDao_Impl
import com.dormerix.app.database.StoryParagraphDao_Impl
import com.dormerix.app.database.UserDao_Impl
import com.dormerix.app.database.VoterDao_Impl
import com.dormerix.app.database.model.PrivacyPolicyEntity
import com.dormerix.app.database.model.QuestionEntity
import com.dormerix.app.database.model.RecommendEntity
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.database.model.StoryParagraphEntity
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.database.model.VoterEntity
import da.z_2
import h0.u1_2
import j1.b1_2
import j1.j0_2
import j1.v2_2
import app.di.modules.r_2
import app.di.modules.w_2
import kb.m_2
import kotlin.jvm.internal.Ref
import l0.r0_2
import l3.x_2
import l3.y_2
import app.tracking.a0_2
import app.tracking.c0_2
import app.tracking.x0_2
import ui.compose.a1_2
import ui.compose.p0_2
import ui.compose.t1_2
import ui.compose.v0_2
import ui.compose.w0_2
import s2.e1_2
import s2.o0_2
import app.navigation.b0_2
import app.navigation.f0_2
import app.navigation.o_2
import z.e0_2
import z.h0_2
import z.n1_2
import z.s1_2
import java.util.ArrayList
import java.util.NoSuchElementException
import kotlin.Pair
import kotlin.Unit

/**
 * Single-argument function whose body is selected by [kind]; [target] and [argument]
 * are the two values captured for that body.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : (Any?) -> Any? {

    /**
     * Builds the query-by-id body (kind 1) for the given entity id.
     */
    constructor(argument: String, target: PrivacyPolicyDao_Impl) : this(1, target, argument)

    /**
     * Builds the link-style body (kind 20). owner is not stored.
     */
    constructor(owner: q0.u1_2, target: f3.e_2, argument: v0_2) : this(20, target, argument)

    override fun invoke(input: Any?): Any? {
        val argument = this.argument
        val target = this.target
        when (kind) {
            0 -> {
                target as PrivacyPolicyDao_Impl
                argument as PrivacyPolicyEntity
                input as p6.a_2
                // Kinds 0, 2, 3, 4, 5, 7 and 8 all insert argument through the DAO's insertAdapter
                // on input.
                target.insertAdapter.g(input, argument)
                return Unit
            }
            1 -> {
                argument as String
                target as PrivacyPolicyDao_Impl
                input as p6.a_2
                val statement = input.k0("SELECT * FROM table_privacy_policy WHERE entity_id = ?")
                try {
                    statement.n(1, argument)
                    val entityIdIndex = vc.a_2.u(statement, "entity_id")
                    val versionIndex = vc.a_2.u(statement, "published_version_number")
                    val noticeIndex = vc.a_2.u(statement, "notice_html")
                    val policyIndex = vc.a_2.u(statement, "policy_html")
                    // Only the first matching row is read. No row gives null rather than an
                    // exception.
                    if (statement.f0()) {
                        val entityId = statement.X(entityIdIndex)
                        // Version, notice and policy columns may be null. entity_id is read
                        // without a null check.
                        val version = if (statement.isNull(versionIndex)) null else statement.X(versionIndex)
                        val noticeHtml = if (statement.isNull(noticeIndex)) null else statement.X(noticeIndex)
                        val notice = target.localizedStringsConverter.toLocalizedStrings(noticeHtml)
                        val policyHtml = if (statement.isNull(policyIndex)) null else statement.X(policyIndex)
                        return PrivacyPolicyEntity(entityId, version, notice, policyHtml)
                    } else {
                        return null
                    }
                } finally {
                    // The statement is closed on every path, including when a read or the
                    // converter throws.
                    statement.close()
                }
            }
            2 -> {
                target as QuestionDao_Impl
                argument as QuestionEntity
                input as p6.a_2
                target.insertAdapter.g(input, argument)
                return Unit
            }
            3 -> {
                target as RecommendDao_Impl
                argument as RecommendEntity
                input as p6.a_2
                target.insertAdapter.g(input, argument)
                return Unit
            }
            4 -> {
                target as StoryDao_Impl
                argument as StoryEntity
                input as p6.a_2
                target.insertAdapter.g(input, argument)
                return Unit
            }
            5 -> {
                target as StoryParagraphDao_Impl
                argument as StoryParagraphEntity
                input as p6.a_2
                target.insertAdapter.g(input, argument)
                return Unit
            }
            6 -> {
                target as Float
                argument as String
                input as p6.a_2
                val statement = input.k0("UPDATE table_user SET distance = ?, recommended = ? WHERE id = ? ")
                try {
                    statement.a(1, target)
                    // recommended is always set to 1. The distance comes from target and the id
                    // from argument.
                    statement.c(2, 1)
                    statement.n(3, argument)
                    // f0 runs the update, and its return value is ignored.
                    statement.f0()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            7 -> {
                target as UserDao_Impl
                argument as UserEntity
                input as p6.a_2
                target.insertAdapter.g(input, argument)
                return Unit
            }
            8 -> {
                target as VoterDao_Impl
                argument as VoterEntity
                input as p6.a_2
                target.insertAdapter.g(input, argument)
                return Unit
            }
            9 -> {
                target as w_2
                argument as k0.l

                val line = target.b(input as Int)
                var itemIndex = line.a
                val spans = line.b
                val result = ArrayList<Pair<Int, s3.a_2>>(spans.size)
                val size = spans.size
                var startSlot = 0
                // Spans are laid out back to back. For spans 1, 2, 1, the start slots are 0, 1, 3
                // and the item indices run a, a+1, a+2.
                for (index in 0 until size) {
                    val span = (spans[index] as k0.b_2).a.toInt()
                    val constraints = argument.a(startSlot, span)
                    result.add(Pair(itemIndex, s3.a_2(constraints)))
                    itemIndex++
                    startSlot += span
                }
                return result
            }
            10 -> {
                target as r_2
                val item = argument as k0.k
                val index = input as Int
                val state = target.e
                val slots = state.i
                val span = state.e(index)
                // The item is built at index with row 0 and the span reported by state for that
                // index.
                return item.o(index, 0, span, item.d, target.a(0, span))
            }
            11 -> {
                target as r0_2
                input as j0_2?
                target.g.i(argument)
                return u1_2(1, target, argument)
            }
            12 -> {
                target as s1.h_2
                argument as s1.d_2
                input as Map<*, *>
                return r0_2(target, input, argument)
            }
            13 -> {
                target as l3.g_2
                argument as l3.h_2
                input as l3.g_2
                val sb = StringBuilder()
                // Only the command identical to target is marked with " > ". The others are padded
                // to the same width.
                sb.append(if (target === input) " > " else "   ")
                // Commit and set-composing commands print the text length, never the text itself.
                sb.append((input as? l3.a_2)?.let { command -> "CommitTextCommand(text.length=" + command.a.e.length + ", newCursorPosition=" + command.b + ')' } ?: (input as? l3.w_2)?.let { command -> "SetComposingTextCommand(text.length=" + command.a.e.length + ", newCursorPosition=" + command.b + ')' } ?: when (input) {
                    is l3.v -> input.toString()
                    is l3.e_2 -> input.toString()
                    is l3.f_2 -> input.toString()
                    is x_2 -> input.toString()
                    is l3.i_2 -> "FinishComposingTextCommand()"
                    is l3.d_2 -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: " + (input::class.simpleName ?: "{anonymous EditCommand}")
                })
                return sb.toString()
            }
            14 -> {
                target as b1_2
                argument as ArrayList<*>
                input as o0_2
                val block = n_2(2, argument)
                // d is true only while block runs and is reset before getValue is read.
                input.d = true
                block.invoke(input)
                input.d = false
                target.getValue()
                return Unit
            }
            15 -> {
                target as h2.b_2?
                argument as h2.b_2?
                input as m7.h_2?
                return if (input is m7.f_2) {
                    target?.let { m7.f_2(it) } ?: input
                } else if (input is m7.e_2) {
                    val result = input.b
                    if (result.c is NullRequestDataException && argument != null) {
                        m7.e_2(argument, result)
                    } else {
                        input
                    }
                } else input
            }
            16 -> {
                target as ob.c_2
                argument as z_2
                input as Throwable?
                target.g.removeCallbacks(argument)
                return Unit
            }
            17 -> {
                target as y_2?
                val callback = argument as (Any?) -> Any?
                input as y_2?

                if (target != input) {
                    callback.invoke(input)
                }
                return Unit
            }
            18 -> {
                target as List<*>
                argument as w0_2
                input as o0_2
                val placements = p0_2.k(target, argument.a)
                // A null list places nothing, and a missing offset function places at 0L.
                if (placements != null) {
                    for (index in placements.indices) {
                        val pair = placements[index] as Pair<*, *>
                        val placeable = pair.first as e1_2
                        val offset = pair.second as (() -> Any?)?
                        o0_2.i(input, placeable, if (offset != null) (offset.invoke() as s3.j_2).a else 0L)
                    }
                }
                return Unit
            }
            19 -> {
                target as b1_2
                argument as f0.k
                input as j0_2?
                return u1_2(2, target, argument)
            }
            20 -> {
                target as f3.e_2
                val state = (argument as v0_2).b
                input as a1_2

                val link = target.a as f3.n_2
                val baseStyle = link.a()?.a

                // bit 1: focused, bit 2: hovered, bit 4: pressed; each active style is merged over the previous one
                var focusedStyle = if ((state.h() and 1) != 0) link.a()?.b else null
                // Each active style is merged onto the one before it. For example, h() = 5
                // (focused and pressed) leaves the hovered slot null, so hoveredStyle becomes
                // focusedStyle.c(null) and the pressed style is merged onto that.
                if (baseStyle != null) {
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle = if ((state.h() and 2) != 0) link.a()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                val pressedStyle = if ((state.h() and 4) != 0) link.a()?.d else null
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle

                val booleanRef = Ref.BooleanRef()
                input.b = input.a.b(q0.w_2(booleanRef, target, mergedStyle, 1))
                return Unit
            }
            21 -> {
                target as q0.u1_2
                argument as f3.e_2
                input as l0_2
                val text = target.b
                val layoutState = target.a

                val layoutResult = layoutState.getValue() as f3.l0_2?
                val layoutText = layoutResult?.a?.a

                var path: c2.l? = null
                // A path is built only when the stored layout was made for the current text.
                // Otherwise input is left unchanged.
                if (text == layoutText) {
                    val currentLayout = layoutState.getValue() as f3.l0_2?
                    if (currentLayout != null) {
                        val paragraph = currentLayout.b
                        val range = q0.u1_2.c(argument, currentLayout)
                        if (range != null) {
                            val end = range.c
                            val start = range.b
                            path = currentLayout.j(start, end)

                            val firstBox = currentLayout.b(start)
                            // end is treated as exclusive, so the last character of the range is
                            // end - 1.
                            val lastIndex = end - 1
                            val lastBox = currentLayout.b(lastIndex)

                            // When d returns the same value for the first and last character, left
                            // is the smaller of the two boxes' left edges. Otherwise it is 0, so
                            // the shift only moves the path up.
                            val left = if (paragraph.d(start) == paragraph.d(lastIndex)) {
                                Math.min(lastBox.a, firstBox.a)
                            } else {
                                0.0f
                            }
                            val top = firstBox.b

                            // offset packed as (x << 32 | y), both components negated
                            path.j(((top.toRawBits().toLong() and 4294967295L) or (left.toRawBits()
                                .toLong() shl 32)) xor (-9223372034707292160L))
                        }
                    }
                }

                var shape: t1_2? = null
                if (path != null) {
                    shape = t1_2(path)
                }
                // Shape and the true flag are applied only when a path was built.
                if (shape != null) {
                    input.k(shape)
                    input.d(true)
                }
                return Unit
            }
            22 -> {
                target as List<*>?
                argument as List<*>?
                input as o0_2
                // Either list may be null and is then skipped. Offsets in the first list are
                // fixed, while offsets in the second are computed when placed.
                if (target != null) {
                    for (index in target.indices) {
                        val pair = target[index] as Pair<*, *>
                        o0_2.i(input, pair.first as e1_2, (pair.second as s3.j_2).a)
                    }
                }
                if (argument != null) {
                    for (index in argument.indices) {
                        val pair = argument[index] as Pair<*, *>
                        val placeable = pair.first as e1_2
                        val offset = pair.second as (() -> Any?)?
                        o0_2.i(input, placeable, if (offset != null) (offset.invoke() as s3.j_2).a else 0L)
                    }
                }
                return Unit
            }
            23 -> {
                target as w5.x_2
                val controller = (argument as o_2).b
                input as f0_2

                val animBuilder = x0_2(25)
                val anim = w5.c_2()
                // Both values start at -1 before the builder runs. Whatever the builder leaves is
                // copied into the options unchanged.
                anim.a = -1
                anim.b = -1
                animBuilder.invoke(anim)
                val options = input.a
                options.f = anim.a
                options.g = anim.b

                // Only w5.y_2 targets change the pop-up target. Walking the hierarchy stops at the
                // first destination equal to the current entry's g, and popUpTo is set only when
                // none matches.
                if (target is w5.y_2) {
                    val hierarchy = w5.v.b(target).iterator()
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // no destination matched: pop up to the start destination of the graph
                            val graph = controller.g()
                            val sequence = m_2.d(x0_2(29), graph)
                            val iterator = sequence.iterator()
                            // An empty sequence throws here, so a start id is never taken from
                            // nothing.
                            if (!iterator.hasNext()) {
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            // Only the final element of the sequence is kept, and its id becomes
                            // the pop-up target.
                            var last = iterator.next()
                            while (iterator.hasNext()) {
                                last = iterator.next()
                            }
                            val startId = (last as w5.x_2).e.a
                            val popUpToBuilder = x0_2(26)
                            input.d = startId
                            val popUpTo = w5.l0_2()
                            popUpToBuilder.invoke(popUpTo)
                            input.e = popUpTo.a
                            break
                        }
                        val destination = hierarchy.next() as w5.x_2
                        val current = controller.f()
                        if (destination == current?.g) {
                            break
                        }
                    }
                }
                return Unit
            }
            24 -> {
                target as v2_2
                argument as x5.i_2
                input as j0_2?
                return u1_2(7, target, argument)
            }
            25 -> {
                target as b0_2
                argument as LifecycleOwner
                input as j0_2?

                val controller = target.b
                val observer = controller.r
                // The observer is moved only when the owner changes. It is removed from the
                // previous owner's lifecycle before being added to the new one, so it is never
                // registered twice.
                if (argument != controller.n) {
                    val previousOwner = controller.n
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.lifecycle
                        if (lifecycle != null) {
                            lifecycle.removeObserver(observer)
                        }
                    }
                    controller.n = argument
                    argument.lifecycle.addObserver(observer)
                }
                return x5.r_2()
            }
            26 -> {
                target as h0_2
                argument as e0_2
                input as j0_2?

                target.a.b(argument)
                target.b.setValue(true)
                return u1_2(8, target, argument)
            }
            27 -> {
                target as nb.z_2
                argument as s1_2
                input as j0_2?
                c0_2.y(target, null, a0_2.UNDISPATCHED, e1.g_2(argument, null), 1)
                return w3.h_2(1)
            }
            28 -> {
                target as s1_2
                argument as s1_2
                input as j0_2?

                target.j.add(argument)
                return u1_2(9, target, argument)
            }
        }

        // Kind 29 and any kind outside 0..28 land here. Values of other types throw
        // ClassCastException.
        target as s1_2
        argument as n1_2
        input as j0_2?

        return u1_2(10, target, argument)
    }
}
