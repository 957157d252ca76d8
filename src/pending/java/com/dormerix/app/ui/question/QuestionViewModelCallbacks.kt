/*
 * Maps each variant to one view-model call, casting value to the type that call needs, so a value
 * of the wrong type throws ClassCastException.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.VoteModel
import com.dormerix.app.ui.question.model.ListCategory

/**
 * Forwards screen events to [viewModel]; [variant] selects the event.
 */
class QuestionViewModelCallbacks(val viewModel: QuestionViewModel, val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> viewModel.setPreferredLanguage(value as String)
            // Scrolls only when the vote has a title; a null title makes this variant do nothing.
            1 -> (value as VoteModel).title?.let { title ->
                viewModel.scrollTo(title)
            }
            2 -> viewModel.onSearchIdeas(value as String)
            3 -> viewModel.onSelectCategory(value as ListCategory)
            4 -> viewModel.onPageCentered(value as Int, true)
            5 -> viewModel.onScrolledToPage(value as Int)
            else -> {
                viewModel.loadIdeasJob = null
            }
        }
    }
}
