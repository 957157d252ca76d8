/*
 * Holds the sheet colours. containerColor and buttonColor() both resolve to SheetBackground, and
 * are read during composition.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.theme.SheetBackground

object CreateIdeaDefaults {
    val containerColor: Color
        @Composable
        get() = SheetBackground

    /** Photo source buttons share the sheet's colour. */
    @Composable
    fun buttonColor(): Color = SheetBackground
}
