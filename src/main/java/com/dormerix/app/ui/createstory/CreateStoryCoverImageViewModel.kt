/*
 * Uploads a cover image for an already loaded story and hands the updated story back to the
 * caller. load stores the story, and didImportImage then uploads the picked image under that
 * story's id on the IO dispatcher while isLoading reports progress.
 */
package com.dormerix.app.ui.createstory

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.repository.CreateStoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@KeepForKoin
class CreateStoryCoverImageViewModel(
    private val appContext: Application,
    private val errorManager: ErrorManager,
    private val repository: CreateStoryRepository
) : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    var story: StoryModel? = null

    fun load(story: StoryModel) {
        this.story = story
    }

    fun didImportImage(
        uri: Uri,
        success: (StoryModel) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            // load must have run first, or the !! throws inside the coroutine.
            val response = repository.uploadCover(story!!.id, uri)
            val story = response.getOrNull()
            // A success that carries null also counts as a failure, and exceptionOrNull is then
            // null.
            if (response.isFailure || story == null) {
                errorManager.handleError(error = response.exceptionOrNull())
            } else {
                // The callback is switched to the main thread.
                withContext(Dispatchers.Main) {
                    success(story)
                }
            }
            _isLoading.value = false
        }
    }
}
