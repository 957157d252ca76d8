/*
 * Supplies the colours and brush for the story-editing screens. Each value is read from the
 * current MaterialTheme colour scheme, except the accent, which is the fixed AccentColor.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.dormerix.app.ui.theme.AccentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Brush

@Stable
object EditStoryDefaults {
    /**
     * Both gradient stops are the background colour, so the brush paints a flat fill.
     */
    @Composable
    fun createGradientBrush() = Brush.verticalGradient(
        listOf(
            MaterialTheme.colorScheme.background,
            MaterialTheme.colorScheme.background
        )
    )

    @Composable
    fun getSurfaceColor() = MaterialTheme.colorScheme.background

    @Composable
    fun getOnSurfaceColor() = MaterialTheme.colorScheme.onBackground

    @Composable
    fun getAccentColor() = AccentColor

    /**
     * The getter is composable because it reads the theme at the point where it is called.
     */
    val iconBackgroundColor
        @Composable get() = MaterialTheme.colorScheme.surface

    val previewBackgroundColor
        @Composable get() = MaterialTheme.colorScheme.surfaceVariant
}
