/*
 * Top bar action button that passes clicks to the caller and shows the profile icon in the given
 * color.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.theme.topBarIconSize

@Composable
internal fun HomeTopBarActions(onClick: () -> Unit, color: Color) {
    // Padding comes before size, so the 8dp start gap sits outside the topBarIconSize square.
    IconButton(
        onClick = { onClick() },
        modifier = Modifier
            .padding(start = 8.dp)
            .size(topBarIconSize, topBarIconSize)
    ) {
        HomeTopBarIcon(color)
    }
}
