/*
 * Pushes and pops back-stack entries through a BottomSheetContentBinder state that must be
 * attached first, because reading state while _state is null throws IllegalStateException.
 * Subclasses supply createDestination and can limit popping through canPop.
 */
package app.navigation

import collections.SequenceWrapper

import flows.ValueFlow

import mapping.EntryMapper

import sequences.FilteredIterator
import sequences.SequenceOps

abstract class Navigator {
    var _state: BottomSheetContentBinder? = null
    val state: BottomSheetContentBinder
        get() = _state ?: error("You cannot access the Navigator's state until the Navigator is attached")

    var isAttached: Boolean = false
        set(value) { field = value }

    abstract fun createDestination(): QuestionListContent

    open fun resolveDestination(destination: QuestionListContent): QuestionListContent = destination

    open fun navigate(entries: List<HeaderInterceptor>, navOptions: IdeaPosterUpdateScope?) {
        // Each entry is mapped through EntryMapper with the nav options, null results are dropped,
        // and the rest are pushed in list order.
        val filtered = SequenceOps.filterNotNull(SequenceOps.map(SequenceWrapper(entries, 4), EntryMapper(this, navOptions)))
        val iterator = FilteredIterator(filtered)
        while (iterator.hasNext()) {
            val entry = iterator.next() as HeaderInterceptor
            state.push(entry)
        }
    }

    open fun popBackStack(popUpTo: HeaderInterceptor, savedState: Boolean) {
        val value = (state.backStack.flow as ValueFlow).value as List<*>
        check(value.contains(popUpTo)) {
            "popBackStack was called with $popUpTo which does not exist in back stack $value"
        }
        // Walks back from the top while canPop allows: for [A, B, C] with popUpTo B, it visits C,
        // then B, and pops B.
        val iterator = value.listIterator(value.size)
        var pre: HeaderInterceptor? = null
        while (canPop()) {
            pre = iterator.previous() as HeaderInterceptor
            if (pre == popUpTo) break
        }
        // If canPop is false at once, nothing is popped; if it turns false before popUpTo is
        // reached, the last entry visited is popped instead.
        pre?.let { state.pop(it, savedState) }
    }

    open fun canPop(): Boolean = true
}
