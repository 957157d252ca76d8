/*
 * Draws an empty Surface that the modifier sizes and positions, using only the placeholder style's
 * shape and color.
 */
package com.dormerix.app.ui.shared

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TextPlaceholder(modifier: Modifier, style: PlaceholderStyle = defaultPlaceholderStyle()) {
    Surface(modifier = modifier, shape = style.shape, color = style.color) {}
}
