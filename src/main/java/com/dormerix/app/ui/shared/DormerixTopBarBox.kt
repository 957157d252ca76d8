package com.dormerix.app.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The top bar's box: full width on the surface colour, holding whatever the screen puts in it.
 */
@Composable
fun DormerixTopBarBox(content: @Composable BoxScope.() -> Unit) {
    // Content gets BoxScope, so it can align children inside the full-width bar.
    Box(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface), content = content)
}
