/*
 * Backs the story editor: once load sets the story id, updateStory collects the repository's story
 * flow into story and items, and triggers a refresh through loadStory. The question, paragraph and
 * status edits each run on Dispatchers.IO and send failures to errorManager. They all dereference
 * storyId with !!, so load must come first. Centering a page hides the current tutorial and may
 * schedule the publish tutorial.
 */
package com.dormerix.app.ui.createstory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.CreateStoryRepository
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.createstory.model.toEditStoryPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

@KeepForKoin
class EditStoryViewModel(
    private val auth: AuthRepository,
    private val repository: CreateStoryRepository,
    private val errorManager: ErrorManager,
    private val tutorialManager: TutorialManager
) : ViewModel() {

    private val _story = MutableStateFlow<StoryModel?>(null)
    val story: StateFlow<StoryModel?> = _story

    /**
     * Derived from each non-null story by toEditStoryPages(gptEnabled); a null story leaves the
     * previous pages in place.
     */
    private val _items = MutableStateFlow<List<EditStoryPage>>(emptyList())
    val items: StateFlow<List<EditStoryPage>> = _items

    private val _centeredItem = MutableStateFlow<EditStoryPage?>(null)
    val centeredItem: StateFlow<EditStoryPage?> = _centeredItem

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Receives the current story when a status update moves it from another status to "published".
     */
    private val _displayTutorial = MutableStateFlow<StoryModel?>(null)
    val displayTutorial: StateFlow<StoryModel?> = _displayTutorial

    var storyId: String? = null
    /**
     * Read once at construction, so later changes to the current entity do not affect page
     * building.
     */
    val gptEnabled = auth.getCurrentEntity()?.gptEnabled == true

    /**
     * Holds the running story collector so updateStory can cancel it before starting another.
     */
    var collectJob: Job? = null
    /**
     * Once set by the tutorial callback, it blocks the publish tutorial for the rest of this
     * ViewModel's life.
     */
    private var haveSeenPublishTutorial = false

    fun displayedTutorial(tutorial: Tutorial?) {
        if (tutorial == Tutorial.createStoryTutorial) {
            haveSeenPublishTutorial = true
        }
    }

    fun onPageCentered(page: EditStoryPage? = null) {
        tutorialManager.hideTutorial()
        _centeredItem.value = page
        prepareNextTutorial()
    }

    /**
     * Does nothing when the paragraph has no question; on success it restarts collection and
     * loading through updateStory.
     */
    fun terminateQuestion(paragraph: StoryParagraphModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val questionId = paragraph.question?.id ?: return@launch
            repository.terminateQuestion(questionId, storyId!!).onFailure {
                errorManager.handleError(error = it)
            }.onSuccess {
                updateStory()
            }
        }
    }

    fun changeQuestionEndAt(paragraph: StoryParagraphModel, endAt: Date) {
        viewModelScope.launch(Dispatchers.IO) {
            val questionId = paragraph.question?.id ?: return@launch
            repository.updateQuestionEndAt(questionId, storyId!!, endAt).onFailure {
                errorManager.handleError(error = it)
            }.onSuccess {
                updateStory()
            }
        }
    }

    /**
     * Unlike the question edits, success does not call updateStory, so items change only if the
     * running story flow emits again.
     */
    fun deleteParagraph(paragraph: StoryParagraphModel) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteParagraph(storyId!!, paragraph.id).onFailure {
                errorManager.handleError(error = it)
            }
        }
    }

    /**
     * Must be called before any edit method, since those use storyId!! and throw
     * NullPointerException while it is null.
     */
    fun load(storyId: String) {
        this.storyId = storyId
        updateStory()
    }
    fun moveLeft(paragraph: StoryParagraphModel) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.moveUpParagraph(this@EditStoryViewModel.storyId!!, paragraph.id)
                .onFailure {
                    errorManager.handleError(error = it)
                }
        }
    }

    fun moveRight(paragraph: StoryParagraphModel) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.moveDownParagraph(this@EditStoryViewModel.storyId!!, paragraph.id)
                .onFailure {
                    errorManager.handleError(error = it)
                }
        }
    }

    fun updateState(status: String) {
        // Read before the coroutine starts, so the check below compares against the status at call
        // time. For example, draft to published emits the tutorial, but published to published
        // does not.
        val old = _story.value?.status
        viewModelScope.launch(Dispatchers.IO) {
            if (status == "published") {
                tutorialManager.dismiss(Tutorial.createStoryTutorial)
            }
            repository.updateStoryStatus(this@EditStoryViewModel.storyId!!, status).onFailure {
                errorManager.handleError(error = it)
            }
            if (old != "published" && status == "published") {
                _story.value?.let {
                    _displayTutorial.emit(it)
                }
            }
        }
    }

    fun updateStory() {
        // Cancelling first keeps a single collector writing to _story and _items.
        collectJob?.takeIf { it.isActive }?.cancel()

        storyId?.let {
            collectJob = viewModelScope.launch(Dispatchers.IO) {
                repository.getStoryFlow(it).collect {
                    _story.emit(it)
                    val items = (it ?: return@collect).toEditStoryPages(gptEnabled)
                    _items.emit(items)
                }
            }
            _isLoading.value = true
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    repository.loadStory(it, true).onFailure {
                        errorManager.handleError(error = it)
                    }
                    // Cleared before onPageCentered because prepareNextTutorial returns early
                    // while loading is true.
                    _isLoading.value = false
                    delay(100)
                    // Centers the first page, or null when there are none, which in turn schedules
                    // the next tutorial.
                    onPageCentered(_items.value.firstOrNull())
                }
            }
        }
    }
    /**
     * Waits delay milliseconds (50 by default) before choosing a tutorial. The prepared tutorial's
     * callback marks it as seen through displayedTutorial.
     */
    private fun prepareNextTutorial(delay: Long = 50) {
        if (isLoading.value) return
        viewModelScope.launch(Dispatchers.IO) {
            delay(delay)
            val tutorial = nextTutorial()
            if (tutorial != null) {
                tutorialManager.prepareTutorial(tutorial) {
                    displayedTutorial(tutorial)
                }
            }
        }
    }

    // The publish tutorial is only shown on the new-page slot of a draft story, once per session.
    private suspend fun shouldDisplay(item: Any?, tutorial: Tutorial): Boolean {
        // A dismissed tutorial is never shown, whatever page is centered.
        if (!tutorialManager.isNotDismissed(tutorial)) return false
        return when (tutorial.key) {
            Tutorial.createStoryTutorial.key -> item is EditStoryPage.NewPage && !haveSeenPublishTutorial && _story.value?.status == "draft"
            else -> false
        }
    }

    /**
     * Returns null when tutorials are disabled globally; otherwise it returns the first candidate
     * that passes shouldDisplay for the centered page.
     */
    private suspend fun nextTutorial(): Tutorial? {
        if (!tutorialManager.tutorialsEnabled.value) return null
        val item = _centeredItem.value
        return listOf(Tutorial.createStoryTutorial).firstOrNull { shouldDisplay(item, it) }
    }
}
