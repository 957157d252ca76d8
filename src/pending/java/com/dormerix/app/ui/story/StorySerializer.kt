/*
 * Turns values into saveable forms for a scope of type s1.n_2. Most branches pack an object's
 * fields through b0_2.d, and pass nested values to d0_2.a together with a saver constant and the
 * same scope. The other branches call one Measurable method with an Int, render TutorialPopup with
 * the Composer, or return a single field.
 */
package com.dormerix.app.ui.story

import c2.n0_2
import androidx.compose.ui.graphics.Color
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.tuto.TutorialPopup
import app.ui.compose.d6_2
import app.ui.compose.e6_2
import app.ui.compose.k2_2
import app.database.dispatch.c0_2
import app.database.dispatch.d0_2
import app.database.dispatch.g0_2
import app.database.dispatch.i0_2
import app.database.dispatch.o0_2
import app.database.dispatch.r0_2
import g1.y_2
import j1.j1_2
import j3.v
import kotlin.collections.b0_2
import r3.p_2
import r3.q_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.TextUnit

class StorySerializer(@JvmField val variant: Int, marker: Byte) : (Any?, Any?) -> Any? {

    // Always selects variant 1; the argument is ignored.
    constructor(ignored: Int) : this(1, 0)

    override fun invoke(result: Any?, arg: Any?): Any? {
        when (variant) {
            0 -> {
                // Variant 0 only checks that result is a StoryModel and that arg is a String or
                // null, then returns Unit.
                val uvm: StoryModel = result as StoryModel
                val story_image_uri: String? = arg as String?
                return Unit
            }
            1 -> {
                val composer = result as Composer
                // The Int cast still runs, so a non-Int arg throws before TutorialPopup is
                // rendered with updateChangedFlags(1).
                arg as Int
                TutorialPopup(composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val scope = result as s1.n_2
                val state = arg as k2_2
                val range = state.a
                // Variant 2 packs state.b(), the e field of the y_2 held in state.e.value, both
                // ends of state.a, and state.a().
                return b0_2.h(state.b(), (state.e.value as y_2).e, range.d, range.e, state.a())
            }
            3 -> {
                val measurable = result as Measurable
                val it = arg as Int
                // Variants 3 to 6 and 8 to 11 forward the Int to a single Measurable method.
                // Variant 8 matches 6 (I), 9 matches 4 (J), 10 matches 3 (A), and 11 matches 5
                // (c).
                return measurable.A(it)
            }
            4 -> {
                val measurable = result as Measurable
                val it = arg as Int
                return measurable.J(it)
            }
            5 -> {
                val measurable = result as Measurable
                val it = arg as Int
                return measurable.c(it)
            }
            6 -> {
                val measurable = result as Measurable
                val it = arg as Int
                return measurable.I(it)
            }
            7 -> {
                val scope = result as s1.n_2
                val it = arg as d6_2
                // Variant 7 ignores the scope and returns the value held by the j1_2 at it.d.g,
                // cast to e6_2.
                return (it.d.g as j1_2).value as e6_2
            }
            8 -> {
                val measurable = result as Measurable
                val it = arg as Int
                return measurable.I(it)
            }
            9 -> {
                val measurable = result as Measurable
                val it = arg as Int
                return measurable.J(it)
            }
            10 -> {
                val measurable = result as Measurable
                val it = arg as Int
                return measurable.A(it)
            }
            11 -> {
                val measurable = result as Measurable
                val it = arg as Int
                return measurable.c(it)
            }
            12 -> {
                val scope = result as s1.n_2
                val value = arg as f3.g_2
                // Variants 12, 17 and 28 keep the first field as it is and save the second through
                // d0_2.a with the same scope, so nested savers see the caller's scope.
                return b0_2.d(value.e, d0_2.a(value.d, d0_2.b, scope))
            }
            13 -> {
                val scope = result as s1.n_2
                return (arg as r3.l).a
            }
            14 -> {
                val scope = result as s1.n_2
                val value = arg as p_2
                return b0_2.d(value.a, value.b)
            }
            15 -> {
                val scope = result as s1.n_2
                val value = arg as q_2
                // Each raw field is wrapped in a TextUnit first, so both halves go through the
                // same saver, d0_2.s.
                val unitSaver: c0_2 = d0_2.s
                return b0_2.d(
                    d0_2.a(TextUnit(value.a), unitSaver, scope),
                    d0_2.a(TextUnit(value.b), unitSaver, scope)
                )
            }
            16 -> {
                val scope = result as s1.n_2
                return (arg as v).d
            }
            17 -> {
                val scope = result as s1.n_2
                val link = arg as f3.m_2
                return b0_2.d(link.a, d0_2.a(link.b, d0_2.j, scope))
            }
            18 -> {
                val scope = result as s1.n_2
                return (arg as r3.a_2).a
            }
            19 -> {
                val scope = result as s1.n_2
                val ranges = arg as List<*>
                // Variant 19 builds an ArrayList sized to the input and saves each element as an
                // f3.e_2 with d0_2.c. An empty list gives an empty ArrayList, and an element of
                // any other type throws.
                val saved = ArrayList<Any?>(ranges.size)
                val size = ranges.size
                for (index in 0 until size) {
                    saved.add(d0_2.a(ranges[index] as f3.e_2, d0_2.c, scope))
                }
                return saved
            }
            20 -> {
                val scope = result as s1.n_2
                val range = arg as o0_2
                // Variant 20 splits the packed Long into its high and low 32 bits; for example,
                // 0x0000000200000007 becomes 2 and 7.
                return b0_2.d((range.a shr 32).toInt(), (range.a and 0xffffffffL).toInt())
            }
            21 -> {
                val scope = result as s1.n_2
                val shadow = arg as n0_2
                return b0_2.d(
                    d0_2.a(Color(shadow.a), d0_2.r, scope),
                    d0_2.a(Offset(shadow.b), d0_2.t, scope),
                    shadow.c
                )
            }
            22 -> {
                val scope = result as s1.n_2
                val unit = arg as TextUnit?
                val unspecified = TextUnit.c
                // A TextUnit that TextUnit.a matches against the unspecified constant is saved as
                // the marker false instead of a packed pair.
                return if (unit != null && TextUnit.a(unit.a, unspecified)) {
                    false
                } else {
                    b0_2.d(TextUnit.c(unit!!.a), s3.p_2(TextUnit.b(unit.a)))
                }
            }
            23 -> {
                val scope = result as s1.n_2
                val offset = arg as Offset?
                return if (offset != null && Offset.c(offset.a, 9205357640488583168L)) {
                    false
                } else {
                    // Each 32-bit half of the packed Long is read back as a Float with
                    // Float.fromBits; for example, a high half of 0x3F800000 gives 1.0f.
                    b0_2.d(
                        Float.fromBits((offset!!.a shr 32).toInt()),
                        Float.fromBits((offset.a and 0xffffffffL).toInt())
                    )
                }
            }
            24 -> {
                val scope = result as s1.n_2
                val locales = (arg as n3.b_2).d
                val saved = ArrayList<Any?>(locales.size)
                val size = locales.size
                for (index in 0 until size) {
                    // Variant 24 saves each locale in n3.b_2.d with d0_2.v, keeping list order.
                    saved.add(d0_2.a(locales[index] as n3.a_2, d0_2.v, scope))
                }
                return saved
            }
            25 -> {
                val scope = result as s1.n_2
                val local: n3.a_2 = arg as n3.a_2
                // A single locale is saved as its language tag string.
                return local.a.toLanguageTag()
            }
            26 -> {
                val scope = result as s1.n_2
                val value = arg as r3.i_2
                return b0_2.d(r3.f_2(value.a), r3.h_2(value.b), r3.g_2())
            }
            27 -> {
                val scope = result as s1.n_2
                val range = arg as f3.e_2
                val item = range.a
                val type: f3.i_2
                // The type checks run in a fixed order and the first match wins. An item that
                // matches none of them and is not an i0_2 throws UnsupportedOperationException.
                if (item is f3.u) {
                    type = f3.i_2.Paragraph
                } else if (item is g0_2) {
                    type = f3.i_2.Span
                } else if (item is r0_2) {
                    type = f3.i_2.VerbatimTts
                } else if (item is f3.q0_2) {
                    type = f3.i_2.Url
                } else if (item is f3.m_2) {
                    type = f3.i_2.Link
                } else if (item is f3.l) {
                    type = f3.i_2.Clickable
                } else {
                    if (item !is i0_2) {
                        throw UnsupportedOperationException()
                    }
                    type = f3.i_2.String
                }
                // Each type has its own saver constant, except String, which stores the i0_2's raw
                // field a with no saver.
                val saved: Any? = when (type) {
                    f3.i_2.Paragraph -> d0_2.a(item as f3.u, d0_2.h, scope)
                    f3.i_2.Span -> d0_2.a(item as g0_2, d0_2.i, scope)
                    f3.i_2.VerbatimTts -> d0_2.a(item as r0_2, d0_2.d, scope)
                    f3.i_2.Url -> d0_2.a(item as f3.q0_2, d0_2.e, scope)
                    f3.i_2.Link -> d0_2.a(item as f3.m_2, d0_2.f, scope)
                    f3.i_2.Clickable -> d0_2.a(item as f3.l, d0_2.g, scope)
                    f3.i_2.String -> (item as i0_2).a
                }
                // The result packs the type tag first, then the saved item and the range's b, c
                // and d fields.
                return b0_2.d(type, saved, range.b, range.c, range.d)
            }
            28 -> {
                val scope = result as s1.n_2
                val clickable = arg as f3.l
                return b0_2.d(clickable.a, d0_2.a(clickable.b, d0_2.j, scope))
            }
            else -> {
                // Any variant not listed above, including negative ones, returns the r0_2's a
                // field without using the scope.
                val scope = result as s1.n_2
                val connection: r0_2 = arg as r0_2
                return connection.a
            }
        }
    }
}
