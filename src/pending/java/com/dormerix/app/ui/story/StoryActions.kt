/*
 * Groups many small story-screen callbacks in one function object, with the branch chosen by the
 * variant fixed at construction. Some branches only check the argument's type and return Unit.
 * Others fill a j0_2 with points, read a Context through j1.b_2.w, return a fixed Boolean, or
 * apply settings to the object passed in. Each branch casts the argument for its own variant, so a
 * value of the wrong type throws ClassCastException.
 */
package com.dormerix.app.ui.story

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import c2.l0_2
import c3.v
import c3.z_2
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.stories.StoriesValueProvider
import app.ui.compose.e6_2
import app.ui.compose.i4_2
import j1.q1_2
import o2.s_2
import u2.r0_2
import v2.s1_2
import z.j0_2
import z.x_2
import androidx.compose.ui.geometry.Offset

class StoryActions(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (variant) {
            0 -> {
                // Variants 0, 1, 8, 10, 12, 14, 19, 23 and 25 only cast and return Unit. Casts to
                // nullable types let null through, but the StoryModel, Long and Float casts reject
                // null.
                result as StoryModel
                return Unit
            }
            1 -> {
                result as StoryModel
                return Unit
            }
            2 -> {
                val node: l0_2 = result as l0_2
                node.k(p0.f_2.a(24))
                node.d(true)
                return Unit
            }
            3 -> {
                // Variants 3 to 7 each set a to 2000 and then add points through a(float, int),
                // with the ints rising from 0 to at most 2000 and the floats between 0 and 1. The
                // shared easing is stored in b on the leading points, and the trailing points are
                // added without it.
                val isWatch: j0_2 = result as j0_2
                isWatch.a = 2000
                val easing: s1_2 = x_2.d
                isWatch.a(0.0f, 0).b = easing
                isWatch.a(0.0f, 300).b = easing
                isWatch.a(1.0f, 500).b = easing
                // In variant 3 the float holds at 0 until 300, reaches 1 at 500 and holds to 1000,
                // then falls to 0.8 at 1200 and 0.5 at 2000 instead of back to 0.
                isWatch.a(1.0f, 1000)
                isWatch.a(0.8f, 1200)
                isWatch.a(0.5f, 2000)
                return Unit
            }
            4 -> {
                val isWatch: j0_2 = result as j0_2
                isWatch.a = 2000
                val easing: s1_2 = x_2.d
                isWatch.a(0.0f, 0).b = easing
                isWatch.a(0.0f, 300).b = easing
                isWatch.a(1.0f, 500).b = easing
                isWatch.a(1.0f, 1000).b = easing
                // Variant 4 has the same rise as variant 3, but the float drops to 0 at 1200 and
                // stays there until 2000.
                isWatch.a(0.0f, 1200)
                isWatch.a(0.0f, 2000)
                return Unit
            }
            5 -> {
                val isWatch: j0_2 = result as j0_2
                isWatch.a = 2000
                val easing: s1_2 = x_2.d
                isWatch.a(0.0f, 0).b = easing
                // Variant 5 stays at 0 until 800, peaks at 1 at 1200, and is back at 0 by 1400.
                isWatch.a(0.0f, 800).b = easing
                isWatch.a(1.0f, 1200).b = easing
                isWatch.a(0.0f, 1400).b = easing
                isWatch.a(0.0f, 2000)
                return Unit
            }
            6 -> {
                val isWatch: j0_2 = result as j0_2
                isWatch.a = 2000
                val easing: s1_2 = x_2.d
                isWatch.a(0.0f, 0).b = easing
                // Variant 6 stays at 0 until 800, then rises to 1 at 1400 and holds there until
                // 2000.
                isWatch.a(0.0f, 800).b = easing
                isWatch.a(1.0f, 1400).b = easing
                isWatch.a(1.0f, 2000)
                return Unit
            }
            7 -> {
                val isWatch: j0_2 = result as j0_2
                isWatch.a = 2000
                val easing: s1_2 = x_2.d
                isWatch.a(0.0f, 0).b = easing
                // Variant 7 rises sharply from 0 at 500 to 1 at 600, holds until 1400, and returns
                // to 0 at 1600.
                isWatch.a(0.0f, 500).b = easing
                isWatch.a(1.0f, 600).b = easing
                isWatch.a(1.0f, 1400).b = easing
                isWatch.a(0.0f, 1600)
                isWatch.a(0.0f, 2000)
                return Unit
            }
            8 -> {
                result as Int?
                return Unit
            }
            9 -> {
                val uvm: q1_2 = result as q1_2
                val context = j1.b_2.w(uvm, AndroidCompositionLocals_androidKt.b) as Context
                // The value returned depends only on whether the package manager reports the
                // "android.software.leanback" system feature.
                return if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    d0.b_2.c
                } else {
                    d0.e_2.b
                }
            }
            10 -> {
                result as Offset?
                return Unit
            }
            11 -> {
                // Variants 11, 15 and 27 return true whatever the argument is. Variant 13 returns
                // true unless i equals 2.
                result as s_2?
                return true
            }
            12 -> {
                result as Long
                return Unit
            }
            13 -> {
                val uvm: s_2 = result as s_2
                return uvm.i != 2
            }
            14 -> {
                result as Float
                return Unit
            }
            15 -> {
                result as Offset?
                return true
            }
            16 -> {
                val it = result as q1_2
                // Activity is itself a ContextWrapper, so it is checked inside the loop. The loop
                // returns null once it reaches a context that is not a wrapper, which includes a
                // null cast result.
                var context: Context? = j1.b_2.w(it, AndroidCompositionLocals_androidKt.b) as Context?
                // Unwrap context wrappers until an Activity is found
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        return context
                    } else {
                        context = context.baseContext
                    }
                }
                return null
            }
            17 -> {
                val placement: r0_2 = result as r0_2
                // Shifting right by 32 keeps the high half of the packed Long; for example,
                // 0x0000000500000003 gives 5.
                placement.c(f1.g_2.b, (placement.b().i() shr 32).toInt())
                placement.c(f1.g_2.a, 0.0f)
                return Unit
            }
            18 -> {
                val form: z_2 = result as z_2
                c3.x_2.e(form, 0)
                return Unit
            }
            19 -> {
                result as z_2?
                return Unit
            }
            20 -> {
                val form: z_2 = result as z_2
                v.l.a(form, true)
                return Unit
            }
            21 -> {
                val form: z_2 = result as z_2
                v.l.a(form, true)
                return Unit
            }
            22 -> {
                val state: Int = result as Int
                // Variant 22 returns the Int it was given, unchanged.
                return state
            }
            23 -> {
                result as z_2?
                return Unit
            }
            24 -> {
                val form: z_2 = result as z_2
                val range = c3.i_2(StoriesValueProvider(29), StoriesValueProvider(29))
                v.t.a(form, range)
                return Unit
            }
            25 -> {
                result as z_2?
                return Unit
            }
            26 -> {
                val form: z_2 = result as z_2
                c3.x_2.g(form)
                return Unit
            }
            27 -> {
                result as e6_2?
                i4_2.a
                return true
            }
            28 -> {
                val form: z_2 = result as z_2
                c3.x_2.g(form)
                return Unit
            }
            else -> {
                // Every variant not listed above ends here, including negative ones, and the z_2
                // must also be a c3.k.
                val form: z_2 = result as z_2
                (form as c3.k).e(v.w, Unit)
                return Unit
            }
        }
    }
}
