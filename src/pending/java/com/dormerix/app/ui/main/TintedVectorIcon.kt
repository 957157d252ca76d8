package com.dormerix.app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import b7.j0_2
import androidx.compose.material3.Icon

/**
 * Renders a vector icon with tint.
 */
@Composable
internal fun TintedVectorIcon(tint: Color) {
    // A null contentDescription leaves the icon without a spoken label for accessibility.
    Icon(
        imageVector = j0_2.w(),
        contentDescription = null,
        tint = tint
    )
}
