package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.dormerix.app.ui.theme.AccentColor
import app.ui.compose.d0_2

/**
 * Colors and brushes shared by the story editing screens, read from the current composition theme.
 */
@Stable
object EditStoryDefaults {
    @Composable
    fun createGradientBrush() = n9.f_2.q(
        listOf(
            d0_2.a.current.n,
            d0_2.a.current.n
        )
    )

    @Composable
    fun getSurfaceColor() = d0_2.a.current.n

    @Composable
    fun getOnSurfaceColor() = d0_2.a.current.n

    @Composable
    fun getAccentColor() = AccentColor
}
