/*
 * Collects a story's title, purpose and context, and either creates a new story or updates the
 * cover of an existing one. load fills the text flows and the screen title from an optional story.
 * didEnterCover stores the entered values, then calls the repository on the IO dispatcher. It
 * reports the result through a callback or the ErrorManager.
 */
package com.dormerix.app.ui.createstory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.repository.CreateStoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class CreateStoryCoverTextViewModel(
    private val appContext: Application,
    private val errorManager: ErrorManager,
    private val repository: CreateStoryRepository,
) : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    private val _storyTitle = MutableStateFlow("")
    private val _storyPurpose = MutableStateFlow("")
    /**
     * The type allows null, but load turns a missing context into an empty string, so only
     * didEnterCover can put null back.
     */
    private val _storyContext = MutableStateFlow<String?>(null)
    private val _screenTitle = MutableStateFlow("")
    val screenTitle: StateFlow<String> = _screenTitle
    /**
     * Only read when a new story is created.
     */
    var isPublic: Boolean = false
    val storyContext: StateFlow<String?> = _storyContext
    val storyPurpose: StateFlow<String> = _storyPurpose
    val storyTitle: StateFlow<String> = _storyTitle
    val isLoading: StateFlow<Boolean> = _isLoading

    var story: StoryModel? = null

    fun load(story: StoryModel?, isPublic: Boolean) {
        this.isPublic = isPublic
        this.story = story
        viewModelScope.launch {
            _storyTitle.value = story?.title.orEmpty()
            _storyPurpose.value = story?.purpose.orEmpty()
            _storyContext.value = story?.context.orEmpty()
            // A given story means editing, so the title reads create_story_edit; null means a new
            // story.
            if (story != null) {
                _screenTitle.value = appContext.getString(R.string.create_story_edit)
            } else {
                _screenTitle.value = appContext.getString(R.string.create_story)
            }
            _isLoading.value = false
        }
    }

    fun didEnterCover(
        title: String,
        purpose: String,
        context: String?,
        success: (StoryModel) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            _storyTitle.value = title
            _storyPurpose.value = purpose
            _storyContext.value = context
            // The stored story picks the call: after load(existing, false) it updates that story's
            // id, and after load(null, true) it creates a public story.
            val response = if (story != null) {
                repository.updateStoryCover(story!!.id, title, purpose, context)
            } else {
                repository.createStory(title, purpose, context, isPublic)
            }
            val story = response.getOrNull()
            if (response.isSuccess && story != null) {
                // Invoked on the IO dispatcher, with no switch to the main thread.
                success(story)
            } else {
                errorManager.handleError(error = response.exceptionOrNull())
            }
            _isLoading.value = false
        }
    }
}
