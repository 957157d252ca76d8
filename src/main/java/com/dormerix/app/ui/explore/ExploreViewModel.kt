/*
 * Drives an explore screen that pages through another user's ideas for one story, ten ideas per
 * page, and exposes the results as state flows for the UI. load fetches the story's questions and
 * the other user in parallel, then requests page 0. loadIdeas is the only path that fetches a
 * page: it builds the item list with optional previous and next page markers and picks an item to
 * scroll to. Changes of the centered item are collected in init and turned into commandState,
 * which enables navigation and voting. restore refills the flows from saved values without any
 * request.
 */
package com.dormerix.app.ui.explore

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.extension.isVoteAllowed
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.model.VoteReorderAnimation
import com.dormerix.app.repository.ExploreRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.UserRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.repository.model.ExploreQuestionFilter
import com.dormerix.app.ui.idea.ScrollToAnimation
import com.dormerix.app.ui.idea.ScrollToEvent
import com.dormerix.app.ui.question.VotingListener
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState
import com.dormerix.app.ui.question.model.NextPageItem
import com.dormerix.app.ui.question.model.PrevPageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import kotlin.math.min

@KeepForKoin
class ExploreViewModel(
  private val appContext: Application,
  private val exploreRepository: ExploreRepository,
  private val localStorage: LocalStorage,
  private val userRepository: UserRepository,
  private val errorManager: ErrorManager,
  private val tutorialManager: TutorialManager,
) : ViewModel(), VotingListener {
  /**
   * Set by load; while it is null, loadIdeas pushes an error and fetches nothing.
   */
  private var storyId: String? = null

  private val _againstUser = MutableStateFlow<UserModel?>(null)
  val againstUser = _againstUser.asStateFlow()

  /**
   * Stays null until the question request in load succeeds or restore supplies a list.
   */
  private val _questions = MutableStateFlow<List<QuestionModel>?>(null)
  var questions = _questions.asStateFlow()

  /**
   * Mixed list of IdeaModel, PrevPageItem and NextPageItem in display order; its indexes are the
   * pager positions used by onPageCentered and the scroll events.
   */
  private val _items = MutableStateFlow<List<Any>>(listOf())
  val items = _items.asStateFlow()

  private val _isLoading = MutableStateFlow(false)
  val isLoading = _isLoading.asStateFlow()

  private val _isLoadingIdeas = MutableStateFlow(false)
  val isLoadingIdeas = _isLoadingIdeas.asStateFlow()

  /**
   * A null page means no page has been requested yet; range holds the absolute indexes of the
   * shown ideas and is null while a page loads.
   */
  private val _pageState = MutableStateFlow(
    ExplorePageState(
      filter = ExploreFilter(),
      page = null,
      range = null,
      hasMore = false
    )
  )
  val pageState = _pageState.asStateFlow()

  private val _commandState = MutableStateFlow(IdeasNavigationCommandState())
  val commandState = _commandState.asStateFlow()

  private val _centeredItem = MutableStateFlow<Any?>(null)
  val centeredItem = _centeredItem.asStateFlow()

  private val _scrollToItemEvent = MutableStateFlow<ScrollToEvent?>(null)
  val scrollToItemEvent = _scrollToItemEvent.asStateFlow()

  /**
   * Last index reported to onPageCentered; while it is null, onNextItem and onPreviousItem do
   * nothing.
   */
  private var currentPagerPosition: Int? = null

  /**
   * Each loadIdeas call increments this; a request whose captured value no longer matches is stale
   * and does not publish items, page state or the loading flag.
   */
  private var loadGeneration = 0

  /**
   * SupervisorJob keeps a failing child from cancelling its siblings.
   */
  private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  init {
    // Recomputes commands whenever the centered item changes, for as long as viewModelScope lives.
    viewModelScope.launch {
      _centeredItem.collect { updateCommandState(it) }
    }
  }

  fun load(storyId: String, userId: String) {
    _isLoading.value = true
    this.storyId = storyId
    scope.launch {
      try {
        localStorage.incrementInt("com.dormerix.app.storage_explore_user_opened")
        // The questions and the user load concurrently, and a failure in one is pushed without
        // stopping the other.
        val previousPageJob = scope.launch {
          try {
            _questions.value = exploreRepository.loadExploreQuestions(userId, storyId).getOrThrow()
          } catch (e: Exception) {
            errorManager.push(error = e)
          }
        }
        val userJob = scope.launch {
          val result = userRepository.loadUserSync(userId)
          val user = result.getOrNull()
          if (result.isSuccess && user != null) {
            _againstUser.value = user
          } else {
            // A successful result that holds a null user is reported with a plain BaseException.
            errorManager.push(error = result.exceptionOrNull() ?: BaseException())
          }
        }

        // Both jobs must finish first because loadIdeas reads the other user's id; if the user
        // failed, loadIdeas throws IllegalStateException, which is pushed as a 500.
        previousPageJob.join()
        userJob.join()
        _isLoading.value = false
        loadIdeas(ExploreFilter(), 0)
      } catch (e: Exception) {
        errorManager.push(error = e)
      }
    }
  }

  /**
   * Votes on this screen never reorder the list, so no animations are produced.
   */
  override fun diff(
    ideaId: String,
    vote: VoteModel,
  ): List<VoteReorderAnimation> {
    return emptyList()
  }

  fun onChangeVote() {
    tutorialManager.dismiss(Tutorial.ideaChangeVoteTutorial)
    // Sets isChangingVote for the current item; the next centered-item change resets it to false
    // through the collector.
    _centeredItem.value?.let { updateCommandState(it, isChangingVote = true) }
  }

  fun onFilterChanged(filter: ExploreFilter) {
    loadIdeas(filter, 0)
  }

  private fun loadIdeas(
    filter: ExploreFilter,
    page: Int,
  ) {
    viewModelScope.launch {
      // Taken before any suspension, so the latest call always holds the highest number.
      val requestId = ++loadGeneration
      if (storyId == null) {
        errorManager.push(null, null, null, 500, BaseException())
        return@launch
      }
      // Clearing the list and the centered item makes the collector reset the commands to defaults
      // while loading.
      _items.value = ArrayList()
      _isLoadingIdeas.value = true
      _centeredItem.value = null
      // Read before the state is overwritten with the new page, so this is the page shown before;
      // with the initial null page it is 0.
      val previousPage = _pageState.value.page.intOrZero()
      _pageState.value = _pageState.value.copy(
        filter = filter,
        page = page,
        range = null,
        hasMore = false
      )

      withContext(Dispatchers.IO) {
        try {
          val againstUserId = _againstUser.value?.id
          if (againstUserId == null) throw IllegalStateException()
          // Asks for ten ideas; hasMore below is true only when exactly 11 come back, the extra
          // one acting as a look-ahead.
          val ideas = exploreRepository.loadExploreIdeas(
            againstUserId,
            storyId!!,
            filter = filter,
            page,
            10
          ).getOrElse {
            // HTTP and BaseException failures carry their status code into the pushed error; other
            // failures carry null.
            val errCode = when (it) {
              is HttpException -> it.code()
              is BaseException -> it.statusCode
              else -> null
            }
            errorManager.push(appContext.getString(R.string.error_main_pageload), null, null, errCode, it)
            // Leaves items empty, since the success branch that fills them is skipped; the loading
            // flag is cleared after this block.
            return@withContext
          }

          val pageSize = 10
          val hasMore = ideas.size == pageSize + 1
          // Absolute index of the page's first idea, e.g. 20 for page 2.
          val start = page * pageSize
          val newIdeas = ArrayList<Any>()
          if (page > 0) {
            newIdeas.add(PrevPageItem(page - 1))
          }
          // Drops the extra look-ahead idea. With page 2 and 11 results, current holds 10 ideas
          // and range becomes 20 until 30.
          val current = ideas.subList(0, min(pageSize, ideas.size))
          val end = start + current.size
          newIdeas.addAll(current)

          if (hasMore) {
            newIdeas.add(NextPageItem(page + 1))
          }
          // Results are published on Main, and a newer request discards these.
          withContext(Dispatchers.Main) {
            if (requestId != loadGeneration) return@withContext
            _items.value = newIdeas
            _pageState.value = pageState.value.copy(
              filter = filter,
              page = page,
              range = start until end,
              hasMore = hasMore
            )
            _isLoadingIdeas.value = false

            // Remains -1 if the page holds no idea, and onPageCentered then clears the centered
            // item.
            var itemPosition = -1
            // find first idea when moving forward, last idea when moving back
            if (page >= previousPage) {
              for (i in newIdeas.indices) {
                if (newIdeas[i] is IdeaModel) {
                  itemPosition = i
                  break
                }
              }
            } else {
              val backwardIterator = newIdeas.listIterator(newIdeas.size)
              while (backwardIterator.hasPrevious()) {
                if (backwardIterator.previous() is IdeaModel) {
                  // After previous(), nextIndex() is the index of the element just returned.
                  itemPosition = backwardIterator.nextIndex()
                  break
                }
              }
            }
            // scroll to the found item
            _scrollToItemEvent.value = ScrollToEvent(
              itemPosition,
              animation = ScrollToAnimation.FromCurrentIndex
            )
            // Called directly, so the centered item and commands are ready before the UI reports a
            // position.
            onPageCentered(itemPosition)
            updateCommandState(_centeredItem.value)
          }
        } catch (e: Exception) {
          errorManager.push(null, null, null, 500, e)
        }
      }
      // Runs after success, failure and exceptions alike, but only for the latest request.
      if (requestId == loadGeneration) _isLoadingIdeas.value = false
    }
  }

  fun onNextPage() {
    val current = _pageState.value

    // Does nothing before the first page is requested.
    val from = current.page ?: return

    if (current.hasMore) {
      loadIdeas(current.filter, from + 1)
    }
  }

  fun onPreviousPage() {
    val current = _pageState.value
    // Using -1 for a null page makes the check below fail when nothing has loaded.
    val from = current.page ?: -1
    if (from > 0) {
      loadIdeas(current.filter, from - 1)
    }
  }

  fun onScrolledToPage(pageIndex: Int) {
    // nothing to do
  }

  fun onPageCentered(index: Int) {
    // Tutorial dismissal and the swipe counter fire only when the position changes, the first
    // report included.
    if (currentPagerPosition == null || currentPagerPosition != index) {
      tutorialManager.dismiss(Tutorial.ideaSwipedTutorial)
      scope.launch { localStorage.incrementInt("com.dormerix.app.storage_idea_swiped") }
    }
    currentPagerPosition = index

    // An out-of-range index, such as -1 from loadIdeas, clears the centered item.
    if (index in _items.value.indices) {
      _centeredItem.value = _items.value[index]
    } else {
      _centeredItem.value = null
    }
  }

  fun onNextItem() {
    currentPagerPosition?.takeIf { _items.value.isNotEmpty() }?.let {
      // coerceIn keeps the target inside the list, so stepping past either end repeats the
      // boundary index; nothing is scrolled when the list is empty.
      scrollToItem(
        (it + 1).coerceIn(_items.value.indices)
      )
    }
  }

  fun onPreviousItem() {
    currentPagerPosition?.takeIf { _items.value.isNotEmpty() }?.let {
      scrollToItem(
        (it - 1).coerceIn(_items.value.indices)
      )
    }
  }

  override fun onVoteSuccess(
    ideaId: String,
    vote: VoteModel,
  ) {
    // The matching idea is replaced by a copy holding the vote, so the new list differs and is
    // emitted.
    _items.value = _items.value.map { if (it is IdeaModel && it.id == ideaId) it.copy(myVote = vote) else it }

    (_centeredItem.value as? IdeaModel)?.copy(myVote = vote)?.let {
      _centeredItem.value = it
      updateCommandState(it)
    }
  }

  /**
   * A null question removes the question filter; either way the other filter fields are kept and
   * loading restarts at page 0.
   */
  fun onSelectQuestion(question: QuestionModel?) {
    val current = pageState.value

    val questionFilter = question?.let { ExploreQuestionFilter(question) }
    val filter = questionFilter?.let {
      current.filter.copy(questionFilter = it)
    } ?: let {
      current.filter.copy(questionFilter = null)
    }
    loadIdeas(filter, 0)
  }

  /**
   * No reorder step is offered to the voting flow.
   */
  override fun reorderMethod(): ((String, VoteModel) -> Unit)? {
    return null
  }

  private fun scrollToItem(index: Int) {
    scope.launch { _scrollToItemEvent.value = ScrollToEvent(index, ScrollToAnimation.FromCurrentIndex) }
  }

  /**
   * A null item gives default commands. Otherwise, with items Prev, ten ideas and Next and index 0
   * centered, prevEnabled is false and nextEnabled is true. An item missing from the list gives
   * index -1 with the same two flags. Voting is enabled only for an idea whose question allows it.
   */
  private fun updateCommandState(
    centeredItem: Any?,
    isChangingVote: Boolean = false,
  ) {
    if (centeredItem == null) {
      _commandState.value = IdeasNavigationCommandState()
      return
    }
    val pageState = _pageState.value
    val centeredItemIndex = _items.value.indexOf(centeredItem)
    val idea = centeredItem as? IdeaModel

    _commandState.value = IdeasNavigationCommandState(
      prevPageEnabled = pageState.page.intOrZero() > 0,
      nextPageEnabled = pageState.hasMore,
      prevEnabled = centeredItemIndex > 0,
      nextEnabled = centeredItemIndex < _items.value.size - 1,
      voteEnabled = idea?.question?.isVoteAllowed ?: false,
      isChangingVote = isChangingVote,
      myVote = idea?.myVote?.description
    )
  }

  /**
   * No request is made and storyId and loadGeneration stay unchanged, so a later loadIdeas pushes
   * an error unless load ran earlier.
   */
  fun restore(
    user: UserModel,
    questions: List<QuestionModel>,
    pageState: ExplorePageState,
    centeredItem: Any,
    items: List<Any>,
  ) {
    _againstUser.value = user
    _questions.value = questions
    _pageState.value = pageState
    _centeredItem.value = centeredItem
    _items.value = items
    // This is -1 when the centered item is not in the restored list.
    val currentIndex = items.indexOf(centeredItem)
    viewModelScope.launch {
      _scrollToItemEvent.value = ScrollToEvent(currentIndex, ScrollToAnimation.FromCurrentIndex)
    }
  }
}
