/*
 * Writes the cover flag to both the Compose state and the view model, keeping them in agreement.
 */
package com.dormerix.app.ui.story

import androidx.compose.runtime.MutableState

suspend fun StoryCoverUpdate(
    displayingCover: Boolean,
    viewModel: StoryViewModel,
    coverState: MutableState<Boolean?>
    ) {
    coverState.value = displayingCover
    viewModel.isDisplayingCover = displayingCover
}
