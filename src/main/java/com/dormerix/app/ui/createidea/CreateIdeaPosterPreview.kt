/*
 * Preview of the poster step inside the app theme, given a sample category and text, three null
 * arguments and callbacks that do nothing, so interacting with it changes nothing.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.ui.theme.DormerixTheme

@Preview
@Composable
private fun PosterPreviewWithTheme() = DormerixTheme {
  val onPosterUpdate = remember { { } }
  val onToggleFilters = remember { { } }
  val onOpenPicker = remember { { _: android.graphics.Bitmap -> } }
  PosterPreview("category", "un texte un peu plus long pour le contenu", null, null, null,
    onPosterUpdate, onToggleFilters, onOpenPicker
  )
}
