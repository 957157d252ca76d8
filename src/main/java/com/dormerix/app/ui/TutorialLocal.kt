package com.dormerix.app.ui

import androidx.compose.runtime.staticCompositionLocalOf
import com.dormerix.app.manager.TutorialManager

/**
 * The tutorial manager local of Locals.kt (DormerixContext provides it); it waits for
 * TutorialManager, whose Tutorial model names ui.tuto.SwipeTutorialDirection.
 */
val LocalTutorial = staticCompositionLocalOf<TutorialManager> { error("No LocalTutorial") }
