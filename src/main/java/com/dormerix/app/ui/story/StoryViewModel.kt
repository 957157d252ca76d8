/*
 * Holds the state of a story reader screen: the story and its pages streamed from StoryRepository,
 * a loading flag, and a one-shot page index that the view scrolls to and then clears with
 * resetScrollToPage. load mirrors the story flow into state, and also fetches the story once to
 * choose a start page. That page is the one holding the requested paragraph, else the first page
 * with an unread paragraph, else the last page. The view reports the centered page, which drives
 * side-tap paging and the question tutorial check. pageRead and storyRead report reads to the
 * repository once per id per session.
 */
package com.dormerix.app.ui.story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryPageModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.StoryRepository
import com.dormerix.app.util.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class StoryViewModel(
  private val storyRepository: StoryRepository,
  private val localStorage: LocalStorage,
  private val contentLocalization: ContentLocalization,
  private val errorManager: ErrorManager,
  private val tutorialManager: TutorialManager
) : ViewModel() {

  /**
   * Kept so setPreferredLanguage can reload the same story, which means load must run before it.
   */
  private var storyId: String? = null
  private val _story = MutableStateFlow<StoryModel?>(null)
  val story: StateFlow<StoryModel?> = _story.asStateFlow()
  private val _pages = MutableStateFlow<List<StoryPageModel>?>(null)
  val pages: StateFlow<List<StoryPageModel>?> = _pages.asStateFlow()
  private val _isLoading = MutableStateFlow(false)
  val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
  private val _scrollToPage = MutableStateFlow<Int?>(null)
  val scrollToPage: StateFlow<Int?> = _scrollToPage.asStateFlow()
  val language = contentLocalization.preferredLanguage
  var isDisplayingCover = false
  private var hasSeenQuestionTutorial = false
  /**
   * Holds the ids already reported in this view model's lifetime, with paragraph ids and story ids
   * in the same map.
   */
  private val sessionRead = hashMapOf<String, Boolean>()
  /**
   * Set only by onPageCentered; while it is null, side taps and the tutorial check do nothing.
   */
  private var centeredPage: Int? = null

  /**
   * Uses the same page choice as load, but on the story already held; a null name goes straight to
   * the first-unread rule.
   */
  fun scrollToParagraph(name: String?) {
    viewModelScope.launch(Dispatchers.IO) {
      val story = _story.value ?: return@launch
      val goToPage = findGoToPage(story, name) ?: return@launch
      _scrollToPage.value = goToPage
    }
  }

  fun resetScrollToPage() {
    _scrollToPage.value = null
  }

  /**
   * Stops at page 0, so a tap on the start side of the first page is ignored.
   */
  fun onClickStartSide() {
    val centeredPage = centeredPage ?: return
    if (centeredPage < 1) {
      return
    }
    _scrollToPage.value = centeredPage - 1
  }

  /**
   * For example, with 4 pages (last index 3) and page 3 centered, end-side taps are ignored.
   */
  fun onClickEndSide() {
    val centeredPage = centeredPage ?: return
    if (centeredPage >= (pages.value?.lastIndex ?: return)) {
      return
    }
    _scrollToPage.value = centeredPage + 1
  }

  /**
   * Example: if p0 is fully read and p1 has an unread paragraph, a null id gives 1; if nothing is
   * unread, it gives 2 for three pages.
   */
  private fun findGoToPage(
    story: StoryModel,
    paragraphId: String?
  ): Int? {
    val pages = story.pages ?: return null
    if (pages.isEmpty()) return null
    paragraphId?.let {
      pages.forEachIndexed { index, page ->
        if (page.paragraphs.any { it.id == paragraphId }) return index
      }
    }
    val index = story.pages?.indexOfFirst { page -> page.paragraphs.any { it.unread } } ?: -1
    if (index >= 0) return index
    return story.pages!!.lastIndex
  }

  /**
   * The first coroutine copies each emitted story and its pages into state, using an empty list
   * for a null story; the second only decides where to scroll.
   */
  fun load(storyId: String, paragraphId: String?, showCover: Boolean = false) {
    viewModelScope.launch(Dispatchers.IO) {
      storyRepository.getStoryFlow(storyId).collect { story ->
        _story.value = story
        _pages.value = mutableListOf<StoryPageModel>().apply {
          addAll(story?.pages ?: listOf())
        }
      }
    }
    setIsLoading(true)
    this.storyId = storyId
    viewModelScope.launch(Dispatchers.IO) {
      localStorage.incrementInt("com.dormerix.app.storage_story_opened")
      val storyResult = storyRepository.loadStoryOnce(storyId, true)
      if (storyResult.isFailure) {
        errorManager.handleError(error = storyResult.exceptionOrNull())
        setIsLoading(false)
        return@launch
      }
      val story = storyResult.getOrNull() ?: run {
        setIsLoading(false)
        return@launch
      }
      val goToPage = findGoToPage(story, paragraphId) ?: run {
        setIsLoading(false)
        return@launch
      }
      // Holds the scroll back while the cover is shown.
      if (showCover) {
        delay(1000)
      }
      // A member who has turned a page meanwhile stays on it: a late answer (the cover's second, a
      // slow network, a reload in another language) does not take them back.
      if ((centeredPage ?: 0) == 0) _scrollToPage.value = goToPage
      setIsLoading(false)
    }
  }

  /**
   * Posted to the main thread, so the flag changes after the calling coroutine moves on, not at
   * once.
   */
  private fun setIsLoading(isLoading: Boolean) {
    viewModelScope.launch(Dispatchers.Main) {
      _isLoading.value = isLoading
    }
  }

  /**
   * Positions outside the list, or a call made before a story exists, report nothing.
   */
  fun pageRead(position: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      val story = _story.value ?: return@launch
      val page = _pages.value?.getOrNull(position) ?: return@launch
      page.paragraphs.forEach { paragraph ->
        if (sessionRead.getOrDefault(paragraph.id, false)) {
          return@forEach
        }
        storyRepository.paragraphRead(story.id, paragraph.id)
        sessionRead[paragraph.id] = true
      }
    }
  }

  fun storyRead() {
    viewModelScope.launch(Dispatchers.IO) {
      val story = _story.value ?: return@launch
      if (sessionRead.getOrDefault(story.id, false)) {
        return@launch
      }
      storyRepository.storyRead(story.id)
      sessionRead[story.id] = true
    }
  }

  /**
   * Returns the tutorial at most once per view model, and never after the stored question-opened
   * counter becomes nonzero.
   */
  private suspend fun nextTutorial(): Tutorial? {
    val hasOpenedQuestion = localStorage.getInt("com.dormerix.app.storage_question_opened", 0) != 0
    if (hasOpenedQuestion) return null
    val centeredPage = centeredPage ?: return null
    if (hasSeenQuestionTutorial) return null
    if (isDisplayingCover) return null
    val page = pages.value?.getOrNull(centeredPage) ?: return null
    val anchor = tutorialManager.isAnchorPositioned("com.dormerix.app.anchor_question_cell") ?: return null
    // The tutorial only shows when the positioned anchor belongs to a question on the centered page
    if (page.paragraphs.any { paragraph -> paragraph.question?.id == anchor.id }) {
      hasSeenQuestionTutorial = true
      return Tutorial.storyQuestionCellTutorial
    }
    return null
  }

  fun onPageCentered(position: Int) {
    centeredPage = position
    prepareNextTutorial()
  }

  fun onScrollEnded() {
    prepareNextTutorial()
  }

  /**
   * Scrolling disposes the anchor, so it has to be positioned again before nextTutorial can match
   * it.
   */
  fun onScrollStarted() {
    tutorialManager.anchorDisposed("com.dormerix.app.anchor_question_cell")
  }

  private fun prepareNextTutorial() {
    story.value ?: return
    viewModelScope.launch(Dispatchers.IO) {
      val tutorial = nextTutorial() ?: return@launch
      tutorialManager.prepareTutorial(tutorial) {}
    }
  }

  /**
   * Saves the language first, then reloads without a paragraph, so the start page falls back to
   * the first-unread rule.
   */
  fun setPreferredLanguage(language: String) {
    viewModelScope.launch(Dispatchers.IO) {
      contentLocalization.setPreferredLanguage(language)
      load(storyId!!, paragraphId = null)
    }
  }
}
