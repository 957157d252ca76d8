/*
 * ViewModel behind the home stories screen: a single collector started by reload copies the
 * repository's home stories into the stories state, while load asks the repository to fetch them
 * and drives the loading and loaded flags. Tutorial hints are picked from that list and from local
 * counters whenever the screen becomes visible, tutorials get enabled or a story is centered. The
 * init block also watches the current entity and reloads with pull when it changes, and turns
 * opened stories or story deeplinks into a scroll event that the screen consumes.
 */
package com.dormerix.app.ui.stories

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.RecommendRepository
import com.dormerix.app.repository.StoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import reporting.ErrorReporter

@KeepForKoin
@SuppressLint("Unused", "StaticFieldLeak")
class StoriesViewModel(
    private val authRepository: AuthRepository,
    private val storyRepository: StoryRepository,
    private val contentLocalization: ContentLocalization,
    private val recommendRepository: RecommendRepository,
    private val localStorage: LocalStorage,
    private val tutorialManager: TutorialManager,
    private val errorManager: ErrorManager,
    private val openItemHandler: OpenItemHandler
) : ViewModel() {

    /**
     * Last seen entity id; stays null until the first non-null entity, so that first emission is
     * only recorded and never triggers a reload.
     */
    private var entityId: String? = null
    private var isDisplayed: Boolean = false

    fun setIsDisplayed(new: Boolean) {
        // True only on a false-to-true change, so repeated true calls do not prepare the tutorial
        // again.
        val changed = !isDisplayed && new
        isDisplayed = new
        if (changed) prepareNextTutorial()
    }


    // MARK: Data

    private var flowJob: Job? = null
    private val _stories: MutableStateFlow<List<StoryModel>?> = MutableStateFlow(null)
    val stories: StateFlow<List<StoryModel>?> = _stories.asStateFlow()


    // MARK: Public

    fun reload() {
        // Cancelling first keeps a single collector writing to _stories.
        flowJob?.cancel()
        flowJob = viewModelScope.launch(Dispatchers.IO) {
            storyRepository.getHomeStories().collect {
                _stories.value = it
            }
        }.apply {
            // Clears the field only if it still points at this job, so an older cancelled job that
            // completes late does not drop the reference to its replacement.
            invokeOnCompletion { if (flowJob === this) flowJob = null }
        }
    }

    // MARK: Loading

    private val _isLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoaded: StateFlow<Boolean> = _isLoaded.asStateFlow()
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private fun setLoading(new: Boolean) {
        // The value is set from a coroutine on Main, so it changes after the caller has moved on,
        // not within this call.
        viewModelScope.launch(Dispatchers.Main) {
            _isLoading.value = new
        }
    }

    // MARK: Tutorials

    private suspend fun nextTutorial(): Tutorial? {
        if (!tutorialManager.tutorialsEnabled.value) { return null }
        val tutorials = listOf(
            Tutorial.homeTapTutorial,
            Tutorial.homeSwipeTutorial
        )

        // List order sets priority: the tap hint is offered before the swipe hint.
        for (tutorial in tutorials) {
            if (shouldDisplay(tutorial)) {
                return tutorial
            }
        }
        return null
    }

    private suspend fun shouldDisplay(tutorial: Tutorial): Boolean {
        val total = _stories.value?.size.intOrZero()
        // A dismissed tutorial is never chosen again.
        if (!tutorialManager.isNotDismissed(tutorial)) return false

        return when (tutorial.key) {
            "TutorialHomeTap" -> {
                val opened = localStorage.getInt("com.dormerix.app.storage_story_opened", 0)
                // Zero means the stored counter was never raised; this class never writes this
                // key.
                opened == 0
            }

            "TutorialHomeSwipe" -> {
                val swiped = localStorage.getInt("com.dormerix.app.storage_story_swiped", 0)
                // Needs at least two stories to swipe between, e.g. one loaded story gives total
                // 1, so false.
                swiped == 0 && total > 1
            }

            else -> false
        }
    }

    /**
     * Skipped while loading, while the screen is hidden or while tutorials are disabled.
     */
    private fun prepareNextTutorial() {
        if (isLoading.value) return
        if (!isDisplayed) return
        if (!tutorialManager.tutorialsEnabled.value) return

        ErrorReporter.report()

        viewModelScope.launch(Dispatchers.IO) {
            nextTutorial()?.let { tutorialManager.prepareTutorial(it) {} }
        }
    }

    // MARK: Scroll to

    private val _scrollToStoryEvent: MutableStateFlow<String?> = MutableStateFlow(null)

    val scrollToStoryIdEvent: StateFlow<String?> = _scrollToStoryEvent.asStateFlow()

    fun onScrollToStoryId(storyId: String) {
        // Cleared only when the id matches, so an id that arrived after this scroll started is
        // kept.
        if (_scrollToStoryEvent.value == storyId) {
            _scrollToStoryEvent.value = null
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            tutorialManager.tutorialsEnabled.collect { enabled ->
                if (enabled) {
                    prepareNextTutorial()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            authRepository.currentEntityFlow().collect { entity ->
                val didSet = entity != null && entityId != entity.id
                // Example: first entity "a" with entityId null sets it with no reload; a later "b"
                // sets it and pulls; "a" repeated or null does nothing.
                val shouldReloadApp = entityId != null && didSet

                if (didSet) {
                    entityId = entity!!.id
                }

                if (shouldReloadApp) {
                    load(pull = true)
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            openItemHandler.currentItem.collect { item ->
                if (item is StoryModel) {
                    _scrollToStoryEvent.value = item.id
                } else if (item is Deeplink.OpenStoryDeeplink) {
                    _scrollToStoryEvent.value = item.id
                }
            }
        }

        // Starts collecting stories as soon as the ViewModel is created.
        reload()
    }

    // MARK: Load

    fun load(pull: Boolean = false) {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            storyRepository.loadHomeStories(pull).onFailure {
                // The retry action passed to the error manager loads again with pull set.
                errorManager.handleError(it) {
                    load(true)
                }
            }
            setLoading(false)
            _isLoaded.value = true

            // After half a second the first story is treated as centered, which starts its
            // prefetch and a tutorial check.
            delay(500)
            _stories.value?.firstOrNull()?.let { onStoryCentered(it) }
        }
    }

    fun handleReloadError(error: Throwable) {
        errorManager.handleError(error) { load(true) }
    }

    // MARK: Set preferred language

    fun setPreferredLanguage(language: String) {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            contentLocalization.setPreferredLanguage(language)
            // Restarts collection so the list is read again after the language change;
            // setLoading(false) follows straight after, without waiting for stories.
            reload()
            setLoading(false)
        }
    }

    // MARK: User Interactions

    fun onStoryCentered(story: StoryModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both loads run as concurrent child coroutines of this launch.
            launch {
                recommendRepository.loadRecommendedPerStory(story.id, 0)
            }
            launch {
                storyRepository.loadStoryOnce(story.id, false)
            }
        }

        // Called right away, without waiting for the loads above.
        prepareNextTutorial()
    }

    fun onSwipedStory() {
        tutorialManager.dismiss(Tutorial.homeSwipeTutorial)
        viewModelScope.launch(Dispatchers.IO) {
            // Raising this counter makes the swipe hint fail shouldDisplay from then on.
            localStorage.incrementInt("com.dormerix.app.storage_story_swiped")
        }
    }

    fun onTappedStory() {
        tutorialManager.dismiss(Tutorial.homeTapTutorial)
    }

}
