/*
 * Provides the stories section's grid header, laid out the same way as the ideas header.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.shared.stringResource

/**
 * stringResource comes from the app's shared UI package, not from the Compose resource function.
 */
internal val profileStoriesHeaderItem: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        stringResource(id = R.string.stories_title),
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1.0f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
}
