/*
 * Keeps the list of users recommended for one story and a loading flag as state flows. reload
 * subscribes to the repository's flow for that story, mirrors each emitted list into recommended
 * and keeps its size as the next offset. loadMoreRecommendedUsers asks the repository for another
 * page from that offset and, on success, stores whether more remain and restarts the subscription.
 */
package com.dormerix.app.ui.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.RecommendRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class RecommendedPerStoryViewModel(private val repository: RecommendRepository, private val errorManager: ErrorManager) :
    ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    var flowJob: Job? = null
    var loadJob: Job? = null

    private val _recommended = MutableStateFlow<List<UserModel>?>(null)
    val recommended = _recommended.asStateFlow()

    /**
     * Size of the latest emitted list, used as the default start of the next page.
     */
    private var offset = 0
    private var hasMore = true

    private fun setLoading(isLoading: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            _isLoading.value = isLoading
        }
    }

    fun reload(storyId: String) {
        // Cancelling the old collector first keeps a single writer of recommended and offset.
        flowJob?.cancel()
        flowJob = viewModelScope.launch(Dispatchers.IO) {
            repository.getRecommendedPerStoryFlow(storyId = storyId).collect { list ->
                _recommended.value = list as List<UserModel>
                offset = list.size
            }
        }.apply {
            invokeOnCompletion {
                // The identity check stops an older job's completion from clearing a newer job's
                // reference.
                if (flowJob === this) flowJob = null
            }
        }
    }

    /**
     * With a 20-item list emitted last, the next page is requested from offset 20.
     */
    fun loadMoreRecommendedUsers(storyId: String, offset: Int = this.offset) {
        loadJob?.cancel()
        setLoading(true)
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            repository.loadRecommendedPerStory(
                storyId = storyId,
                offset = offset
            ).fold(
                onSuccess = {
                    hasMore = it as Boolean
                    reload(storyId)
                },
                onFailure = {
                    errorManager.handleError(error = it)
                },
            )
            // Runs after either branch of fold, so the flag drops after success or failure.
            setLoading(false)
        }.apply {
            invokeOnCompletion {
                if (loadJob === this) loadJob = null
            }
        }
    }

}
