/*
 * Builds a fixed list of four IdeaFilter entries whose filter values are either Compose Brush
 * gradients or single Colors, so any consumer must check the runtime type of filter before
 * applying it.
 */
@file:JvmName("IdeaFilterKt")

package com.dormerix.app.ui.createidea.model

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val filters = listOf(
    IdeaFilter(
        id = "gradient_red_blue",
        filter = Brush.linearGradient(
            listOf(
                Color(0x50FF0000),
                Color(0x550036FF)
            )
        )
    ),
    IdeaFilter(
        id = "gradient_blue_yellow",
        filter = Brush.verticalGradient(
            listOf(
                Color(0x50FFA800),
                Color(0x5500CAFF)
            )
        )
    ),

    IdeaFilter(
        id = "lighten",
        filter = Color(0x66FFFFFF),
    ),
    IdeaFilter(
        id = "darken",
        filter = Color(0x66000000)
    )
)
