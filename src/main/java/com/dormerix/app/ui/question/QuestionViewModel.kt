/*
 * Backs the question screen. It loads a question, works out which list categories the question
 * offers, and loads ideas for the selected category ten at a time. The ideas go into one flat item
 * list, mixed with previous-page, next-page, add-idea and empty marker items. Every navigation
 * call (next or previous item or page, category or search change, refresh, language change) ends
 * in loadIdeas, which cancels the earlier load, fills the items and then recomputes the title, the
 * next tutorial and the centered item. The centered item drives the command state through a
 * collector started in init, and as a VotingListener the class updates votes in place and reorders
 * podium ideas by rank.
 */
package com.dormerix.app.ui.question

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.isCreationAllowed
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.extension.isTerminated
import com.dormerix.app.extension.longOrZero
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.VoteModel
import com.dormerix.app.model.VoteReorderAnimation
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.ui.idea.ScrollToAnimation
import com.dormerix.app.ui.idea.ScrollToEvent
import com.dormerix.app.ui.question.model.AddIdeaItem
import com.dormerix.app.ui.question.model.EmptyItem
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.app.ui.question.model.NextPageItem
import com.dormerix.app.ui.question.model.PrevPageItem
import com.dormerix.app.ui.question.model.QuestionPageState
import com.dormerix.app.ui.question.model.ScrollTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * Besides the flows, several plain fields (vote and creation flags, page flags, pager position)
 * are read by the list-building and command methods. loadQuestion sets them before its first
 * loadIdeas call, and later methods rely on that order.
 */
@KeepForKoin
class QuestionViewModel(
    private val appContext: Application,
    private val questionRepository: QuestionRepository,
    private val contentLocalization: ContentLocalization,
    private val localStorage: LocalStorage,
    private val tutorialManager: TutorialManager,
    private val errorManager: ErrorManager
) : ViewModel(), VotingListener {

    /**
     * Stays null until loadQuestion succeeds. While it is null, loadIdeas builds a bare
     * QuestionModel from questionId, and wrap never adds an empty item.
     */
    private val _question = MutableStateFlow<QuestionModel?>(null)
    val question: StateFlow<QuestionModel?> = _question.asStateFlow()

    /**
     * Holds IdeaModel objects mixed with marker items. A position in this list is the pager
     * position used by onPageCentered, scrollTo and the command state.
     */
    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = _items.asStateFlow()

    private val _isLoadingIdeas = MutableStateFlow(false)
    val isLoadingIdeas: StateFlow<Boolean> = _isLoadingIdeas.asStateFlow()

    private val _isLoadingQuestion = MutableStateFlow(false)
    val isLoadingQuestion: StateFlow<Boolean> = _isLoadingQuestion.asStateFlow()

    private val _language = MutableStateFlow<String?>(null)
    val language: StateFlow<String?> = _language.asStateFlow()

    /**
     * Starts on Podium with a null current page, so onNextPage does nothing until loadQuestion has
     * set page 0.
     */
    private val _pageState = MutableStateFlow(
        QuestionPageState(category = ListCategory.Podium, currentPage = null, pageCount = null, ideaIndices = null)
    )
    val pageState: StateFlow<QuestionPageState> = _pageState.asStateFlow()

    private val _listCategories = MutableStateFlow<List<ListCategory>>(emptyList())
    val listCategories: StateFlow<List<ListCategory>> = _listCategories.asStateFlow()

    private val _searchText = MutableStateFlow("")
    val searchText: StateFlow<String> = _searchText.asStateFlow()

    /**
     * Every new value reaches updateCommandState through the collector in init. Null resets the
     * commands to their defaults, and writing an item equal to the current one emits nothing
     * because a StateFlow skips equal values.
     */
    private val _centeredItem = MutableStateFlow<Any?>(null)
    val centeredItem: StateFlow<Any?> = _centeredItem.asStateFlow()

    private val _commandState = MutableStateFlow(IdeasNavigationCommandState())
    val commandState: StateFlow<IdeasNavigationCommandState> = _commandState.asStateFlow()

    /**
     * Holds a pending scroll request. onScrolledToPage clears it once the pager reports reaching
     * the requested position.
     */
    private val _scrollToItemEvent = MutableStateFlow<ScrollToEvent?>(null)
    val scrollToItemEvent: StateFlow<ScrollToEvent?> = _scrollToItemEvent.asStateFlow()

    private val _contentTitle = MutableStateFlow<String?>(null)
    val contentTitle: StateFlow<String?> = _contentTitle.asStateFlow()

    /**
     * Holds the last position passed to onPageCentered. While it is null, onNextItem and
     * onPreviousItem return at once and reorderItems leaves the centered item alone.
     */
    private var currentPagerPosition: Int? = null
    /**
     * Recomputed by every load from the size of the result. It decides whether wrap adds a
     * NextPageItem or a trailing AddIdeaItem, and it feeds the next-page commands and the titles.
     */
    private var hasMoreIdeas = false
    private var canVote = false
    private var canCreateIdea = false
    /**
     * Set only when creation is allowed and the question has zero votes. In that case the add-idea
     * item leads page 0 instead of following the last page.
     */
    private var creationFirstEnabled = false
    /**
     * Written by onEnterSearch so that onLeaveSearch can return to the same category. When it is
     * null, the first offered category is used.
     */
    private var previousListCategory: ListCategory? = null
    /**
     * Lets a newer load, a question load or a language change cancel the coroutine of the previous
     * loadIdeas call.
     */
    private var loadIdeasJob: Job? = null
    private var questionId = ""

    /**
     * Counts how often each tutorial key has been displayed while this ViewModel lives. Most
     * navigation tutorials are offered only while their count is zero.
     */
    private var sessionTutorials = HashMap<String, Int>()
    /**
     * Counts page changes made by a user gesture. The swipe tutorial is offered only while this
     * count is zero.
     */
    private var sessionSwipeCount = 0

    init {
        // The collector runs for the ViewModel's whole life. It reads the category at the moment
        // each item is emitted, so a category change alone does not refresh the commands until the
        // centered item changes.
        viewModelScope.launch(Dispatchers.IO) {
            _centeredItem.collect { item ->
                updateCommandState(item, _pageState.value.category)
            }
        }
    }

    fun displayedTutorial(tutorial: Tutorial) {
        // A missing key counts as 0, so the first display of a tutorial stores 1.
        sessionTutorials[tutorial.key] = sessionTutorials[tutorial.key].intOrZero() + 1
    }

    private fun hasCategoriesList() = _listCategories.value.any { it is ListCategory.Categories }
    private fun hasFavoritesList() = _listCategories.value.any { it is ListCategory.Favorites }
    private fun hasPodiumList() = listCategories.value.any { it is ListCategory.Podium }
    private fun hasRandomList() = _listCategories.value.any { it is ListCategory.Random }
    private fun hasRecentList() = _listCategories.value.any { it is ListCategory.Recent }
    private fun hasSearchList() = _listCategories.value.any { it is ListCategory.Search }

    /**
     * Follows the order of responseModes and ignores unknown modes. A repeated mode is added
     * twice. For example, modes RECENT and PODIUM on a terminated question that has categories
     * give Podium, Categories(null), Favorites. Without modes the list is Podium, then Recent only
     * while the question is open. Favorites is always appended last, so the result is never empty.
     */
    private fun listCategories(question: QuestionModel): List<ListCategory> = buildList {
        val isTerminated = question.isTerminated
        val responseModes = question.responseModes ?: emptyList()
        val hasCategories = question.categories?.isNotEmpty() == true
        val podium = ListCategory.Podium
        val recent = ListCategory.Recent

        if (responseModes.isNotEmpty()) {
            responseModes.forEach { mode ->
                when (mode) {
                    "PODIUM" -> add(podium)
                    "RANDOM" -> {
                        if (!isTerminated) {
                            add(ListCategory.Random)
                        }
                    }
                    "RECENT" -> {
                        if (!isTerminated) {
                            add(recent)
                        }
                    }
                }
            }
        } else {
            add(podium)
            if (!isTerminated) {
                add(recent)
            }
        }
        if (hasCategories) {
            // Categories(null) means the category list with no category chosen yet.
            // updateContentTitle gives it an empty title.
            add(ListCategory.Categories(null))
        }
        add(ListCategory.Favorites)
    }

    /**
     * Pages are zero-based with ten ideas each. scrollTo decides which scroll event, if any, is
     * posted once the page is in.
     */
    private fun loadIdeas(page: Int, scrollTo: ScrollTo? = null) {
        // Cancelling first keeps a slower, older load from overwriting the items of a newer page
        // or category.
        loadIdeasJob?.cancel()
        viewModelScope.launch {
            // The job is recorded from inside the coroutine, so it is only available for
            // cancelling once the coroutine has started running.
            loadIdeasJob = coroutineContext[Job]
            _isLoadingIdeas.value = true
            // Called while the loading flag is set, so the title is blanked for the duration of
            // the load.
            updateContentTitle()

            // The category and the question are read once here. A category change made during the
            // load takes effect only through cancelling this job.
            val category = _pageState.value.category
            val q = _question.value ?: QuestionModel(questionId)
            // The loaders read and write Room, which refuses the main thread.
            val ideas = withContext(Dispatchers.IO) { when (category) {
                // Each branch takes the first emission of the loader and turns a failure into an
                // empty list, so a failed load shows the same as an empty page.
                ListCategory.Favorites ->
                    questionRepository.loadFavorites(q, page, 10).first().getOrDefault(emptyList())
                is ListCategory.Categories ->
                    questionRepository.loadCategory(q, category.category.orEmpty(), page, 10).first().getOrDefault(emptyList())
                ListCategory.Podium ->
                    questionRepository.loadMorePodium(q, page, 10).first().getOrDefault(emptyList())
                // Random ignores the page number, so every call returns a fresh batch.
                ListCategory.Random ->
                    questionRepository.loadRandom(q, 10).first().getOrDefault(emptyList())
                // Recent takes an offset instead of a page number: page 2 asks for ideas from
                // offset 20.
                ListCategory.Recent ->
                    questionRepository.loadRecent(q, page * 10, 10).first().getOrDefault(emptyList())
                ListCategory.Search -> {
                    val term = _searchText.value
                    // An empty search term returns an empty list without calling the repository.
                    if (term.isEmpty()) emptyList() else questionRepository.searchIdeas(q, term, page, 10).first().getOrDefault(emptyList())
                }
            } }

            // More than ten results mark further pages. wrap then shows only the first ten.
            hasMoreIdeas = ideas.size > 10
            // currentPage changes only after the load, so the previous page number stays in place
            // while loading.
            _pageState.value = _pageState.value.copy(currentPage = page)
            _items.value = wrap(ideas, category, page)

            _isLoadingIdeas.value = false
            updateContentTitle()
            prepareNextTutorial()

            // the first idea follows the "previous page" item on every page but the first
            val firstIdeaIndex = if (page > 0) 1 else 0
            // With ScrollTo.Last the target is the last item, or 0 for an empty list. A null
            // scrollTo posts no event.
            when (scrollTo) {
                ScrollTo.First ->
                    _scrollToItemEvent.value =
                        ScrollToEvent(firstIdeaIndex, ScrollToAnimation.FromCurrentIndex)
                ScrollTo.Last ->
                    _scrollToItemEvent.value =
                        ScrollToEvent(_items.value.lastIndex.coerceAtLeast(0), ScrollToAnimation.FromCurrentIndex)
                else -> {
                }
            }
            // The first item is centered once the page is in; the pager reports no change while it
            // stays on the same page.
            if (_items.value.isNotEmpty()) onPageCentered(0)
        }
    }

    /**
     * Builds the pager list around the loaded ideas. For page 1 with 11 ideas outside Random the
     * result is PrevPageItem(0), ten ideas, NextPageItem(2). For page 0 with 3 ideas, creation
     * allowed and creationFirstEnabled false, the result is the three ideas followed by
     * AddIdeaItem(false).
     */
    private fun wrap(ideas: List<IdeaModel>, category: ListCategory, page: Int): List<Any> = buildList {
        if (page > 0) {
            add(PrevPageItem(page - 1))
        } else if (canCreateIdea && this@QuestionViewModel.creationFirstEnabled) {
            add(AddIdeaItem(true))
        }

        // Caps the page at ten ideas even when the loader returned more.
        addAll(ideas.subList(0, minOf(10, ideas.size)))

        if (hasMoreIdeas) {
            if (category == ListCategory.Random) {
                // Random gets its own label because its next page is another random batch, not the
                // following page.
                add(NextPageItem(page + 1, R.string.idea_load_random))
            } else {
                add(NextPageItem(page + 1))
            }
        } else if (canCreateIdea && !this@QuestionViewModel.creationFirstEnabled) {
            add(AddIdeaItem(false))
        }

        // The list can only be empty here when there are no ideas, no more pages and no creation.
        // An empty item is then added only for a terminated question; an open question leaves the
        // list empty.
        if (isEmpty()) {
            val q = _question.value
            if (q != null && q.isTerminated) {
                when (category) {
                    ListCategory.Favorites -> add(EmptyItem(R.string.favorite_ideas_empty))
                    ListCategory.Search -> add(EmptyItem(R.string.search_empty))
                    else -> add(EmptyItem(R.string.ideas_empty))
                }
            }
        }
    }

    /**
     * Cancels any ideas load and stores the id that the fallback model and setPreferredLanguage
     * use. On failure, onFailure receives the error message, or an empty string, and the earlier
     * question state is kept.
     */
    fun loadQuestion(questionId: String, onFailure: (String) -> Unit) {
        loadIdeasJob?.cancel()
        this.questionId = questionId

        viewModelScope.launch {
            _isLoadingQuestion.value = true
            // firstOrNull gives null when the repository flow completes without emitting, which
            // also ends in onFailure with an empty message.
            val result = questionRepository.loadQuestion(questionId, true).flowOn(Dispatchers.IO).firstOrNull()
            val q = result?.getOrNull()
            if (q == null) {
                _isLoadingQuestion.value = false
                onFailure(result?.exceptionOrNull()?.message.orEmpty())
                return@launch
            }

            _question.value = q
            canVote = !q.isTerminated
            canCreateIdea = q.isCreationAllowed
            // For example, an open question with creation allowed and 0 votes leads page 0 with an
            // AddIdeaItem; with 1 or more votes the add-idea item moves to the end of the last
            // page.
            creationFirstEnabled = canCreateIdea && q.votesCount == 0L

            _listCategories.value = listCategories(q)

            // listCategories always ends with Favorites, so the Podium fallback is only reached if
            // that list were empty.
            val activeCategory = _listCategories.value.firstOrNull()
                ?: ListCategory.Podium
            _pageState.value = QuestionPageState(
                category = activeCategory,
                currentPage = 0,
                pageCount = if (activeCategory == ListCategory.Podium) {
                    // Integer division: 25 votes give 2 and 9 votes give 0. Only the podium gets a
                    // page count.
                    q.votesCount.toInt() / 10
                } else {
                    null
                },
                ideaIndices = null
            )

            // The flag is cleared before loadIdeas so that prepareNextTutorial, which skips while
            // either flag is set, can run after the ideas arrive.
            _isLoadingQuestion.value = false
            loadIdeas(0, null)
        }
    }

    /**
     * Dismisses the navigation tutorial that matches the chosen category, resets to page 0,
     * empties the pager and starts a new load.
     */
    private fun selectCategory(category: ListCategory) {
        when (category) {
            is ListCategory.Podium ->
                tutorialManager.dismiss(Tutorial.questionNavigationPodiumTutorial)

            is ListCategory.Categories ->
                tutorialManager.dismiss(Tutorial.questionNavigationCategoryTutorial)

            ListCategory.Favorites ->
                tutorialManager.dismiss(Tutorial.questionNavigationFavoritesTutorial)

            ListCategory.Random ->
                tutorialManager.dismiss(Tutorial.questionNavigationRandomTutorial)

            ListCategory.Recent ->
                tutorialManager.dismiss(Tutorial.questionNavigationRecentTutorial)

            ListCategory.Search ->
                tutorialManager.dismiss(Tutorial.questionNavigationSearchTutorial)
        }

        val q = _question.value
        // Uses the same votes-divided-by-ten page count as loadQuestion.
        val maxPage = if (category == ListCategory.Podium && q != null) {
            q.votesCount.toInt() / 10
        } else {
            null
        }

        _pageState.value = QuestionPageState(
            category = category,
            currentPage = 0,
            pageCount = maxPage,
            ideaIndices = null
        )
        // Clearing the items empties the pager right away instead of showing the old category's
        // ideas during the load.
        _items.value = emptyList()
        loadIdeas(0, null)
    }

    /**
     * Pauses tutorials on every call. A swipe is counted only when the position actually changes
     * and the call comes from a user gesture. Out-of-range positions are still stored but center
     * nothing.
     */
    fun onPageCentered(position: Int, fromUserGesture: Boolean = false) {
        tutorialManager.pauseTutorials()

        if (position >= 0 && currentPagerPosition != position) {
            viewModelScope.launch(Dispatchers.IO) {
                if (fromUserGesture) {
                    sessionSwipeCount++
                }
            }
        }

        currentPagerPosition = position
        // An index outside the list, including -1, centers null, which resets the command state.
        if (position in _items.value.indices) {
            _centeredItem.value = _items.value[position]
        } else {
            _centeredItem.value = null
        }
    }

    fun onScrollStarts() {
    }

    fun onScrollEnds() {
        // Runs a new tutorial check once scrolling stops.
        prepareNextTutorial()
    }

    /**
     * Derives the button state from where the centered item sits. For example, with 12 items, the
     * centered one at index 11 and no more ideas, next, next-page and next-page visibility are all
     * off. indexOf gives -1 for an item that is no longer in the list; it then does not count as
     * first or last.
     */
    private fun updateCommandState(
        centeredItem: Any?,
        category: ListCategory,
        isChangingVote: Boolean = false
    ) {
        if (centeredItem == null) {
            _commandState.value = IdeasNavigationCommandState()
            return
        }

        val page = pageState.value.currentPage.intOrZero()
        val currentIdeaPosition = _items.value.indexOf(centeredItem)
        // Only index 0 of page 0 counts as first. That position disables previous-page and shows
        // refresh, which Random and Recent show everywhere.
        val isFirstItem = currentIdeaPosition == 0 && page == 0
        val canRandomize =
            isFirstItem || category == ListCategory.Random || category == ListCategory.Recent
        val canPrev = hasMoreIdeas ||
                (currentIdeaPosition != _items.value.size - 1)
        val canNext = currentIdeaPosition != _items.value.size - 1 ||
                hasMoreIdeas

        _commandState.value =
            IdeasNavigationCommandState(
                showRefresh = canRandomize,
                prevEnabled = true,
                nextEnabled = canPrev,
                prevPageEnabled = !isFirstItem,
                nextPageEnabled = canNext,
                prevPageVisible = true,
                nextPageVisible =
                    category != ListCategory.Random && (currentIdeaPosition !=
                            _items.value.size - 1 || hasMoreIdeas),
                voteEnabled =
                    centeredItem is IdeaModel &&
                            canVote,
                isChangingVote = isChangingVote,
                myVote =
                    (centeredItem as? IdeaModel)
                        ?.myVote
                        ?.description
            )
    }

    /**
     * Returns a reordered copy and leaves the input list untouched. The moved idea takes its new
     * rank and the ideas between the two ranks shift by one. For example, from old rank 2 to new
     * rank 5, the ideas ranked 3, 4 and 5 become 2, 3 and 4. From 5 to 2, the ideas ranked 2, 3
     * and 4 become 3, 4 and 5. Equal ranks only copy the idea.
     */
    private fun apply(
        list: List<Any>,
        ideaId: String,
        vote: VoteModel
    ): List<Any> {
        val items = list.toMutableList()
        // This is -1 when the idea is not in the list; the list then comes back unchanged.
        val ideaPosition = items.indexOfFirst { (it as? IdeaModel)?.id == ideaId }
        val idea = items.getOrNull(ideaPosition) as? IdeaModel ?: return items

        val newRank = vote.downVotes
        val oldRank = vote.upVotes

        items[ideaPosition] = idea.copy(rank = newRank)

        // shift the ideas ranked between the old and the new rank
        when {
            oldRank < newRank -> {
                items.indices.forEach { index ->
                    val item = items[index] as? IdeaModel ?: return@forEach
                    if (item.id == ideaId) return@forEach
                    val rank = item.rank
                    if (rank > oldRank && rank <= newRank) {
                        items[index] = item.copy(rank = rank - 1)
                    }
                }
            }

            oldRank > newRank -> {
                items.indices.forEach { index ->
                    val item = items[index] as? IdeaModel ?: return@forEach
                    if (item.id == ideaId) return@forEach
                    val rank = item.rank
                    if (rank >= newRank && rank < oldRank) {
                        items[index] = item.copy(rank = rank + 1)
                    }
                }
            }
        }

        // compareIdeaIndex gives 0 whenever a marker item is involved, so only pairs of ideas are
        // ordered by rank.
        items.sortWith { x, y -> compareIdeaIndex(x, y) }
        return items
    }

    private fun scrollToItem(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _scrollToItemEvent.value =
                ScrollToEvent(position, ScrollToAnimation.FromCurrentIndex)
        }
    }

    /**
     * Sets myVote on the idea object inside the list. That change does not emit the items flow, so
     * the command state is recomputed here directly. After half a second, Random and Recent move
     * on to the next item unless the last one is centered, and the title is refreshed.
     */
    override fun onVoteSuccess(ideaId: String, vote: VoteModel) {
        val idea = _items.value.filterIsInstance<IdeaModel>()
            .firstOrNull { it.id == ideaId }
        idea?.myVote = vote

        (_centeredItem.value as? IdeaModel)?.myVote = vote

        updateCommandState(_centeredItem.value, _pageState.value.category)

        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            val position = currentPagerPosition
            if (position != null) {
                val category = _pageState.value.category
                if ((category == ListCategory.Random || category == ListCategory.Recent) &&
                    position < items.value.size - 1
                ) {
                    scrollToItem(position + 1)
                }
            }
            updateContentTitle()
        }
    }

    /**
     * Returns move animations on the podium only. It reorders a copy with apply, pairs each idea's
     * new index with its index in the unchanged list, and keeps only the ideas that moved. For
     * example, an idea moving from 1 to 3 yields (id, 1, 3), while the ideas at 2 and 3 yield
     * moves to 1 and 2.
     */
    override fun diff(ideaId: String, vote: VoteModel): List<VoteReorderAnimation> =
        if (pageState.value.category == ListCategory.Podium) {
            val items = _items.value
            apply(items, ideaId, vote)
                .mapIndexed { index, item -> index to (item as? IdeaModel) }
                .filter { (_, idea) -> idea != null }
                .map { (index, idea) ->
                    idea!!.id to index
                }
                .map { (ideaId, newIndex) ->
                    val oldIndex = items
                        .indices
                        .firstOrNull { (items[it] as? IdeaModel)?.id == ideaId }
                        ?: -1
                    Triple(ideaId, oldIndex, newIndex)
                }
                .filter { (_, old, new) -> old != new }
                .map { (ideaId, old, new) ->
                    VoteReorderAnimation(ideaId, old, new)
                }
        } else {
            emptyList()
        }

    /**
     * Hands the voting side reorderItems only while the podium is shown. Elsewhere it returns null
     * and the list keeps its order.
     */
    override fun reorderMethod(): ((String, VoteModel) -> Unit)? =
        if (_pageState.value.category == ListCategory.Podium) {
            { ideaId, vote ->
                reorderItems(ideaId, vote)
            }
        } else {
            null
        }

    /**
     * Reissues the commands with isChangingVote set. The next change of the centered item
     * recomputes them without that flag through the init collector. With nothing centered the call
     * does nothing beyond the dismissal.
     */
    fun onChangeVote() {
        tutorialManager.dismiss(
            Tutorial.ideaChangeVoteTutorial
        )
        val ideaItem =
            when (val current = _centeredItem.value) {
                null -> return
                else -> current
            }
        updateCommandState(
            ideaItem,
            _pageState.value.category,
            isChangingVote = true
        )
    }

    /**
     * Keeps the pager position and recenters whatever item now sits there after the reorder. The
     * position is clamped to the new list bounds.
     */
    private fun reorderItems(ideaId: String, vote: VoteModel) {
        _items.value = apply(_items.value, ideaId, vote)
        currentPagerPosition?.let { position ->
            val adjustedPos = position.coerceIn(0, _items.value.size - 1)
            _centeredItem.value = _items.value[adjustedPos]
            updateCommandState(_centeredItem.value, _pageState.value.category)
        }
    }

    /**
     * Returns the first tutorial in this priority order that passes shouldDisplay for the centered
     * item, or null when tutorials are switched off.
     */
    private suspend fun nextTutorial(): Tutorial? {
        if (!tutorialManager.tutorialsEnabled.value) return null

        val currentIdea = _centeredItem.value
        return listOf(
            Tutorial.ideaSwipedTutorial,
            Tutorial.ideaVoteTutorial,
            Tutorial.ideaWeightedVoteTutorial,
            Tutorial.ideaChangeVoteTutorial,
            Tutorial.questionAddIdeaTutorial,
            Tutorial.questionNavigationPodiumTutorial,
            Tutorial.questionNavigationSearchTutorial,
            Tutorial.questionNavigationRecentTutorial,
            Tutorial.questionNavigationRandomTutorial,
            Tutorial.questionNavigationCategoryTutorial,
            Tutorial.questionNavigationFavoritesTutorial,
            Tutorial.questionNextPageTutorial
        ).firstOrNull { tutorial ->
            shouldDisplay(currentIdea, tutorial)
        }
    }

    /**
     * A dismissed tutorial is never offered. The remaining rules combine counters persisted in
     * localStorage with the per-session counts in sessionTutorials. ideasCount is read from the
     * question's votesCount.
     */
    private suspend fun shouldDisplay(item: Any?, tutorial: Tutorial): Boolean {
        val ideasCount = question.value?.votesCount.longOrZero()
        // ideas the user has not voted on yet
        val unvotedCount = ideasCount - question.value?.myVotedCount.longOrZero()

        if (!tutorialManager.isNotDismissed(tutorial)) return false

        val key = tutorial.key
        return when (key) {
            Tutorial.ideaSwipedTutorial.key ->
                item is IdeaModel && sessionSwipeCount == 0

            Tutorial.ideaVoteTutorial.key -> {
                val votedCount = localStorage.getInt("com.dormerix.app.storage_idea_voted_count", 0)
                // Offered only while no vote has ever been recorded, the question is open and the
                // centered idea has no vote of its own.
                item is IdeaModel && votedCount == 0 && canVote && item.myVote == null
            }

            Tutorial.ideaWeightedVoteTutorial.key -> {
                val weightedVoteCount =
                    localStorage.getInt("com.dormerix.app.storage_idea_weighted_vote_count", 0)
                item is IdeaModel && weightedVoteCount == 0 && canVote && item.myVote == null
            }

            Tutorial.ideaChangeVoteTutorial.key -> {
                val voteChanged = localStorage.getBoolean("com.dormerix.app.storage_idea_change_vote", false)
                // Offered only on an idea that already carries the user's vote, while no vote
                // change has ever been stored and before its first display this session.
                item is IdeaModel && !voteChanged && canVote && item.myVote != null &&
                        sessionTutorials[key].intOrZero() == 0
            }

            Tutorial.questionAddIdeaTutorial.key -> {
                val addIdeaOpened = localStorage.getInt("com.dormerix.app.storage_add_idea_opened", 0)
                // Offered only while the add-idea marker is centered and creation is allowed.
                item is AddIdeaItem && addIdeaOpened == 0 && question.value?.isCreationAllowed == true
            }

            Tutorial.questionNavigationPodiumTutorial.key ->
                hasPodiumList() && canVote && sessionTutorials[key].intOrZero() == 0 && ideasCount > 0L

            Tutorial.questionNavigationRecentTutorial.key ->
                hasRecentList() && sessionTutorials[key].intOrZero() == 0 && unvotedCount > 0L

            Tutorial.questionNavigationRandomTutorial.key ->
                hasRandomList() && sessionTutorials[key].intOrZero() == 0 && unvotedCount > 0L

            Tutorial.questionNavigationCategoryTutorial.key ->
                hasCategoriesList() && sessionTutorials[key].intOrZero() == 0 && ideasCount > 0L

            Tutorial.questionNavigationFavoritesTutorial.key ->
                hasFavoritesList() && sessionTutorials[key].intOrZero() == 0 && ideasCount > 0L

            Tutorial.questionNavigationSearchTutorial.key ->
                hasSearchList() && sessionTutorials[key].intOrZero() == 0 && ideasCount > 0L

            // Offered only while the next-page marker is centered.
            Tutorial.questionNextPageTutorial.key ->
                item is NextPageItem && sessionTutorials[key].intOrZero() == 0

            else -> false
        }
    }

    /**
     * Does nothing while the question or the ideas are loading. Otherwise it waits, 50 ms by
     * default, and checks the rules against the item centered at that moment.
     */
    private fun prepareNextTutorial(delayMillis: Long = 50L) {
        if (!isLoadingQuestion.value && !isLoadingIdeas.value) {
            viewModelScope.launch(Dispatchers.IO) {
                delay(delayMillis)
                nextTutorial()?.let { tutorialManager.prepareTutorial(it, null) }
            }
        }
    }

    /**
     * At the last position with more ideas available this moves to the next page. Otherwise it
     * scrolls one forward, clamped: with 12 items at position 11 and no more ideas, the target
     * stays 11.
     */
    fun onNextItem() {
        val pos = currentPagerPosition ?: return
        if (pos == _items.value.size - 1 && hasMoreIdeas) {
            onNextPage()
            return
        }
        // Nothing is scrolled while the list is empty, as coerceIn throws on the empty range 0 until 0.
        if (_items.value.isEmpty()) return
        val target = (pos + 1).coerceIn(0 until _items.value.size)
        scrollToItem(target)
    }

    /**
     * Without more ideas this only jumps to the last item. Random reloads page 0, which returns a
     * new batch.
     */
    fun onNextPage() {
        tutorialManager.dismiss(Tutorial.questionNextPageTutorial)
        // currentPage is null only before the first question load.
        if (_pageState.value.currentPage == null) return
        if (!hasMoreIdeas) {
            val last = (_items.value.size - 1).coerceAtLeast(0)
            if (_items.value.isNotEmpty()) scrollToItem(last)
            return
        }
        if (_pageState.value.category == ListCategory.Random) {
            loadIdeas(0, ScrollTo.First)
        } else {
            loadIdeas(_pageState.value.currentPage.intOrZero() + 1, ScrollTo.First)
        }
    }

    /**
     * At position 0 of a later page this moves to the previous page. Otherwise it scrolls one
     * back, clamped at 0.
     */
    fun onPreviousItem() {
        val pos = currentPagerPosition ?: return
        if (pos == 0 && _pageState.value.currentPage.intOrZero() > 0) {
            onPreviousPage()
            return
        }
        if (_items.value.isEmpty()) return
        val target = (pos - 1).coerceIn(0 until _items.value.size)
        scrollToItem(target)
    }

    /**
     * Loads the previous page and scrolls to its last item. On page 0 it scrolls back to the top
     * instead.
     */
    fun onPreviousPage() {
        if (_pageState.value.currentPage.intOrZero() > 0) {
            loadIdeas(_pageState.value.currentPage!! - 1, ScrollTo.Last)
        } else {
            scrollToItem(0)
        }
    }

    /**
     * The rank difference gives ascending rank order. Markers compare equal to everything.
     */
    private fun compareIdeaIndex(model1: Any?, model2: Any?): Int {
        if (model1 is IdeaModel && model2 is IdeaModel) {
            return model1.rank - model2.rank
        }
        return 0
    }

    /**
     * The first form needs a total and a page: 25 ideas give 25 / 10 + 1 = 3 pages, and page 1
     * reads "2 / 3". A single page gives null. Without a total, it formats the one-based
     * ideaIndices range, for example "1 - 10+" when more ideas follow.
     */
    private fun defaultPaginationTitle(
        pageState: QuestionPageState,
        totalIdeas: Long?
    ): String? {
        if (totalIdeas != null && pageState.currentPage != null) {
            val pageCount = ((totalIdeas / 10).toInt()) + 1
            return if (pageCount == 1) {
                null
            } else {
                appContext.getString(
                    R.string.question_header_title_page,
                    "${pageState.currentPage!! + 1} / $pageCount"
                )
            }
        }

        pageState.ideaIndices?.let { indices ->
            val rangeString = buildString {
                append(indices.first + 1)
                append(" - ")
                append(indices.last + 1)
                if (hasMoreIdeas) {
                    append("+")
                }
            }
            return appContext.getString(R.string.question_header_title_range, rangeString)
        }
        return null
    }

    /**
     * Runs in its own coroutine and reads the state at the time it runs. The title is null while
     * there is no question or while ideas are loading. Otherwise the category's title and its
     * optional subtitle are joined on two lines.
     */
    fun updateContentTitle() {
        viewModelScope.launch {
            val question = _question.value ?: run {
                _contentTitle.value = null
                return@launch
            }

            val votesCount = question.votesCount
            val myVotedCount = question.myVotedCount

            if (_isLoadingIdeas.value) {
                _contentTitle.value = null
                return@launch
            }

            // Only ideas are counted, not the marker items.
            val ideasCount = _items.value.count { it is IdeaModel }

            val currentPageState = _pageState.value
            val (title, subTitle) = when (val category = currentPageState.category) {
                ListCategory.Podium -> {
                    val title =
                        if (!question.isTerminated) {
                            appContext.getString(R.string.question_header_status_of_votes)
                        } else {
                            appContext.getString(R.string.question_ended)
                        }
                    val paginationTitle =
                        if (currentPageState.currentPage.intOrZero() > 0 || hasMoreIdeas) {
                            defaultPaginationTitle(currentPageState, votesCount)
                        } else {
                            null
                        }
                    title to paginationTitle
                }

                ListCategory.Favorites -> {
                    val title =
                        appContext.getString(R.string.ideas_extra_header) +
                                " " +
                                "$myVotedCount"
                    // Favorites paginates over the user's voted count instead of the total vote
                    // count.
                    val idx = defaultPaginationTitle(currentPageState, myVotedCount)
                    title to idx
                }

                is ListCategory.Categories -> {
                    val cat = category.category
                    if (cat != null) {
                        val title = appContext.getString(R.string.question_idea_category, cat)
                        // Categories passes no total, so only the ideaIndices range form can
                        // apply.
                        val page = defaultPaginationTitle(currentPageState, null)
                        title to page
                    } else {
                        // With no category chosen both parts are null, and the title becomes an
                        // empty string rather than null.
                        null to null
                    }
                }

                ListCategory.Recent -> {
                    val title =
                        if (myVotedCount < votesCount) {
                            appContext.getString(R.string.question_vote_all_ideas) +
                                    "\n" +
                                    appContext.getString(
                                        R.string.question_idea_votes_left,
                                        votesCount - myVotedCount
                                    )
                        } else if (votesCount > 0) {
                            appContext.getString(R.string.question_thank_you_for_voting)
                        } else {
                            appContext.getString(R.string.ideas_empty)
                        }
                    title to null
                }

                ListCategory.Random -> {
                    val title =
                        if (myVotedCount < votesCount) {
                            appContext.getString(R.string.question_vote_random_ideas) +
                                    "\n" +
                                    appContext.getString(
                                        R.string.question_idea_votes_left,
                                        votesCount - myVotedCount
                                    )
                        } else if (votesCount > 0) {
                            appContext.getString(R.string.question_thank_you_for_voting)
                        } else {
                            appContext.getString(R.string.ideas_empty)
                        }
                    title to null
                }

                ListCategory.Search -> {
                    val title = when {
                        _searchText.value.isEmpty() -> {
                            null
                        }

                        ideasCount == 0 -> {
                            appContext.getString(R.string.search_empty)
                        }

                        ideasCount == 1 -> {
                            appContext.getString(R.string.search_idea_found)
                        }

                        // When more ideas follow, the count shown is the page size of 10, not the
                        // number of matches.
                        hasMoreIdeas -> {
                            appContext.getString(R.string.search_ideas_found_list, 10)
                        }

                        else -> {
                            appContext.getString(R.string.search_ideas_found, ideasCount)
                        }
                    }

                    title to null
                }
            }

            // When both parts are null this produces an empty string.
            _contentTitle.value = buildString {
                title?.let(::append)
                subTitle?.let {
                    appendLine()
                    append(it)
                }
            }
        }
    }

    /**
     * Switches to Search directly, without selectCategory, so no tutorial is dismissed and the old
     * items stay visible until the search results arrive.
     */
    fun onSearchIdeas(query: String) {
        _searchText.value = query
        _pageState.value = QuestionPageState(
            category = ListCategory.Search,
            currentPage = 0,
            pageCount = null,
            ideaIndices = null
        )
        loadIdeas(0, null)
    }

    fun refresh() {
        // Reloads the current page scrolled to its first idea. In Random this returns a new batch.
        loadIdeas(_pageState.value.currentPage.intOrZero(), ScrollTo.First)
    }

    fun onEnterSearch() {
        // Remembers the category so onLeaveSearch can return to it.
        previousListCategory = _pageState.value.category
        onSelectCategory(ListCategory.Search)
    }

    fun onLeaveSearch() {
        // Without a remembered category, this falls back to the first offered category.
        onSelectCategory(previousListCategory ?: listCategories.value.first())
    }

    fun onSelectCategory(category: ListCategory) {
        selectCategory(category)
    }

    /**
     * Posts a scroll event only for an idea present on the current page. An unknown id does
     * nothing.
     */
    fun scrollTo(ideaId: String) {
        val index = _items.value.indexOfFirst { it is IdeaModel && it.id == ideaId }
        if (index >= 0 && _items.value[index] is IdeaModel) {
            _scrollToItemEvent.value =
                ScrollToEvent(index, ScrollToAnimation.FromCurrentIndex)
        }
    }

    /**
     * Cancels any load, stores the language and reloads the question with the second argument
     * false. If that reload fails, the old question is kept. Either way the current page is then
     * reloaded.
     */
    fun setPreferredLanguage(language: String) {
        loadIdeasJob?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            contentLocalization.setPreferredLanguage(language)
            _language.value = language
            val result = questionRepository.loadQuestion(
                questionId,
                false
            ).firstOrNull()
            result?.getOrNull()?.let {
                _question.value = it
            }
            loadIdeas(pageState.value.currentPage.intOrZero(), null)
        }
    }

    /**
     * The event is cleared only when the pager reaches its target. Any other position leaves the
     * request pending.
     */
    fun onScrolledToPage(position: Int) {
        val event = _scrollToItemEvent.value
        if (event != null && position == event.position) {
            viewModelScope.launch(Dispatchers.IO) {
                _scrollToItemEvent.value = null
            }
        }
    }
}
