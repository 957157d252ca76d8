package com.dormerix.app.ui

import b2.c_2
import com.dormerix.app.manager.TutorialAnchor
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.Tutorial
import qb.k1_2
import qb.m1_2

/**
 * All four flows are lateinit and must be assigned before any property or method below reads them.
 * Otherwise Kotlin throws UninitializedPropertyAccessException.
 */
class TestTutorialManager: TutorialManager {
    lateinit var currentTutorialFlow: m1_2<Tutorial?>
    lateinit var dismissedTutorialFlow: m1_2<Tutorial?>
    lateinit var anchorsPositionsFlow: m1_2<Map<String, TutorialAnchor>>
    lateinit var tutorialsEnabledFlow: m1_2<Boolean>

    override val anchorsPositions: k1_2<Map<String, TutorialAnchor>>
        get() = anchorsPositionsFlow
    override val currentTutorial: k1_2<Tutorial?>
        get() = currentTutorialFlow
    override val dismissedTutorial: k1_2<Tutorial?>
        get() = dismissedTutorialFlow
    override val tutorialsEnabled: k1_2<Boolean>
        get() = tutorialsEnabledFlow

    override suspend fun resetTutorials() {
    }

    /**
     * Both overloads always return false, so every tutorial counts as dismissed.
     */
    override suspend fun isNotDismissed(key: String): Boolean {
        return false
    }

    override suspend fun isNotDismissed(tutorial: Tutorial): Boolean {
        return false
    }

    /**
     * The completion runs right after the current tutorial is set, and only if it is non-null.
     */
    override fun prepareTutorial(tutorial: Tutorial, completion: (() -> Unit)?) {
        currentTutorialFlow.i(tutorial)
        completion?.invoke()
    }

    override fun hideTutorial() {
        currentTutorialFlow.i(null)
    }

    override fun isAnchorPositioned(key: String?): TutorialAnchor? {
        return null
    }

    override fun anchorAvailable(key: String, positionOnScreen: c_2, index: Int, label: String?) {
    }

    override fun anchorDisposed(key: String) {
    }

    override fun pauseTutorials(duration: Long) {
    }

    /**
     * The duration is not used; tutorials stay enabled until disableTutorials is called.
     */
    override fun enableTutorials(duration: Long) {
        tutorialsEnabledFlow.j(null, true)
    }

    override fun disableTutorials() {
        tutorialsEnabledFlow.j(null, false)
    }

    override fun consumeAnchor(key: String?): TutorialAnchor? {
        return null
    }

    override fun dismiss(tutorial: Tutorial) {
    }

    override fun closed(tutorial: Tutorial) {
    }
}
