/*
 * Draws a full-width box holding a single rectangular button of ButtonHeight, aligned to the box's
 * top start. Pressing the button pops the navigation back stack. Its colors come from
 * bottomButtonColors given magenta for both arguments, and its inner content is a composable
 * lambda shared through ComposableSingletons.
 */
package com.dormerix.app.ui.question

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import com.dormerix.app.ui.dialog.bottomButtonColors
import com.dormerix.app.ui.theme.ButtonHeight
import com.dormerix.app.ui.question.ComposableSingletons

/**
 * Composable with a full-width rectangular button.
 */
@Composable
internal fun QuestionDrawerContent(navigator: NavHostController) {
    val fillMax = Modifier.fillMaxWidth(1f)
    val colors = bottomButtonColors(Color.Magenta, Color.Magenta)
    val buttonModifier = Modifier.height(ButtonHeight).fillMaxWidth(1f)

    Box(
        modifier = fillMax,
        contentAlignment = Alignment.TopStart
    ) {
        // The click only calls popBackStack, so the button returns to the previous destination and
        // changes no other screen state.
        Button(
            onClick = { navigator.popBackStack() },
            modifier = buttonModifier,
            shape = RectangleShape,
            colors = colors,
            content = ComposableSingletons.QuestionScreenKt.bottomButtonContent
        )
    }
}
