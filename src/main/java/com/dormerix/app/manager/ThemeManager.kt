/*
 * Lets callers request a status bar colour and observe the current one.
 */
package com.dormerix.app.manager

import androidx.compose.ui.graphics.Color
import com.dormerix.app.di.KeepForKoin
import kotlinx.coroutines.flow.StateFlow

@KeepForKoin
interface ThemeManager {

    val statusBarColor: StateFlow<Color>

    suspend fun requestStatusBar(statusBarColor: Color)
}
