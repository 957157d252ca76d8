/*
 * Provides the centred, padded title header for the ideas section of a profile grid.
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
 * The LazyGridItemScope receiver means this lambda runs as an item's content inside a lazy grid.
 * Padding comes before fillMaxWidth, so the text spans the width left inside the 16 dp inset.
 */
internal val profileIdeasHeaderItem: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        stringResource(id = R.string.ideas_title),
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1.0f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
}
