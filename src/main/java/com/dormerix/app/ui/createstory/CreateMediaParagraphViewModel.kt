/*
 * Holds the state of a screen that picks one media file (header, image or video) for a story
 * paragraph and uploads it. The screen must call load first, which stores the media kind, story
 * and optional paragraph and pre-fills uri from the paragraph's existing value. didImport and
 * cancel set or clear the chosen uri. didValidate uploads the uri through call, reloads the story
 * and hands both results to the caller's callback. isLoading is true during that work, and
 * failures go to errorManager.
 */
package com.dormerix.app.ui.createstory

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.CreateStoryRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.ui.createstory.model.StoryParagraphMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@KeepForKoin
class CreateMediaParagraphViewModel(private val appContext: Application,
                                    private val errorManager: ErrorManager,
                                    private val repository: CreateStoryRepository
): ViewModel(){

    /**
     * Set by load and read by call, so load must run before didValidate.
     */
    private var paragraph: StoryParagraphModel? = null
    private var story: StoryModel? = null
    private var media: StoryParagraphMedia? = null

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * The file currently chosen; null means nothing is selected, and didValidate then reports an
     * error.
     */
    private val _uri: MutableStateFlow<Uri?> = MutableStateFlow(null)
    val uri: StateFlow<Uri?> = _uri

    // Uploads the media into the paragraph slot matching the current media type
    private suspend fun call(uri: Uri): Result<StoryParagraphModel> {
        // Returns a failure when load was never called, so no upload runs.
        val storyId = this.story?.id ?: return Result.failure(BaseException())
        val media = this.media ?: return Result.failure(BaseException())

        return when(media){
            StoryParagraphMedia.Header -> repository.createOrUpdateParagraphHeader(
                    storyId = storyId,
                    paragraphId = paragraph?.id,
                    uri = uri
            )

            StoryParagraphMedia.Image -> repository.createOrUpdateParagraphImage(
                    storyId = storyId,
                    paragraphId = paragraph?.id,
                    uri = uri
            )

            StoryParagraphMedia.Video -> repository.createOrUpdateParagraphVideo(
                    storyId = storyId,
                    paragraphId = paragraph?.id,
                    uri = uri
            )
        }
    }

    fun cancel(){
        _uri.value = null
    }

    fun didImport(uri: Uri){
        _uri.value = uri
    }

    fun didValidate(success: (story: StoryModel, paragraph: StoryParagraphModel) -> Unit) {
        val uri = _uri.value
        // A missing media kind is not checked here; call turns it into a failed Result instead.
        if (story == null || uri == null) {
            viewModelScope.launch { errorManager.handleError(BaseException()) }
            return
        }

        viewModelScope.launch(Dispatchers.IO) {

            _isLoading.value = true

            // call suspends on the IO dispatcher.
            val result = call(uri)
            val paragraph = result.getOrNull()

            if (paragraph == null) {
                errorManager.handleError(result.exceptionOrNull())
            } else {
                // Reloads the story after the upload so the callback gets the updated story.
                val resultStory = repository.loadStory(storyId = story!!.id, shouldBeSynchronized = false)

                val resultStoryUpdated = resultStory.getOrNull()

                if (resultStoryUpdated == null){
                    errorManager.handleError(resultStory.exceptionOrNull())
                } else {

                    // Clearing uri and running the callback happen on the main thread, after both
                    // repository calls have succeeded.
                    withContext(Dispatchers.Main){
                        _uri.value = null
                        success(resultStoryUpdated, paragraph)
                    }
                }
            }

            // Reached on success and on every failure branch, so loading always ends.
            _isLoading.value = false

        }
    }

    fun load(media: StoryParagraphMedia, story: StoryModel, paragraph: StoryParagraphModel?){
        this.media = media
        this.story = story

        // With no paragraph, uri keeps its current value.
        paragraph?.let {
            val video = paragraph.video
            val image = paragraph.image
            val header = paragraph.header

            this.paragraph = paragraph

            // A blank stored value counts as no selection. For example, media Image with image ""
            // sets uri to null, while a non-empty string is parsed into a Uri.
            this._uri.value = when(media) {
                StoryParagraphMedia.Header -> if (header == null || header.isEmpty()) null else Uri.parse(header)
                StoryParagraphMedia.Image -> if (image == null || image.isEmpty()) null else Uri.parse(image)
                StoryParagraphMedia.Video -> if (video == null || video.isEmpty()) null else Uri.parse(video)
            }
        }

    }
}
