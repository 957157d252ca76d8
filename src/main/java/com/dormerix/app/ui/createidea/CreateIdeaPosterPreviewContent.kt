/*
 * Lays out an empty full-width box with zero vertical padding; it takes no parameters and draws no
 * children, so it only fills the available width.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CreateIdeaPosterPreviewContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp),
    ) {
    }
}
