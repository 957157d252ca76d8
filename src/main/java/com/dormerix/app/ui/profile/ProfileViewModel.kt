/*
 * Runs a user profile screen: it loads one user, works out which tabs they get, and fills each
 * tab's list into state flows that the UI observes. load stores the id and starts a live user
 * subscription. It then makes a one-shot loadUser call that builds the tab list, selects the first
 * tab and, once the tabs exist, attaches the idea and story flows. The tab selection methods do
 * nothing until userId is set, and they reload only when the tab actually changes. Each reload
 * raises its loading flag on Main, fetches on the private IO scope, keeps the previous list if the
 * fetch fails, and then clears the flag.
 */
package com.dormerix.app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryProgressModel
import com.dormerix.app.model.StorySimilarityModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.UserRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.ui.profile.model.ProfileTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Uses two coroutine scopes: viewModelScope for the long-lived collectors and the UI flags, and a
 * private IO scope for one-shot loads.
 */
@KeepForKoin
class ProfileViewModel(
    private val repository: UserRepository,
    private val localStorage: LocalStorage,
    private val tutorialManager: TutorialManager,
    private val errorManager: ErrorManager
) : ViewModel() {

    /**
     * Holds the ideas and stories collectors started by attachDataFlows; each new attach cancels
     * the old job before replacing it.
     */
    private var flowsJob: Job? = null

    /**
     * Holds the live user subscription; load cancels it first, so only the latest user id writes
     * to _user.
     */
    private var userFlowJob: Job? = null

    /**
     * Copied from user.locked in load and false until a load succeeds; it decides the tab set and
     * whether reloadStories calls loadMyStories.
     */
    var isCurrentUser: Boolean = false
        private set

    /**
     * Set at the start of load, before any network work; the onSelect methods return while it is
     * null, and the reload methods assert it with !!.
     */
    var userId: String? = null
        private set

    private val _hasCopiedRecoveryLink = MutableStateFlow(false)
    val hasCopiedRecoveryLink: StateFlow<Boolean> = _hasCopiedRecoveryLink.asStateFlow()

    private val _currentTab = MutableStateFlow<ProfileTab?>(null)
    val currentTab: StateFlow<ProfileTab?> = _currentTab.asStateFlow()

    private val _tabs = MutableStateFlow<List<ProfileTab>>(emptyList())
    val tabs: StateFlow<List<ProfileTab>> = _tabs.asStateFlow()

    private val _user = MutableStateFlow<UserModel?>(null)
    val user: StateFlow<UserModel?> = _user.asStateFlow()

    private val _isLoadingStories = MutableStateFlow(false)
    val isLoadingStories: StateFlow<Boolean> = _isLoadingStories.asStateFlow()

    /**
     * Stays null until the stories flow emits a result.
     */
    private val _stories = MutableStateFlow<List<StoryModel>?>(null)
    val stories: StateFlow<List<StoryModel>?> = _stories.asStateFlow()

    private val _isLoadingIdeas = MutableStateFlow(false)
    val isLoadingIdeas: StateFlow<Boolean> = _isLoadingIdeas.asStateFlow()

    private val _createStoryEnabled = MutableStateFlow(false)
    val createStoryEnabled: StateFlow<Boolean> = _createStoryEnabled.asStateFlow()

    private val _ideas = MutableStateFlow<List<IdeaModel>?>(null)
    val ideas: StateFlow<List<IdeaModel>?> = _ideas.asStateFlow()

    private val _isLoadingMatches = MutableStateFlow(false)
    val isLoadingMatches: StateFlow<Boolean> = _isLoadingMatches.asStateFlow()

    private val _storySimilarities = MutableStateFlow<List<StorySimilarityModel>?>(null)
    val storySimilarities: StateFlow<List<StorySimilarityModel>?> = _storySimilarities.asStateFlow()

    /**
     * Raised and cleared by reloadProgress around the progress fetch.
     */
    private val _isLoadingProgress = MutableStateFlow(false)

    val isLoadingProgress: StateFlow<Boolean> = _isLoadingProgress.asStateFlow()

    private val _progress = MutableStateFlow<List<StoryProgressModel>?>(null)
    val progress: StateFlow<List<StoryProgressModel>?> = _progress.asStateFlow()

    /**
     * Its SupervisorJob keeps one failed load from cancelling the other loads running in this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Collects for as long as the view model lives; every true emission triggers a tutorial check.
     */
    init {
        viewModelScope.launch {
            tutorialManager.tutorialsEnabled.collect { enabled ->
                if (enabled) prepareNextTutorial()
            }
        }
    }

    /**
     * Reads _tabs.value when it starts, so it must run after load has set the tabs; the Ideas flow
     * attaches only for the current user, and the Stories flow only for members.
     */
    private fun attachDataFlows(userId: String) {
        flowsJob?.cancel()
        flowsJob = viewModelScope.launch(Dispatchers.IO) {
            if (ProfileTab.Ideas in _tabs.value) {
                launch(Dispatchers.IO) {
                    repository.getUserIdeasFlow(
                        userId = userId
                    ).collect { result ->
                        _ideas.value = result
                    }
                }
            }

            if (ProfileTab.Stories in _tabs.value) {
                launch(Dispatchers.IO) {
                    repository.getUserStoriesFlow(
                        userId = userId
                    ).collect { result ->
                        _stories.value = result
                    }
                }
            }
        }.also { job -> job.invokeOnCompletion { if (flowsJob === job) flowsJob = null } }
    }

    /** Prepares the next eligible tutorial for display. */
    private fun prepareNextTutorial(delay: Long = 50L) {
        // Don't display tutorials while loading stories.
        if (isLoadingStories.value) return

        // The default wait is 50 ms; reloadSimilarities passes 150 ms so the new list can settle
        // before the check runs.
        viewModelScope.launch(Dispatchers.IO) {
            // Short delay before picking the next tutorial.
            delay(delay)
            // Returns null unless every condition holds, so this launch usually ends without
            // preparing anything.
            val next = nextTutorial()
            if (next != null) {
                tutorialManager.prepareTutorial(tutorial = next) { }
            }
        }
    }

    /** Determines whether a tutorial should be shown for the current state. */
    private suspend fun nextTutorial(): Tutorial? {
        // Checks the cheap conditions first, tutorials enabled and the StorySimilarities tab
        // selected, before the suspend checks in shouldDisplay.
        if (!tutorialManager.tutorialsEnabled.value) return null

        // Only show on the story similarities tab.
        if (_currentTab.value != ProfileTab.StorySimilarities) return null

        val nextTutorial = Tutorial.profileExploreUserTutorial
        val shouldDisplay = nextTutorial.shouldDisplay()
        return if (shouldDisplay) Tutorial.profileExploreUserTutorial else null
    }

    /** Evaluates all conditions required to show the "Explore User" tutorial. */
    private suspend fun Tutorial.shouldDisplay(): Boolean

    {
        // Checks run in order, and the first failing one returns false.
        if (!tutorialManager.isNotDismissed(this)) return false
        // Accepts only the explore-user tutorial, whatever receiver it is called on.
        if (this.key != Tutorial.profileExploreUserTutorial.key) return false

        // User must be loaded and unlocked.
        if (_user.value == null || _user.value!!.locked) return false

        // Wait until stories are loaded.
        if (_isLoadingStories.value) return false

        // Ensure there are similar story users available.
        val hasAvailableUsers = _storySimilarities.value?.size.intOrZero() > 0 == true
        // Requires at least one similarity entry; an empty or unloaded list blocks the tutorial.
        if (!hasAvailableUsers) return false

        // Ensure the relevant anchor is on screen.
        val anchorPositioned = tutorialManager.isAnchorPositioned(this.anchorKey) != null
        // A non-null result from isAnchorPositioned counts as on screen.
        if (!anchorPositioned) return false

        // Only show the tutorial if the user hasn't opened 'explore user' before.
        return localStorage.getInt("com.dormerix.app.storage_explore_user_opened", 0) == 0
    }

    /**
     * Calling load again with another id cancels the previous user subscription, but loads already
     * running in scope keep going.
     */
    fun load(userId: String) {
        this.userId = userId

        // Fetch user info
        userFlowJob?.cancel()
        // Every user emission refreshes the user, the create-story flag and the recovery-link flag
        // together.
        userFlowJob = viewModelScope.launch(Dispatchers.IO) {
            repository.getUserFlow(
                userId = userId
            ).collect {
                _user.value = it
                // For example, pinned = false and selected = true enables story creation; a null
                // user disables it.
                _createStoryEnabled.value = it?.pinned == true || it?.selected == true
                // Re-read from local storage on each emission, so a change saved elsewhere shows
                // on the next user update.
                _hasCopiedRecoveryLink.value = localStorage.getBoolean("com.dormerix.app.storage_profile_recovery_link_copied", false)
            }
        }

        // A failed or null loadUser is passed to errorManager and stops here, so the tabs and
        // current tab stay as they were.
        scope.launch {
            val user = repository.loadUser(
                userId = userId
            ).fold(
                onSuccess = {
                    it
                },
                onFailure = {
                    errorManager.handleError(error = it)
                    return@launch
                }
            ) ?: run {
                errorManager.handleError(error = BaseException())
                return@launch
            }

            // Locked users count toward the own-profile counter, and other users toward the
            // profile counter.
            if (!user.locked) {
                localStorage.incrementInt("com.dormerix.app.storage_profile_opened")
            } else {
                localStorage.incrementInt("com.dormerix.app.storage_my_profile_opened")
            }

            // Example: position 0, locked and pinned makes a member; position 0, unlocked and
            // pinned does not.
            val isDormerixMember = user.position > 0 || (user.locked && (user.pinned || user.selected))

            isCurrentUser = user.locked

            // Example: a locked member gets [Stories, Ideas, Progress], and an unlocked non-member
            // gets [StorySimilarities]; one of the two branches always adds a tab, so tabs[0]
            // exists.
            val tabs = mutableListOf<ProfileTab>()

            if (isDormerixMember) {
                tabs.add(ProfileTab.Stories)
            }

            if (isCurrentUser) {
                tabs.add(ProfileTab.Ideas)
                tabs.add(ProfileTab.Progress)
            } else {
                tabs.add(ProfileTab.StorySimilarities)
            }

            _tabs.value = tabs

            // Clearing the tab first makes the onSelect guard see a change, so the first tab
            // always reloads, even if it was already selected.
            _currentTab.value = null
            when (tabs[0]) {
                ProfileTab.Ideas -> onSelectIdeas()
                ProfileTab.Progress -> onSelectProgress()
                ProfileTab.Stories -> onSelectStories()
                ProfileTab.StorySimilarities -> onSelectMatches()
            }

            // Runs after _tabs is set, because attachDataFlows decides which flows to attach from
            // the tab list.
            attachDataFlows(userId = userId)
        }
    }

    fun onSelectIdeas() {
        if (userId == null) return

        if (_currentTab.value != ProfileTab.Ideas) {
            _currentTab.value = ProfileTab.Ideas
            reloadIdeas()
        }
    }

    fun onSelectMatches() {
        if (userId == null) return

        if (_currentTab.value != ProfileTab.StorySimilarities) {
            _currentTab.value = ProfileTab.StorySimilarities
            reloadSimilarities()
        }
    }

    fun onSelectProgress() {
        if (userId == null) return

        if (_currentTab.value != ProfileTab.Progress) {
            // Only the progress list is cleared before its reload; the other tabs keep showing
            // their old lists while reloading.
            _progress.value = null
            _currentTab.value = ProfileTab.Progress
            reloadProgress()
        }
    }

    fun onSelectStories() {
        if (userId == null) return

        if (_currentTab.value != ProfileTab.Stories) {
            _currentTab.value = ProfileTab.Stories
            reloadStories()
        }
    }

    fun selectTab(tab: ProfileTab) {
        when (tab) {
            ProfileTab.Stories -> onSelectStories()
            ProfileTab.Ideas -> onSelectIdeas()
            ProfileTab.StorySimilarities -> onSelectMatches()
            ProfileTab.Progress -> onSelectProgress()
        }
    }

    /**
     * Takes the first emission of getUserIdeas; a failed result leaves _ideas unchanged.
     */
    fun reloadIdeas() {

        viewModelScope.launch(Dispatchers.Main) {
            _isLoadingIdeas.value = true
        }

        scope.launch {
            val items = repository.getUserIdeas(
                userId = userId!!
            ).first().getOrNull()
            if(items != null) _ideas.value = items

            viewModelScope.launch(Dispatchers.Main) {
                _isLoadingIdeas.value = false
            }
        }

    }

    fun reloadProgress() {

        viewModelScope.launch(Dispatchers.Main) {
            _isLoadingProgress.value = true
        }

        scope.launch {
            // Unlike the other reloads, this call takes no userId.
            val items = repository.loadUserProgress().getOrNull()
            if(items != null) _progress.value = items

            viewModelScope.launch(Dispatchers.Main) {
                _isLoadingProgress.value = false
            }
        }
    }

    fun reloadSimilarities() {

        viewModelScope.launch(Dispatchers.Main) {
            _isLoadingMatches.value = true
        }

        scope.launch {
            val items = repository.getStorySimilarities(
                userId = userId!!
            ).getOrNull()
            if(items != null) {
                _storySimilarities.value = items
                // The tutorial check runs only after a successful fetch, because it depends on
                // this list being non-empty.
                prepareNextTutorial(delay = 150L)
            }

            viewModelScope.launch(Dispatchers.Main) {
                _isLoadingMatches.value = false
            }
        }
    }

    fun reloadStories() {

        viewModelScope.launch(Dispatchers.Main) {
            _isLoadingStories.value = true
        }

        scope.launch {
            // The success value is discarded; in this class _stories is written only by the
            // stories flow in attachDataFlows, so this call only reports errors and drives the
            // loading flag.
            repository.run {
                if (isCurrentUser) {
                    loadMyStories()
                } else {
                    loadUserStories(
                        userId = userId!!
                    )
                }
            }.fold(
                onSuccess = {},
                onFailure = { error ->
                    errorManager.handleError(error = error)
                }
            )
            viewModelScope.launch(Dispatchers.Main) {
                _isLoadingStories.value = false
            }
        }
    }

}
