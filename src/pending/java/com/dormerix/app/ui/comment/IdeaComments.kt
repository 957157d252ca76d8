package com.dormerix.app.ui.comment

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.loading.LoadingScreen

/**
 * Placeholder row of fixed 52dp height spanning the full width of the parent list.
 */
private val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingScreen(modifier = Modifier.height(52.dp).fillParentMaxWidth())
}
