/*
 * Shows the next-page label string in the given color with the theme typography's n style.
 * IdeaListNextPageButton places it inside its button's row.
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
internal fun RowScope.IdeaListNextPageButtonText(color: Color) {
    val nextPageLabel = stringResource(R.string.explorer_ideas_screen_next_page_button_label)
    Text(nextPageLabel, color = color, style = MaterialTheme.typography.n)
}
