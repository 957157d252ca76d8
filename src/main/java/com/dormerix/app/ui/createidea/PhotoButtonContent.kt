/*
 * Draws a horizontal row holding an icon and a text label, padded 12dp on each side with 8dp
 * between the two. It has no click handling of its own, so the caller must wrap it in a button or
 * clickable parent.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun PhotoButtonContent(
    painter: Painter,
    label: String
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null content description, so only the label text carries meaning for
        // accessibility.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
