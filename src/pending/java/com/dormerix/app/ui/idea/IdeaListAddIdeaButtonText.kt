/*
 * Shows the add-idea label string in the given color with the theme typography's n style, as the
 * row content of the button in IdeaListAddIdeaButton.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dormerix.app.R
import com.dormerix.app.ui.shared.stringResource

@Composable
internal fun RowScope.IdeaListAddIdeaButtonText(color: Color) {
    val addIdeaLabel = stringResource(R.string.explorer_ideas_screen_add_idea_button_label)
    Text(addIdeaLabel, color = color, style = MaterialTheme.typography.n)
}
