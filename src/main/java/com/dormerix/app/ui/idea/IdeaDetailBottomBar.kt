/*
 * Draws the shared bottom bar across the full width of the idea detail screen and sends its click
 * to the caller's back action.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormerix.app.ui.shared.DormerixBottomBar

@Composable
internal fun IdeaDetailBottomBar(
    onBack: () -> Unit
) {
    DormerixBottomBar(
        modifier = Modifier.fillMaxWidth(),
        onClick = onBack
    )
}
