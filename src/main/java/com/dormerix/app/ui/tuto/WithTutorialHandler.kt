/*
 * Wraps app content so the manager's current tutorial is shown as a FullScreen overlay. The
 * NavigationObserver and IdleObserverBox callbacks pause tutorials. syncSelectedTutorial copies
 * each change of the current tutorial into local state, and closing the overlay clears that state,
 * reports the result with closed, then calls hideTutorial.
 */
package com.dormerix.app.ui.tuto

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dormerix.app.model.Tutorial
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.core.NavigationObserver
import com.dormerix.app.ui.shared.IdleObserverBox
import androidx.navigation.NavController

@Composable
fun WithTutorials(navController: NavController, content: @Composable () -> Unit) {
    val manager = LocalTutorial.current
    val tutorial = manager.currentTutorial.collectAsState()
    val tutorialState = remember { mutableStateOf<Tutorial?>(null) }
    NavigationObserver(navController) { manager.pauseTutorials() }
    IdleObserverBox({ manager.pauseTutorials() }, content = { content() })
    LaunchedEffect(tutorial.value) { syncSelectedTutorial(tutorialState, tutorial) }
    if (tutorialState.value != null) {
        TutorialPopup.FullScreen(tutorialState) { result ->
            tutorialState.value = null
            manager.closed(result)
            manager.hideTutorial()
        }
    }
}
