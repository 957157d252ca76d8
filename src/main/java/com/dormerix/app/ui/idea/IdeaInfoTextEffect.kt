/*
 * Copies text into ideaInfoText when it is non-null; a null text leaves the current value in
 * place.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.IdeaInfoTextEffect(
    text: String?,
    ideaInfoText: MutableState<String>,
) {
    when (text) {
        null -> {
            // ignored
        }

        else -> {
            ideaInfoText.value = text
        }
    }
}
