/*
 * Draws the filled Add vector from the Material icon set as a material3 Icon in the given tint,
 * with no accessibility label.
 */
package com.dormerix.app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon

/**
 * Renders a vector icon with tint.
 */
@Composable
internal fun TintedVectorIcon(tint: Color) {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = null,
        tint = tint
    )
}
