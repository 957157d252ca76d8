/*
 * Bundles many unrelated one-argument bodies into one Function1, and the kind fixed at
 * construction chooses which body runs. Most bodies cast their argument to the type they expect,
 * so a wrong type throws instead of returning null. Kinds 7 to 12 compute ranges around an offset
 * in text. The other kinds rebuild editor state, filter activities, unwrap contexts, set
 * navigation builders or notify observers.
 */
package app.tracking

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.text.LinkAnnotation
import androidx.navigation.AnimBuilder
import androidx.navigation.PopUpToBuilder
import com.dormerix.app.ui.createstory.StoryEditCallback
import com.dormerix.app.ui.htmleditor.HtmlEditorState
import kotlin.coroutines.CoroutineContext

/** Several small function bodies sharing one class; [kind] selects the body that runs. */
public class DispatchFunction(public val kind: Int) : Function1<Any?, Any?> {
    /**
     * Fixes kind to 18, so invoke rebuilds an HtmlEditorState from a saved key-value list.
     */
    public constructor(callback: StoryEditCallback) : this(18)

    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(p1: Any?): Any? {
        // Any kind not listed, including negatives, falls through to the final branch.
        return when (kind) {
            // Returns the element itself when it is a ClosableExecutorDispatcher and null
            // otherwise, which is what a context key's safe cast needs.
            0 -> {
                val element = p1 as CoroutineContext.Element
                element as? ClosableExecutorDispatcher
            }
            // Kinds 1 and 15 differ only in the c3.v value passed to e, and both return Unit.
            1 -> {
                val receiver = p1 as c3.z_2
                val value = Unit
                (receiver as c3.k).e(c3.v.e, value)
                value
            }
            // Kinds 2 to 6 and 22 only check the argument's type and return Unit; a mismatched
            // type throws.
            2 -> {
                p1 as f3.l0_2
                Unit
            }
            3 -> {
                p1 as f3.l0_2
                Unit
            }
            4 -> {
                p1 as s2.o0_2
                Unit
            }
            5 -> {
                p1 as s2.o0_2
                Unit
            }
            6 -> {
                p1 as l3.y_2
                Unit
            }
            7 -> {
                val args = p1 as b1.a1_2
                val text = args.g.e
                // Only the low 32 bits of f are used: for f = 0x0000000200000007 the end offset is
                // 7.
                val end = (args.f and 0xffffffffL).toInt()
                // Start of the character before the cursor, or -1 when there is none.
                val start: Int
                if (end > 0) {
                    val breaker = q0.p0_2.r()
                    if (breaker == null) {
                        // Without a breaker this steps back one code point: for "ab" followed by a
                        // surrogate pair and end 4, start is 2, giving l3.e_2(2, 0).
                        start = Character.offsetByCodePoints(text, end, -1)
                    } else {
                        val breakStart = breaker.b(text, end - 1)
                        start = if (breakStart < 0) Character.offsetByCodePoints(text, end, -1) else breakStart
                    }
                } else {
                    start = -1
                }
                // At end 0 there is nothing before the offset, so the result is null.
                if (start != -1) l3.e_2(end - start, 0) else null
            }
            8 -> {
                val args = p1 as b1.a1_2
                val text = args.g.e
                val end = (args.f and 0xffffffffL).toInt()
                val next = q0.p0_2.n(end, text)
                // The range runs forward from end: end 3 and next 5 give l3.e_2(0, 2), and -1
                // gives null.
                if (next != -1) l3.e_2(0, next - end) else null
            }
            9 -> {
                // Kinds 9 and 11 measure back from end to the bound, and kinds 10 and 12 measure
                // forward; in kind 9, end 10 and bound 4 give l3.e_2(6, 0).
                val args = p1 as b1.a1_2
                val bound = args.e()
                if (bound != null) l3.e_2((args.f and 0xffffffffL).toInt() - bound.toInt(), 0) else null
            }
            10 -> {
                val args = p1 as b1.a1_2
                val bound = args.d()
                if (bound != null) l3.e_2(0, bound.toInt() - (args.f and 0xffffffffL).toInt()) else null
            }
            11 -> {
                val args = p1 as b1.a1_2
                val bound = args.c()
                if (bound != null) l3.e_2((args.f and 0xffffffffL).toInt() - bound.toInt(), 0) else null
            }
            12 -> {
                val args = p1 as b1.a1_2
                val bound = args.b()
                if (bound != null) l3.e_2(0, bound.toInt() - (args.f and 0xffffffffL).toInt()) else null
            }
            13 -> {
                // Expects the offset at index 0 and the orientation flag at index 1; a shorter
                // list or other types throw.
                val it = p1 as List<Any?>
                val isVertical = it[1] as Boolean
                val orientation = if (isVertical) {
                    d0.e1_2.Vertical
                } else {
                    d0.e1_2.Horizontal
                }
                val offset = it[0] as Float
                q0.q1_2(
                    orientation,
                    offset
                )
            }
            14 -> {
                val spanData = p1 as f3.e_2
                val span = spanData.a
                val items = if (span is LinkAnnotation) {
                    // A second item is added only when the annotation's styles object has at least
                    // one of a, b, c or d set; otherwise the span stands alone.
                    span.a()?.takeIf({ styles -> styles.a != null || styles.b != null || styles.c != null || styles.d != null })?.let({
                        val style = (spanData.a as LinkAnnotation).a()?.a ?: f3.g0_2()
                        arrayOf(spanData, f3.e_2(spanData.b, spanData.c, style))
                    })
                } else {
                    null
                } ?: arrayOf(spanData)

                items.toList()
            }
            15 -> {
                val receiver = p1 as c3.z_2
                val value = Unit
                (receiver as c3.k).e(c3.v.z, value)
                value
            }
            16 -> {
                val entry = p1 as qc.k
                i2.f_2.h(entry.a)
            }
            17 -> {
                val context = p1 as Context
                context.packageManager.queryIntentActivities(
                    Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0
                ).filter({ info ->
                    val activityInfo = info.activityInfo
                    // An activity is kept when it belongs to this app, or when it is exported and
                    // needs either no permission or one this context holds.
                    context.packageName == activityInfo.packageName ||
                            (activityInfo.exported && (activityInfo
                                .permission
                                ?.let({ permission -> context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED }) ?: true))
                })
            }
            18 -> {
                val items = p1 as List<Any?>
                val map = LinkedHashMap<String, Any?>()
                // An odd count throws before any entry is stored.
                if (items.size % 2 != 0) {
                    throw IllegalStateException("non-zero remainder")
                }
                // Entries are stored as alternating key and value.
                for (i in items.indices step 2) {
                    // A repeated key keeps its first position but takes the last value.
                    map[items[i] as String] = items[i + 1]
                }
                HtmlEditorState.fromSaverMap(map)
            }
            19 -> {
                val values = p1 as Map<String?, Any?>
                s1.f_2(values)
            }
            20 -> p1
            21 -> {
                // The lock is held while every observer runs in list order, and each observer
                // receives the same argument.
                synchronized(t1.l.c) {
                    val observers = t1.l.i as List<Any?>
                    val size = observers.size
                    for (i in 0 until size) {
                        (observers[i] as Function1<Any?, Any?>).invoke(p1)
                    }
                }
                Unit
            }
            22 -> {
                p1 as t1.j_2
                Unit
            }
            23 -> {
                // Unwraps one level only; a context that is not a ContextWrapper gives null.
                val context = p1 as Context
                (context as? ContextWrapper)?.baseContext
            }
            24 -> {
                val context = p1 as Context
                (context as? ContextWrapper)?.baseContext
            }
            25 -> {
                val builder = p1 as AnimBuilder
                builder.enter = 0
                builder.exit = 0
                Unit
            }
            26 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
            27 -> {
                p1 as s5.b_2
                w5.p_2()
            }
            28 -> {
                val entry = p1 as w5.x_2
                entry.g
            }
            else -> {
                val entry = p1 as w5.x_2
                // Only w5.y_2 entries produce a value, from their destination's a applied to its
                // c; other entries give null.
                if (entry is w5.y_2) {
                    val destination = entry.j
                    destination.a(destination.c)
                } else {
                    null
                }
            }
        }
    }
}
