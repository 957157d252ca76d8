/*
 * Builds the default PlaceholderStyle from the current Material theme, so it can only be called
 * during composition.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

@Composable
fun defaultPlaceholderStyle(): PlaceholderStyle {
    val c = MaterialTheme.colorScheme
    // The colour lies 34% of the way from surface toward inverseSurface.
    return PlaceholderStyle(
        lineHeight = 8.dp,
        lineSpacing = 12.dp,
        color = lerp(c.surface, c.inverseSurface, 0.34f),
        shape = RoundedCornerShape(4.dp)
    )
}
