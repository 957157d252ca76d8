/*
 * Draws the icon_location_vd drawable as a material3 Icon in the given tint. Its null content
 * description leaves it unlabeled for accessibility services.
 */
package com.dormerix.app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import androidx.compose.material3.Icon

/**
 * Renders a painter icon with tint.
 */
@Composable
internal fun TintedPainterIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.icon_location_vd),
        contentDescription = null,
        tint = tint
    )
}
