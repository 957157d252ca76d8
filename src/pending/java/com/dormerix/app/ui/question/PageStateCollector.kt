/*
 * Forwards every emitted value to the view model's command-state update with the current page
 * category, always passing mockQuestionIdeasLoaded as false.
 */
package com.dormerix.app.ui.question

import kotlinx.coroutines.flow.FlowCollector

class PageStateCollector<T>(
    private val viewModel: QuestionViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.updateCommandState(
            value = value,
            pageState = viewModel._pageState.value.category,
            mockQuestionIdeasLoaded = false
        )
    }
}
