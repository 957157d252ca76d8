/*
 * Stands in for TutorialManager by exposing four MutableStateFlows that only a few calls change:
 * prepareTutorial and hideTutorial set or clear the current tutorial, and enableTutorials and
 * disableTutorials flip the enabled flag. Anchor, dismissal, pause and reset calls do nothing, and
 * lookups return null or false.
 */
package com.dormerix.app.ui

import androidx.compose.ui.geometry.Rect
import com.dormerix.app.manager.TutorialAnchor
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.Tutorial
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TestTutorialManager: TutorialManager {
    /**
     * These must be assigned before any StateFlow property or flow-writing method is used; reading
     * an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var currentTutorialFlow: MutableStateFlow<Tutorial?>
    lateinit var dismissedTutorialFlow: MutableStateFlow<Tutorial?>
    lateinit var anchorsPositionsFlow: MutableStateFlow<Map<String, TutorialAnchor>>
    lateinit var tutorialsEnabledFlow: MutableStateFlow<Boolean>

    override val anchorsPositions: StateFlow<Map<String, TutorialAnchor>>
        get() = anchorsPositionsFlow
    override val currentTutorial: StateFlow<Tutorial?>
        get() = currentTutorialFlow
    override val dismissedTutorial: StateFlow<Tutorial?>
        get() = dismissedTutorialFlow
    override val tutorialsEnabled: StateFlow<Boolean>
        get() = tutorialsEnabledFlow

    override suspend fun resetTutorials() {
    }

    /**
     * Both overloads report false for every key or tutorial.
     */
    override suspend fun isNotDismissed(key: String): Boolean {
        return false
    }

    override suspend fun isNotDismissed(tutorial: Tutorial): Boolean {
        return false
    }

    /**
     * Publishes the tutorial first, then runs the completion immediately on the calling thread
     * when one is given.
     */
    override fun prepareTutorial(tutorial: Tutorial, completion: (() -> Unit)?) {
        currentTutorialFlow.value = tutorial
        completion?.invoke()
    }

    override fun hideTutorial() {
        currentTutorialFlow.value = null
    }

    override fun isAnchorPositioned(key: String?): TutorialAnchor? {
        return null
    }

    override fun anchorAvailable(key: String, positionOnScreen: Rect, index: Int, label: String?) {
    }

    override fun anchorDisposed(key: String) {
    }

    override fun pauseTutorials(duration: Long) {
    }

    /**
     * The duration is ignored; the flag simply becomes true.
     */
    override fun enableTutorials(duration: Long) {
        tutorialsEnabledFlow.value = true
    }

    override fun disableTutorials() {
        tutorialsEnabledFlow.value = false
    }

    override fun consumeAnchor(key: String?): TutorialAnchor? {
        return null
    }

    override fun dismiss(tutorial: Tutorial) {
    }

    override fun closed(tutorial: Tutorial) {
    }
}
