/*
 * Holds the editing state for one story paragraph. load stores the story and optional paragraph,
 * seeds html, and may start an intro suggestion job. didEnterHtml saves through the repository,
 * updating when a paragraph was loaded and creating one otherwise. html, isLoading and
 * isGenerating are exposed as StateFlows. load must run before didEnterHtml, which does nothing
 * while the story or its id is null. Only one suggestion job runs at a time, because each new one
 * cancels the previous.
 */
package com.dormerix.app.ui.createstory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.CreateStoryRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class CreateHtmlParagraphViewModel(
    private val authRepository: AuthRepository,
    private val errorManager: ErrorManager,
    private val repository: CreateStoryRepository
) : ViewModel() {
    
    private var story: StoryModel? = null
    private var paragraph: StoryParagraphModel? = null
    private var generateIntro = false

    private val _html = MutableStateFlow("")
    val html: StateFlow<String> get() = _html
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading
    
    private val _isGenerating = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> get() = _isGenerating
    
    private var generatingJob: Job? = null
    
    /**
     * Sets isLoading around the repository call on the IO dispatcher. success then runs on that
     * dispatcher with the saved paragraph, while a null result is passed to errorManager.
     */
    fun didEnterHtml(html: String, markdown: String, success: (paragraph: StoryParagraphModel) -> Unit) {
        val story = this.story ?: return
        val storyId = story.id ?: return

        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true

            var result: Result<StoryParagraphModel>
            if (paragraph != null) {
                result = repository.updateParagraph(storyId, paragraph!!.id, markdown, html)
            } else {
                result = repository.createParagraph(storyId, markdown, html)
            }

            _isLoading.value = false

            result.getOrNull()?.let {
                success(it)
            } ?: run {
                errorManager.handleError(result.exceptionOrNull())
            }
        }
    }
    
    fun didSkipSuggestion() {
        generatingJob?.cancel()
        generatingJob = null
    }

    fun load(story: StoryModel, paragraph: StoryParagraphModel?, generateIntro: Boolean) {
        this.story = story
        this.paragraph = paragraph
        // A suggestion starts only when the caller asks for one and the current entity has
        // gptEnabled true; a null entity counts as disabled.
        this.generateIntro = generateIntro && (authRepository.getCurrentEntity()?.gptEnabled == true)
        
        this._html.value = paragraph?.htmlText ?: ""
        
        if (this.generateIntro) suggestIntro(story.id)
    }

    fun suggestIntro(storyId: String) {
        this.didSkipSuggestion()
        
        // Starting lazily makes sure the job is assigned to generatingJob before its body runs, so
        // the finally block can compare against its own Job.
        generatingJob = viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            _isGenerating.value = true
            
            try {
                val result = repository.suggestIntro(storyId)
                
                if (result.isSuccess){
                    _html.value = result.getOrNull()!!.first
                } else {
                    errorManager.handleError(result.exceptionOrNull())
                }
            } finally {
                // Resets the flag only if no newer job has replaced this one, so a cancelled job
                // cannot clear isGenerating for its successor.
                if (generatingJob == null || generatingJob === coroutineContext[Job]) {
                    _isGenerating.value = false
                    generatingJob = null
                }
            }
        }
        generatingJob?.start()
    }
}
