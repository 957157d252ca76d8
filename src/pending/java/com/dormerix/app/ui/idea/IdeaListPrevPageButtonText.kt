/*
 * Shows the previous-page label string in the given color with the theme typography's n style, as
 * RowScope content for a button.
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
internal fun RowScope.IdeaListPrevPageButtonText(color: Color) {
    val prevPageLabel = stringResource(R.string.explorer_ideas_screen_prev_page_button_label)
    Text(prevPageLabel, color = color, style = MaterialTheme.typography.n)
}
