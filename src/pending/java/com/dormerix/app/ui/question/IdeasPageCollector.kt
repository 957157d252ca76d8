/*
 * Turns one emitted result of paged ideas into view-model state. A failure is rethrown; otherwise
 * up to ten items are wrapped for the given category and page and a scroll target is picked. The
 * items, page state, loading flag, centered page and title are then published on the main
 * dispatcher. LoadIdeasAction creates one per load and passes it to the repository flow's collect,
 * so each emission replaces the whole item list rather than appending to it.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.ui.idea.ScrollToAnimation
import com.dormerix.app.ui.idea.ScrollToEvent
import com.dormerix.app.ui.question.model.AddIdeaItem
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.app.ui.question.model.QuestionPageState
import com.dormerix.app.ui.question.model.ScrollTo
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * pagerPosition is stored as pageCount in the published page state, not as the current page.
 */
class IdeasPageCollector(
    private val viewModel: QuestionViewModel,
    private val category: ListCategory,
    private val page: Int,
    private val scrollTo: ScrollTo,
    private val pagerPosition: Int?
) : FlowCollector<Result<List<Any>>> {
    override suspend fun emit(value: Result<List<Any>>) {
        if (value.isFailure) {
            // A failed result with no exception still throws, so nothing below runs, no state is
            // changed, and the caller's catch reports it.
            throw value.exceptionOrNull() ?: BaseException()
        }

        val items = value.getOrThrow()

        // Check if there more idea items after the paged collection.
        viewModel.hasMoreIdeas = items.size == 11

        // The eleventh item only signals a following page, so it is dropped here.
        val pagedItems = items.subList(0, min(10, items.size))

        // Create wrapped items structure, reflecting the page state.
        val wrappedItems = viewModel.wrap(
            items = pagedItems,
            category = category,
            page = page
        )

        // Provide scroll positioning information (-1 when no matching item exists).
        val scrollToEvent = when (scrollTo) {
            is ScrollTo.First -> ScrollToEvent(
                index = wrappedItems.indexOfFirst { it is IdeaModel || it is AddIdeaItem },
                animation = ScrollToAnimation.FromFirstIndex
            )
            is ScrollTo.Last -> ScrollToEvent(
                index = wrappedItems.indexOfLast { it is IdeaModel || it is AddIdeaItem },
                animation = ScrollToAnimation.FromLastIndex
            )
            is ScrollTo.Idea -> ScrollToEvent(
                index = wrappedItems.indexOfFirst { val idea = it as? IdeaModel ; idea?.id == null },
                animation = ScrollToAnimation.FromCurrentIndex
            )
            else -> null
        }

        // The state writes are switched to the main dispatcher because LoadIdeasAction collects
        // this flow on the IO dispatcher.
        withContext(Dispatchers.Main) {
            viewModel._items.value = wrappedItems

            // The range counts raw paged items, not wrapped ones: page 2 with ten items gives 20
            // until 30, and a four-item page 2 gives 20 until 24.
            viewModel._pageState.value = QuestionPageState(
                category = category,
                pageCount = pagerPosition,
                currentPage = page,
                pagedIdeasIndexRange = page * 10 until page * 10 + pagedItems.size
            )

            // Remove loading indicator.
            viewModel._isLoadingIdeas.value = false

            // This reads back the list just assigned, so an empty wrap result clears the pager
            // position and skips both scrolling and centering.
            if (viewModel._items.value.isEmpty()) {
                viewModel.currentPagerPosition = null

            } else {
                // An index of -1 is still posted here; only ScrollTo kinds that map to null skip
                // the event.
                if (scrollToEvent != null) {
                    viewModel._scrollToItemEvent.value = scrollToEvent
                }

                viewModel.onPageCentered(0)
            }

            viewModel.updateContentTitle()

            viewModel.prepareNextTutorial(
                delay = 250
            )
        }
    }
}
