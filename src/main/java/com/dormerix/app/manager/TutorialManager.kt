/*
 * Coordinates on-screen tutorials: callers enable, pause or disable them, register and dispose
 * anchor rectangles by key, and stage tutorials for display. Observers read the enabled flag, the
 * anchor map, and the current and dismissed tutorials as state flows.
 */
package com.dormerix.app.manager

import androidx.compose.ui.geometry.Rect
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.Tutorial
import kotlinx.coroutines.flow.StateFlow

@KeepForKoin
interface TutorialManager {
    val tutorialsEnabled: StateFlow<Boolean>
    val anchorsPositions: StateFlow<Map<String, TutorialAnchor>>
    val currentTutorial: StateFlow<Tutorial?>
    val dismissedTutorial: StateFlow<Tutorial?>

    fun enableTutorials(afterDelay: Long)
    fun disableTutorials()
    /**
     * Uses a delay of 250 when the caller passes none.
     */
    fun pauseTutorials(afterDelay: Long = 250)

    fun anchorAvailable(key: String, positionOnScreen: Rect, corner: Int, id: String?)
    fun anchorDisposed(key: String)
    fun consumeAnchor(key: String?): TutorialAnchor?
    fun isAnchorPositioned(key: String?): TutorialAnchor?

    fun prepareTutorial(tutorial: Tutorial, onDisplayed: (() -> Unit)?)
    fun hideTutorial()
    fun dismiss(tutorial: Tutorial)
    fun closed(tutorial: Tutorial)

    suspend fun resetTutorials()
    suspend fun isNotDismissed(key: String): Boolean
    suspend fun isNotDismissed(tutorial: Tutorial): Boolean
}
