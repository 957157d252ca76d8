/*
 * Holds the recommended-users list for a screen and pages more users into it. `reload` collects
 * the repository's list flow into `recommended`. Each emission also sets `offset` to the list
 * size. `loadMoreRecommendedUsers` runs one page request at a time through `loadJob`. An auth
 * entity flow forces a load from offset zero whenever the entity id changes. After a load, or when
 * the screen first becomes displayed, it may ask the tutorial manager to prepare the
 * recommended-user tutorial.
 */
package com.dormerix.app.ui.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.RecommendRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class RecommendedViewModel(
    authRepository: AuthRepository,
    private val repository: RecommendRepository,
    private val localStorage: LocalStorage,
    private val errorManager: ErrorManager,
    private val tutorialManager: TutorialManager,
) : ViewModel() {
    private var isDisplayed: Boolean = false
    private var hasMore: Boolean = true
    private var loadJob: Job? = null
    /**
     * Equals the size of the last emitted list, so a default page request continues after the
     * users already held; a null list gives 0.
     */
    private var offset: Int = 0
    private val _recommended = MutableStateFlow<List<UserModel>?>(null)
    private var flowJob: Job? = null
    val recommended: StateFlow<List<UserModel>?> = _recommended.asStateFlow()
    private var entityId: String? = null
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Only react to actual entity changes
            authRepository.currentEntityFlow()
                .collect { entity ->
                    if (entity != null && entity.id != this@RecommendedViewModel.entityId) {
                        // Entity changed - update and load from the start
                        this@RecommendedViewModel.entityId = entity.id
                        // This call returns without loading if a page load is still running, so an
                        // entity change during a load does not restart paging.
                        loadMoreRecommendedUsers(offset = 0, forceLoad = true)
                    }
                }
        }
        // Starts the list collection that fills `recommended` and `offset`.
        reload()
    }

    private suspend fun nextTutorial(): Tutorial? {
        if (!tutorialManager.tutorialsEnabled.value) return null
        val tutorial = Tutorial.recommendedUserTutorial
        return if (shouldDisplay(tutorial)) Tutorial.recommendedUserTutorial else null
    }

    private fun prepareNextTutorial() {
        // Preparation waits until the screen is shown and no load is in flight.
        if (!isDisplayed || isLoading.value) return
        viewModelScope.launch(Dispatchers.IO) {
            val nextTutorial = nextTutorial()
            if (nextTutorial != null) {
                tutorialManager.prepareTutorial(nextTutorial, null)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            _isLoading.value = loading
        }
    }

    private suspend fun shouldDisplay(tutorial: Tutorial): Boolean {
        if (!tutorialManager.isNotDismissed(tutorial) || tutorial.key != Tutorial.recommendedUserTutorial.key) {
            return false
        }
        // The tutorial is offered only while this stored counter is still 0.
        val opened = localStorage.getInt("com.dormerix.app.storage_profile_opened", 0)
        // A null list counts as size 0, so no tutorial is shown before recommendations arrive.
        val hasRecommended = _recommended.value?.size.intOrZero() > 0
        return opened == 0 && hasRecommended
    }

    fun loadMoreRecommendedUsers(offset: Int = this.offset, forceLoad: Boolean) {
        // Skip while a previous load is still running
        if (loadJob != null && !loadJob!!.isCompleted && !loadJob!!.isCancelled) return
        loadJob?.cancel()
        setLoading(true)
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            localStorage.incrementInt("com.dormerix.app.storage_home_recommends_opened")
            val result = repository.loadMoreRecommended(offset, forceLoad)
            result.onSuccess {
                hasMore = it as Boolean
            }.onFailure {
                errorManager.push(error = it)
            }
            viewModelScope.launch(Dispatchers.Main) {
                // Loading is cleared first because `prepareNextTutorial` returns early while
                // `isLoading` is true.
                _isLoading.value = false
                prepareNextTutorial()
            }
        }.apply {
            // Freeing the slot when the job ends lets the next call start a new load.
            invokeOnCompletion {
                loadJob = null
            }
        }
    }

    /** A choice in a member's options sheet (report, block) reloads the recommendations. */
    fun onOptionSelected(option: Any?) {
        reload()
    }

    fun reload() {
        hasMore = true
        flowJob?.cancel()
        flowJob = viewModelScope.launch(Dispatchers.IO) {
            repository.getRecommendedFlow().collect { users ->
                @Suppress("UNCHECKED_CAST")
                _recommended.value = users as List<UserModel>?
                offset = users?.size.intOrZero()
            }
        }.apply {
            invokeOnCompletion {
                // The identity check stops an older cancelled collector, finishing after a later
                // `reload`, from clearing the newer job.
                if (flowJob === this) flowJob = null
            }
        }
    }

    fun setIsDisplayed(isDisplayed: Boolean) {
        // True only on a false-to-true change, so repeated true calls don't prepare the tutorial
        // again.
        val changedValue = !this.isDisplayed && isDisplayed
        this.isDisplayed = isDisplayed
        if (changedValue) {
            this.prepareNextTutorial()
        }
    }
}
