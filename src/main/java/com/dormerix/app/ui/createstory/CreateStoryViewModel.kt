/*
 * Runs a story-creation wizard as a state machine over CreateStoryStep and exposes read-only
 * StateFlows for a UI to observe. load starts the flow. For a new story it goes to Scope. For an
 * existing id it fetches the story on the IO dispatcher and jumps straight to Questions. The did*
 * callbacks store what the finished step produced (scope, story, paragraph or questions), then
 * advance the step on the main dispatcher. didClickBack walks the steps backward. Until load runs,
 * the step stays at Loading.
 */
package com.dormerix.app.ui.createstory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.hasHtmlText
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.CreateStoryRepository
import com.dormerix.app.ui.createstory.model.CreateStoryStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@KeepForKoin
class CreateStoryViewModel(
    private val auth: AuthRepository,
    private val errorManager: ErrorManager,
    private val repository: CreateStoryRepository
) : ViewModel() {
    /**
     * Set by load; null means a new story is being created.
     */
    var storyId: String? = null

    private val _isLoading = MutableStateFlow(false)
    private val _step = MutableStateFlow<CreateStoryStep>(CreateStoryStep.Loading)
    private val _isStoryPublic = MutableStateFlow(false)
    private val _story = MutableStateFlow<StoryModel?>(null)
    private val _paragraph = MutableStateFlow<StoryParagraphModel?>(null)
    private val _questions = MutableStateFlow<List<StoryParagraphModel>?>(null)

    /**
     * Read once at construction and falls back to false when the call chain yields null.
     */
    val gptEnabled: Boolean = auth.getCurrentEntity()?.gptEnabled ?: false
    val paragraph: StateFlow<StoryParagraphModel?> = _paragraph
    val questions: StateFlow<List<StoryParagraphModel>?> = _questions
    val step: StateFlow<CreateStoryStep> = _step
    val story: StateFlow<StoryModel?> = _story
    val isLoading: StateFlow<Boolean> = _isLoading
    val isStoryPublic: StateFlow<Boolean> = _isStoryPublic

    /**
     * Returns false only at Loading, leaving the step unchanged so the caller can handle back
     * itself. Otherwise it moves one step back (for example Paragraph goes to CoverImage and Scope
     * goes to Canceled) and returns true.
     */
    fun didClickBack(): Boolean {
        // Done and Canceled keep their step when going back
        _step.value = when (_step.value) {
            CreateStoryStep.Loading -> return false
            CreateStoryStep.Scope -> CreateStoryStep.Canceled
            CreateStoryStep.CoverText -> CreateStoryStep.Scope
            CreateStoryStep.CoverImage -> CreateStoryStep.CoverText
            CreateStoryStep.Paragraph -> CreateStoryStep.CoverImage
            CreateStoryStep.Questions -> CreateStoryStep.Paragraph
            CreateStoryStep.Done -> CreateStoryStep.Done
            CreateStoryStep.Canceled -> CreateStoryStep.Canceled
        }
        return true
    }

    fun didClickSkipCoverImage() {
        viewModelScope.launch(Dispatchers.Main) {
            _step.value = CreateStoryStep.Paragraph
        }
    }

    /**
     * The story is replaced synchronously, before the step change is queued, so observers of
     * Paragraph already see the updated story.
     */
    fun didCreateCoverImage(story: StoryModel) {
        _story.value = story
        viewModelScope.launch(Dispatchers.Main) {
            _step.value = CreateStoryStep.Paragraph
        }
    }

    fun didCreateParagraph(paragraph: StoryParagraphModel) {
        _paragraph.value = paragraph
        viewModelScope.launch(Dispatchers.Main) {
            _step.value = CreateStoryStep.Questions
        }
    }

    fun didCreateQuestions(questions: List<StoryParagraphModel>) {
        _questions.value = questions
        viewModelScope.launch(Dispatchers.Main) {
            _step.value = CreateStoryStep.Done
        }
    }

    /**
     * The story produced on CoverText is stored before moving to CoverImage.
     */
    fun didCreateStory(story: StoryModel) {
        _story.value = story
        viewModelScope.launch(Dispatchers.Main) {
            _step.value = CreateStoryStep.CoverImage
        }
    }

    /**
     * Scope and step are set in the same coroutine, so isStoryPublic changes together with the
     * step.
     */
    fun didPickScope(isPublic: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            _isStoryPublic.value = isPublic
            _step.value = CreateStoryStep.CoverText
        }
    }

    fun didSkipParagraph() {
        // Clears any earlier paragraph so Questions runs without one.
        _paragraph.value = null
        viewModelScope.launch(Dispatchers.Main) {
            _step.value = CreateStoryStep.Questions
        }
    }

    fun load(storyId: String?) {
        this.storyId = storyId
        // Loading state and step are reset synchronously so the UI shows Loading before the
        // coroutine runs.
        _isLoading.value = true
        _step.value = CreateStoryStep.Loading

        viewModelScope.launch {
            if (storyId != null) {
                _isLoading.value = true
                withContext(Dispatchers.IO) {
                    val result = repository.loadStory(storyId, true)
                    val loadedStory = result.getOrNull()
                    // Both checks are needed: a success carrying null falls to the else branch,
                    // where exceptionOrNull passes null to handleError.
                    if (result.isSuccess && loadedStory != null) {
                        // A loaded story is always marked not public here, whatever it was before.
                        _isStoryPublic.value = false
                        _story.value = loadedStory
                        // When no paragraph satisfies hasHtmlText the paragraph is null, so
                        // Questions starts without a paragraph, as after a skipped paragraph.
                        _paragraph.value = loadedStory.paragraphs.lastOrNull { p -> p.hasHtmlText }
                        withContext(Dispatchers.Main) {
                            _step.value = CreateStoryStep.Questions
                        }
                    } else {
                        errorManager.handleError(error = result.exceptionOrNull())
                        withContext(Dispatchers.Main) { _step.value = CreateStoryStep.Canceled }
                    }
                    // Runs on the IO dispatcher on both the success and failure paths, so loading
                    // ends either way.
                    _isLoading.value = false
                }
            } else {
                withContext(Dispatchers.Main) {
                    _step.value = CreateStoryStep.Scope
                    _isLoading.value = false
                }
            }
        }
    }
}
