package com.dormerix.app.ui.tuto

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import com.dormerix.app.ui.LocalTutorialManager

@Composable
fun TutorialPopup() {
    val tutorialManager = LocalTutorialManager.current
    val onNext = remember(tutorialManager) {
        {
            tutorialManager.next()
        }
    }
    // The manager is advanced after every successful recomposition of this popup, not just once.
    SideEffect(onNext)
}
