/*
 * Tracks on-screen anchor rectangles and decides when a tutorial becomes the current one, exposing
 * all state through StateFlows. Screens register and remove anchors with anchorAvailable,
 * anchorDisposed and consumeAnchor, and every change publishes a copied map. prepareTutorial waits
 * for the tutorial's duration on an IO scope, then shows it only if tutorials are enabled and its
 * anchor is registered. enableTutorials sets the enabled flag after a delay, while hideTutorial
 * and disableTutorials cancel pending jobs. dismiss, closed, isNotDismissed and resetTutorials
 * read and write per-tutorial keys in LocalStorage.
 */
package com.dormerix.app.manager

import com.dormerix.app.model.Tutorial
import com.dormerix.app.repository.LocalStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import androidx.compose.ui.geometry.Rect

/**
 * Implementação do gerenciador de tutoriais.
 */
class TutorialManagerImpl(
    private val localStorage: LocalStorage,
    private val analyticsManager: AnalyticsManager
) : TutorialManager {

    /**
     * Tutorial whose prepareJob is still waiting; prepareTutorial uses it to ignore repeat calls
     * with the same key, and it is cleared when shown, when its anchor is missing, or by
     * hideTutorial and disableTutorials.
     */
    private var preparedTutorial: Tutorial? = null
    /**
     * Each job's completion handler clears this field only if it still holds that same job, so a
     * newer job assigned meanwhile is kept.
     */
    private var prepareJob: Job? = null
    private var enableJob: Job? = null

    /**
     * Source of truth for isAnchorPositioned and consumeAnchor; the flow below only receives
     * copies of it.
     */
    private val anchors: ConcurrentHashMap<String, TutorialAnchor> = ConcurrentHashMap()

    private val _anchorsPositions = MutableStateFlow<Map<String, TutorialAnchor>>(mutableMapOf())
    override val anchorsPositions: StateFlow<Map<String, TutorialAnchor>> = _anchorsPositions

    /**
     * Delayed jobs and storage writes launched here return to the caller at once, so their effects
     * arrive later.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val _tutorialsEnabled = MutableStateFlow(false)
    override val tutorialsEnabled: StateFlow<Boolean> = _tutorialsEnabled

    /**
     * Receives whatever tutorial was current when hideTutorial ran, which may be null.
     */
    private val _dismissedTutorial = MutableStateFlow<Tutorial?>(null)
    override val dismissedTutorial: StateFlow<Tutorial?> = _dismissedTutorial

    private val _currentTutorial = MutableStateFlow<Tutorial?>(null)
    override val currentTutorial: StateFlow<Tutorial?> = _currentTutorial

    /**
     * Registering an existing key replaces its earlier anchor.
     */
    override fun anchorAvailable(key: String, positionOnScreen: Rect, corner: Int, id: String?) {
        val tutorialAnchor = TutorialAnchor(key, positionOnScreen, corner, id)
        anchors[key] = tutorialAnchor
        // A fresh snapshot map is published on every change so collectors never see the live
        // map's values.
        _anchorsPositions.value = anchors.toMap()
    }

    /**
     * Removing a key that is not present still republishes an unchanged copy.
     */
    override fun anchorDisposed(key: String) {
        anchors.remove(key)
        _anchorsPositions.value = anchors.toMap()
    }

    /**
     * Count key is built from tutorial.key, e.g. "TutorialHomeTap" gives
     * "tutorial_closed_TutorialHomeTap_count", which resetTutorials removes.
     */
    override fun closed(tutorial: Tutorial) {
        scope.launch {
            val key = "tutorial_closed_${tutorial.key}_count"
            localStorage.incrementInt(key)
        }
    }

    /**
     * Unlike isAnchorPositioned, this removes the anchor, so each registration can be consumed
     * once; a null or unknown id returns null without publishing.
     */
    override fun consumeAnchor(id: String?): TutorialAnchor? {
        id?.let {
            val anchor = anchors[id]
            if (anchor != null) {
                anchors.remove(id)
                _anchorsPositions.value = anchors.toMap()
                return anchor
            }
            return null
        } ?: run {
            return null
        }
    }

    /**
     * Unlike hideTutorial, this leaves dismissedTutorial untouched, and it cancels enableJob so a
     * pending enable cannot set the flag back to true.
     */
    override fun disableTutorials() {
        _currentTutorial.value = null
        prepareJob?.cancel()
        preparedTutorial = null
        enableJob?.cancel()
        _tutorialsEnabled.value = false
    }

    /**
     * Only the flag is written; isNotDismissed reads this same key.
     */
    override fun dismiss(tutorial: Tutorial) {
        val key = "tutorial_dismissed_${tutorial.key}"
        scope.launch {
            localStorage.putBoolean(key, true)
        }
    }

    /**
     * Each call restarts the wait: enableTutorials(3000) followed one second later by
     * enableTutorials(500) sets the flag about 1.5 seconds after the first call. Even a zero delay
     * sets it asynchronously.
     */
    override fun enableTutorials(delayMillis: Long) {
        enableJob?.cancel()
        val job = scope.launch(Dispatchers.IO) {
            delay(delayMillis)
            _tutorialsEnabled.value = true
        }
        job.invokeOnCompletion {
            if (enableJob === job) enableJob = null
        }
        enableJob = job
    }

    /**
     * Cancels a pending enable but does not change tutorialsEnabled, so an already enabled flag
     * stays true.
     */
    override fun hideTutorial() {
        prepareJob?.cancel()
        preparedTutorial = null
        enableJob?.cancel()
        _dismissedTutorial.value = _currentTutorial.value
        _currentTutorial.value = null
    }

    /**
     * Returns the anchor without removing it; a null id gives null.
     */
    override fun isAnchorPositioned(id: String?): TutorialAnchor? {
        return id?.let { anchors[id] }
    }

    override suspend fun isNotDismissed(tutorial: Tutorial): Boolean {
        return isNotDismissed(tutorial.key)
    }

    /**
     * hideTutorial must run first because it cancels enableJob; the new enable job then sets the
     * flag after delayMillis.
     */
    override fun pauseTutorials(delayMillis: Long) {
        hideTutorial()
        enableTutorials(delayMillis)
    }

    override fun prepareTutorial(tutorial: Tutorial, callback: (() -> Unit)?) {
        // Same key already showing: nothing to prepare.
        if (_currentTutorial.value?.key == tutorial.key) return
        // When tutorials are disabled at the end of the delay, preparedTutorial keeps this
        // tutorial, so later calls with the same key return here until hideTutorial or
        // disableTutorials clears it.
        if (preparedTutorial?.key == tutorial.key) return

        // A different tutorial replaces any one still waiting.
        prepareJob?.cancel()
        prepareJob = null

        preparedTutorial = tutorial
        val job = scope.launch {
            delay(tutorial.durationMillis)
            val key = tutorial.anchorKey
            // A null anchorKey means the tutorial needs no anchor. Otherwise its anchor must be
            // registered when the delay ends, or the tutorial is not shown and the callback is skipped.
            val anchorPositioned = key == null || isAnchorPositioned(key) != null
            // The callback runs whenever the anchor check passes, even if tutorials are disabled
            // and nothing is shown.
            if (anchorPositioned) {
                if (tutorialsEnabled.value) {
                    preparedTutorial = null
                    _currentTutorial.value = tutorial
                    analyticsManager.trackScreen(tutorial.key, null)
                }
                callback?.invoke()
            } else if (preparedTutorial === tutorial) {
                preparedTutorial = null
            }
        }
        job.invokeOnCompletion {
            if (prepareJob === job) prepareJob = null
        }
        prepareJob = job
    }

    /**
     * Removes three groups of storage keys in turn, then drops all anchors.
     */
    override suspend fun resetTutorials() {
        val keys = mutableListOf(
            "com.dormerix.app.storage_add_idea_opened",
            "com.dormerix.app.storage_question_opened",
            "com.dormerix.app.storage_idea_voted_count",
            "com.dormerix.app.storage_idea_weighted_vote_count",
            "com.dormerix.app.storage_idea_change_vote",
            "com.dormerix.app.storage_idea_swiped",
            "com.dormerix.app.storage_story_opened",
            "com.dormerix.app.storage_story_swiped",
            "com.dormerix.app.storage_profile_opened",
            "com.dormerix.app.storage_my_profile_opened",
            "com.dormerix.app.storage_profile_opened",
            "com.dormerix.app.storage_home_chats_opened",
            "com.dormerix.app.storage_home_stories_opened",
            "com.dormerix.app.storage_home_recommends_opened",
            "com.dormerix.app.storage_home_menu_opened",
            "com.dormerix.app.storage_explore_user_opened",
            "TutorialHomeTap",
            "TutorialHomeSwipe",
            "TutorialStoryQuestionCell",
            "TutorialIdeaSwiped",
            "TutorialIdeaChangeVote",
            "TutorialQuestionNavigationPodium",
            "TutorialQuestionNavigationRandom",
            "TutorialQuestionNavigationRecent",
            "TutorialQuestionNavigationFavorites",
            "TutorialQuestionNavigationCategory",
            "TutorialQuestionNavigationSearch",
            "TutorialQuestionAddIdea",
            "TutorialQuestionNextPage",
            "TutorialIdeaVote",
            "TutorialIdeaWeightedVote",
            "TutorialRecommendedUser",
            "TutorialCreateStory",
            "TutorialProfileExploreUser",
            "TutorialImageViewer"
        )
        // Clears the first group of plain storage keys in one call.
        localStorage.removeKeys(keys)

        val dismissedKeys = mutableListOf(
            "tutorial_dismissed_TutorialHomeTap",
            "tutorial_dismissed_TutorialHomeSwipe",
            "tutorial_dismissed_TutorialStoryQuestionCell",
            "tutorial_dismissed_TutorialIdeaSwiped",
            "tutorial_dismissed_TutorialIdeaChangeVote",
            "tutorial_dismissed_TutorialQuestionNavigationPodium",
            "tutorial_dismissed_TutorialQuestionNavigationRandom",
            "tutorial_dismissed_TutorialQuestionNavigationRecent",
            "tutorial_dismissed_TutorialQuestionNavigationFavorites",
            "tutorial_dismissed_TutorialQuestionNavigationCategory",
            "tutorial_dismissed_TutorialQuestionNavigationSearch",
            "tutorial_dismissed_TutorialQuestionAddIdea",
            "tutorial_dismissed_TutorialQuestionNextPage",
            "tutorial_dismissed_TutorialIdeaVote",
            "tutorial_dismissed_TutorialIdeaWeightedVote",
            "tutorial_dismissed_TutorialRecommendedUser",
            "tutorial_dismissed_TutorialCreateStory",
            "tutorial_dismissed_TutorialProfileExploreUser"
        )
        // Clearing these makes isNotDismissed return true again for the listed tutorials.
        localStorage.removeKeys(dismissedKeys)

        val closedKeys = mutableListOf(
            "tutorial_closed_TutorialHomeTap_count",
            "tutorial_closed_TutorialHomeSwipe_count",
            "tutorial_closed_TutorialStoryQuestionCell_count",
            "tutorial_closed_TutorialIdeaSwiped_count",
            "tutorial_closed_TutorialIdeaChangeVote_count",
            "tutorial_closed_TutorialQuestionNavigationPodium_count",
            "tutorial_closed_TutorialQuestionNavigationRandom_count",
            "tutorial_closed_TutorialQuestionNavigationRecent_count",
            "tutorial_closed_TutorialQuestionNavigationFavorites_count",
            "tutorial_closed_TutorialQuestionNavigationCategory_count",
            "tutorial_closed_TutorialQuestionNavigationSearch_count",
            "tutorial_closed_TutorialQuestionAddIdea_count",
            "tutorial_closed_TutorialQuestionNextPage_count",
            "tutorial_closed_TutorialIdeaVote_count",
            "tutorial_closed_TutorialIdeaWeightedVote_count",
            "tutorial_closed_TutorialRecommendedUser_count",
            "tutorial_closed_TutorialCreateStory_count",
            "tutorial_closed_TutorialProfileExploreUser_count"
        )
        // Resets the counters that closed increments.
        localStorage.removeKeys(closedKeys)

        // Registered anchors are dropped and an empty map is published. Screens must call
        // anchorAvailable again for their anchors to be found.
        anchors.clear()
        _anchorsPositions.value = emptyMap()
    }

    override suspend fun isNotDismissed(key: String): Boolean {
        // A missing value reads as false, so a tutorial never dismissed counts as not dismissed.
        return !localStorage.getBoolean("tutorial_dismissed_$key", false)
    }

    companion object
}
