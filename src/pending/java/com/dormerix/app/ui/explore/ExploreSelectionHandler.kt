/*
 * Handles one value per call, with the branch chosen by kind: setting a content language, applying
 * a chosen filter, or starting a vote on the selected idea. Both filter branches first hand the
 * filter on, then clear the sheet state's mutableFilter with null.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.ui.question.VoteViewModel
import com.dormerix.app.ui.question.VotingDirection
import androidx.compose.runtime.MutableState
import scopes.ContextScope
import kotlinx.coroutines.launch

/**
 * One-argument callback over two captured values; [kind] selects what it does.
 */
class ExploreSelectionHandler(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first as ContextScope
                val localization = second as ContentLocalization
                val lang = p1 as String
                // setLanguage runs in a launched coroutine, so invoke returns before the language
                // changes.
                scope.launch(block = { localization.setLanguage(lang) })
            }
            1 -> {
                val state = first as FiltersBottomSheetState
                val filterState = second as MutableState<ExploreFilter?>
                val filter = p1 as ExploreFilter
                filterState.value = filter
                state.mutableFilter.update(null)
            }
            2 -> {
                val onChange = first as (ExploreFilter) -> Unit
                val state = second as FiltersBottomSheetState
                val filter = p1 as ExploreFilter
                // The callback receives the filter before the sheet's copy is cleared.
                onChange(filter)
                state.mutableFilter.update(null)
            }
            else -> {
                val selected = first as MutableState<*>
                val viewModel = second as VoteViewModel
                val direction = p1 as VotingDirection
                val idea = selected.value as? IdeaModel
                // Does nothing when nothing is selected or the selection is not an IdeaModel.
                if (idea != null) {
                    viewModel.onStartVoting(idea.id, direction)
                }
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
