/*
 * Starts loading one page of ideas for the question screen. It first clears the current list and
 * sets the loading state at once, then launches an IO job that picks the repository query from the
 * page state's category and collects its flow through IdeasPageCollector. The job is stored as
 * loadIdeasJob on the view model. Failures other than cancellation go to the error manager, and
 * the loading flag is reset however the job ends. Category and current page are read inside the
 * job, before IdeasPageCollector writes the new page state.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.app.ui.question.model.ScrollTo
import hd.a_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadIdeasAction(
    private val viewModel: QuestionViewModel,
    private val page: Int,
    private val scrollTo: ScrollTo
) {
    /**
     * This returns as soon as the job is launched and does not wait for the page to arrive. The
     * podium count must be taken before the list is emptied below, or it would always be zero.
     */
    suspend fun loadIdeas(scope: CoroutineScope) {
        // Count the ideas whose podium is set; it corrects the offset of the following Recent page.
        val pagedItemOffset = viewModel._items.value.count { (it as? IdeaModel)?.podium != null }

        // Prepare paged ideas state for next page loading.
        viewModel._items.value = mutableListOf()
        // The loading state is set before launching, so the UI shows it even before the IO job
        // starts running.
        viewModel._isLoadingIdeas.value = true
        viewModel._centeredItem.value = null
        viewModel.hasMoreIdeas = false
        viewModel.updateContentTitle()

        // Use a new job for collecting and outputing a new paged set of ideas.
        viewModel.loadIdeasJob = scope.launch(Dispatchers.IO) {
            try {
                // A missing question or current page throws IllegalStateException, which the
                // generic catch below reports to the error manager.
                val question = viewModel._question.value ?: throw IllegalStateException()

                // Get paged ideas.
                val category = viewModel._pageState.value.category
                val currentPage = viewModel._pageState.value.currentPage ?: throw IllegalStateException()
                // pageCount is passed through unchanged to IdeasPageCollector as its
                // pagerPosition.
                val pageCount = viewModel._pageState.value.pageCount

                // Offset for the Recent category, reduced by the counted ideas when moving to the following page.
                val next = if (page > 0 && currentPage == page - 1) {
                    // For example, moving from page 1 to page 2 with three podium ideas on screen
                    // gives 2 * 10 - 3 = 17. Page 0, or a jump to any page other than the next
                    // one, uses page * 10.
                    page * 10 - pagedItemOffset
                } else {
                    page * 10
                }

                // Create paged ideas items.
                val itemsFlow = when (category) {
                    is ListCategory.Categories -> viewModel.questionRepository.loadCategory(
                        question = question,
                        category = category.category.orEmpty(),
                        offset = page,
                        limit = 10
                    )
                    is ListCategory.Favorites -> viewModel.questionRepository.loadFavorites(
                        question = question,
                        offset = page,
                        limit = 10
                    )
                    is ListCategory.Recent -> viewModel.questionRepository.loadRecent(
                        question = question,
                        offset = next,
                        limit = 10
                    )
                    is ListCategory.Podium -> viewModel.questionRepository.loadMorePodium(
                        question = question,
                        offset = page,
                        limit = 10
                    )
                    is ListCategory.Random -> viewModel.questionRepository.loadRandom(
                        question = question,
                        limit = 10
                    )
                    is ListCategory.Search -> viewModel.questionRepository.searchIdeas(
                        question = question,
                        searchTerm = viewModel._searchText.value,
                        offset = page, // page position == offset
                        limit = 10
                    )
                }

                // Push paged ideas to UI.
                itemsFlow.collect(
                    collector = IdeasPageCollector(
                        viewModel = viewModel,
                        category = category,
                        page = page,
                        scrollTo = scrollTo,
                        pagerPosition = pageCount
                    )
                )

            } catch (e: CancellationException) {
                // Cancellation is only logged.
                a_2.a.g()
            } catch (e: Exception) {
                // This catch receives errors from the query and from collect, including the
                // exception IdeasPageCollector rethrows for a failed result.
                viewModel.errorManager.report(exception = e)
            }
        }.apply {
            // The handler runs on normal completion, cancellation or failure, so the flag is
            // cleared even when the collector never ran.
            invokeOnCompletion {
                // Reset loading indicator.
                viewModel._isLoadingIdeas.value = false
            }
        }
    }
}
