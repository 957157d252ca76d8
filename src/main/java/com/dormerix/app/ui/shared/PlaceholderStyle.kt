/*
 * Holds placeholder drawing settings: line height and spacing, a colour and a rounded-corner
 * shape.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class PlaceholderStyle(
    val lineHeight: Dp,
    val lineSpacing: Dp,
    val color: Color,
    val shape: RoundedCornerShape
)
