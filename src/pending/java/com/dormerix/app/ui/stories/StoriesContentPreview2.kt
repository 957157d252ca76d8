/*
 * Renders InternalStoriesContent for the Compose preview with one mock story, no error and
 * isLoading set, so the loading state is shown over existing content while every callback does
 * nothing.
 */
package com.dormerix.app.ui.stories

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.ui.Mock

@Preview
@Composable
private fun StoriesContentPreview2() {
    // Uses the same single mock story as the non-loading preview, so any difference between the
    // two comes from isLoading alone.
    InternalStoriesContent(
        items = listOf(Mock.randomStoryModel(7)),
        isLoading = true,
        onRefresh = {},
        onLanguageSelected = {},
        onLoad = {},
        error = null,
        onScrollToStory = {},
        onSwipedStory = {},
        onStoryCentered = {},
        startShareAction = { _, _ -> },
        onStoryClick = {},
        onUserClick = {},
    )
}
