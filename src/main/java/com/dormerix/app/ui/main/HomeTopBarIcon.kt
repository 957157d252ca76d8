/*
 * Draws the profile drawable tinted with the given color and with no content description, so it
 * has no spoken label of its own.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.theme.topBarIconSize
import androidx.compose.ui.res.painterResource

@Composable
internal fun HomeTopBarIcon(color: Color) {
    // Size is set before padding, so the glyph fills topBarIconSize minus 8dp on each side.
    Icon(
        painter = painterResource(R.drawable.ic_profile),
        contentDescription = null,
        modifier = Modifier
            .size(topBarIconSize)
            .padding(8.dp),
        tint = color
    )
}
