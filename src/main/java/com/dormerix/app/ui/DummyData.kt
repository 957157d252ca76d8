package com.dormerix.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.dormerix.app.model.UserModel

/**
 * Sample data for previews; null outside [ProvideDummyData].
 */
val LocalDummyDataProvider = staticCompositionLocalOf<Any?> { null }

/** Gives previews a sample user through [LocalDummyDataProvider]. */
@Composable
fun ProvideDummyData(content: @Composable () -> Unit) {
    // The sample user is fixed for the whole preview. Composables outside this provider read null
    // and must handle it.
    CompositionLocalProvider(LocalDummyDataProvider provides UserModel("preview", "Preview user"), content = content)
}
