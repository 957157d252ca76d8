/*
 * Starts a view-model load only when no story is held and no load is marked as running, so
 * repeated calls don't queue extra loads.
 */
package com.dormerix.app.ui.story

import androidx.compose.runtime.MutableState
import com.dormerix.app.model.StoryModel

suspend fun StoryLoadIfMissing(
    viewModel: StoryViewModel,
    storyId: String,
    language: String,
    autoplay: Boolean,
    storyState: MutableState<StoryModel?>,
    loadingState: MutableState<Boolean>,
) {
    if (storyState.value==null && !loadingState.value) {
        // The storyId is passed as the category slug, and autoplay decides whether the player
        // resets to its default start.
        viewModel.load(
            categorySlug = storyId,
            language = language,
            resetPlayerToDefaultStartIndex = autoplay
        )
    }
}
