/*
 * Sets the bar color: the dark story color when isDark is true, otherwise the app background at
 * 90% opacity.
 */
package com.dormerix.app.ui.story

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.theme.AppColorScheme
import com.dormerix.app.ui.theme.StoryBarDarkColor

suspend fun StoryColorUpdate(
    isDark: Boolean,
    colorState: MutableState<Color>,
    ) {
    colorState.value = if (isDark) StoryBarDarkColor else AppColorScheme.background.copy(alpha = 0.9f)
}
