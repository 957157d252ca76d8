/*
 * Runs photo searches through PhotoRepository and publishes the results and a loading flag as
 * state flows for the UI. Each search cancels the previous job, so only the latest query writes
 * results. A failure sets the results to an empty list and is passed to ErrorManager.
 */
package com.dormerix.app.ui.photo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.repository.PhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class SearchPhotoViewModel(
    val repository: PhotoRepository,
    val errorManager: ErrorManager,
) : ViewModel() {
    private var job: Job? = null

    /**
     * Stays null until a search first emits, so null means no answer yet, while an empty list
     * means nothing was found or the search failed.
     */
    private val _results = MutableStateFlow<List<PhotoModel>?>(null)
    val results: StateFlow<List<PhotoModel>?> = _results.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _query = MutableStateFlow<String?>(null)
    val query: StateFlow<String?> = _query.asStateFlow()

    fun search(query: String) {
        // Cancelling first stops an older search's collector from overwriting newer results.
        job?.cancel()
        _isLoading.value = true

        job = viewModelScope.launch(Dispatchers.IO) {
            // The loading flag drops at the first emission. Any later emission replaces the
            // results again.
            repository.loadPhotos(query).collect { q ->
                _isLoading.value = false

                q.fold(
                    onSuccess = { _results.value = it },
                    onFailure = { _results.value = emptyList(); errorManager.reportError(it) }
                )
            }
        }
    }
}
