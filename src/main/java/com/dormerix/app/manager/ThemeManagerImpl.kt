/*
 * Keeps the requested status bar colour in a state flow that starts at defaultStatusBarColor; each
 * request replaces the value, so the latest call wins and an equal colour emits nothing new.
 */
package com.dormerix.app.manager

import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.theme.defaultStatusBarColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ThemeManagerImpl : ThemeManager {

    private val statusBarColorState = MutableStateFlow(defaultStatusBarColor)

    override val statusBarColor: StateFlow<Color> = statusBarColorState.asStateFlow()

    override suspend fun requestStatusBar(statusBarColor: Color) {
        statusBarColorState.value = statusBarColor
    }
}
