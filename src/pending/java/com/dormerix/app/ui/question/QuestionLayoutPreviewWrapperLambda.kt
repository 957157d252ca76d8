/*
 * Preview wrapper that applies MaterialTheme with AppColorScheme and AppTypography, so the layout
 * preview content reads the app's colours and type styles instead of the Material defaults.
 */
package com.dormerix.app.ui.question

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.dormerix.app.ui.theme.AppColorScheme
import com.dormerix.app.ui.theme.AppTypography

class QuestionLayoutPreviewWrapperLambda {
    @Composable
    operator fun invoke() {
        MaterialTheme(
            colorScheme = AppColorScheme,
            typography = AppTypography,
        ) {
            QuestionLayoutPreviewContentLambda()()
        }
    }
}
