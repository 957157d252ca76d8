/*
 * Runs one of four actions chosen by kind, using two captured values. Kinds 0 and 3 copy a filter
 * into the sheet state's mutableFilter, taken from a MutableState or from the page state. Kind 1
 * validates a vote, and kind 2 returns a question text.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.ui.question.VoteViewModel
import androidx.compose.runtime.MutableState

/**
 * No-argument callback over two captured values; [kind] selects what it does.
 */
class ExploreDeferredAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (first as FiltersBottomSheetState).mutableFilter.update((second as MutableState<*>).value as ExploreFilter)
                Unit
            }
            1 -> {
                (first as VoteViewModel).onValidateVoting(second as ExploreViewModel)
                Unit
            }
            // Uses the idea's question when the filter has none, and yields null if second is not
            // an IdeaModel.
            2 -> (first as ExplorePageState).filter.question?.question ?: (second as? IdeaModel)?.question
            else -> {
                (first as FiltersBottomSheetState).mutableFilter.update((second as ExplorePageState).filter)
                Unit
            }
        }
    }
}
