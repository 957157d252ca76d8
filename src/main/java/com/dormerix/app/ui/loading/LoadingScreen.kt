package com.dormerix.app.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A progress indicator centred in the given area, the whole screen unless the caller sizes it.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier.fillMaxSize()) {
    // A modifier passed in replaces the fillMaxSize default, so the caller must size the box
    // itself.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}
