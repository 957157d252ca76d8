/*
 * Coroutine body that works out the page label for the current item and writes it to the shared
 * MutableState. When the item is an IdeaModel and the page state has a range, it writes a position
 * over total string. Otherwise it writes null. create copies the captured values into a new
 * instance and stores the coroutine scope on it. invoke makes that copy and runs invokeSuspend on
 * it at once, so each launch works on its own instance.
 */
package com.dormerix.app.ui.explore

import c7.u
import com.dormerix.app.model.IdeaModel
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

@va.e_2(c = "com.dormerix.app.ui.explore.ExploreScreenKt\$ExploreItemsList\$1\$1\$1",
    f = "ExploreScreen.kt",l = [],m = "invokeSuspend")
internal class ExploreItemsListPageLabel(
    private val item: Any?,
    private val pageState: ExplorePageState,
    private val items: List<Any?>,
    private val text: MutableState<String?>,
    completion: Continuation<Any?>?,
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    private var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val continuation = ExploreItemsListPageLabel(item, pageState, items,
            text, completion as Continuation<Any?>?)
        continuation.scope = value
        return continuation
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<in Unit>): Any? {
        return (create(p1, p2)
                as ExploreItemsListPageLabel).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        u.c0(result)
        val coroutineScope = scope as CoroutineScope
        val current = item
        val label = text
        if (current is IdeaModel) {
            val state = pageState
            val range = state.range
            if (range != null) {
                // Only IdeaModel entries count toward the position, so other kinds of items in the
                // list do not shift the number.
                val ideas = ArrayList<Any?>()
                for (element in items) {
                    if (element is IdeaModel) {
                        ideas.add(element)
                    }
                }
                // indexOf uses equals and returns the first match. A missing item gives -1, and
                // the label then shows range.d itself. For example, range.d 10, position 4,
                // range.e 29 and no more pages give "15 / 30".
                val position = ideas.indexOf(current)
                // Position of the idea within the loaded range, e.g. "3 / 20+"
                val s = StringBuilder().append(range.d + position + 1)
                    .append(" / ").append(range.e + 1)
                    .append(if (state.hasMore) "+" else "").toString()
                label.value = s
            } else {
                // A missing range clears the label instead of leaving the previous one shown.
                label.value = null
            }
        } else {
            label.value = null
        }
        return Unit
    }
}
