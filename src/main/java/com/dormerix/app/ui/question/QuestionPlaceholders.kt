/*
 * Draws a skeleton of a question cell: an optional small user placeholder followed by three
 * text-line placeholders of shrinking width. They are stacked on a surface-colored background and
 * spaced by the style's line spacing. Line heights and spacing come from the PlaceholderStyle,
 * except for the last line's fixed height.
 */
package com.dormerix.app.ui.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.shared.PlaceholderStyle
import com.dormerix.app.ui.shared.SmallUserPlaceholder
import com.dormerix.app.ui.shared.TextPlaceholder
import com.dormerix.app.ui.shared.defaultPlaceholderStyle

@Composable
public fun QuestionCellContentPlaceholder(
  modifier: Modifier,
  showUser: Boolean = false,
  style: PlaceholderStyle = defaultPlaceholderStyle(),
) {
  Surface(color = MaterialTheme.colorScheme.surface) {
    // The caller's modifier gets 16dp of horizontal and 24dp of vertical padding added after it.
    Column(
      modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp),
      verticalArrangement = Arrangement.spacedBy(style.lineSpacing),
      horizontalAlignment = Alignment.Start,
    ) {
      // showUser defaults to false, so the user row is left out unless the caller asks for it.
      if (showUser)
        SmallUserPlaceholder(modifier = Modifier, placeholderStyle = style)
      TextPlaceholder(
        modifier = Modifier
            .height(style.lineHeight)
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        style = style,
      )
      // At 76% of the width, the second line reads as a shorter wrapped line.
      TextPlaceholder(
        modifier = Modifier
            .height(style.lineHeight)
            .fillMaxWidth(0.76f)
            .padding(horizontal = 8.dp),
        style = style
      )
      // Fixed at 6dp high, this line ignores style.lineHeight. Its 8dp side padding comes out of
      // its 16% width: in a 360dp-wide cell the inner width is 328dp, the line gets 52.48dp, and
      // about 36.5dp is left inside the padding.
      TextPlaceholder(
        modifier = Modifier
            .height(6.dp)
            .fillMaxWidth(0.16f)
            .padding(horizontal = 8.dp),
        style = style,
      )
    }
  }
}
