/*
 * Renders InternalStoriesContent for the Compose preview with one mock story, loading off and no
 * error, so the filled list is shown while every callback does nothing.
 */
package com.dormerix.app.ui.stories

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.ui.Mock

@Preview
@Composable
private fun StoriesContentPreview1() {
    // Differs from the loading preview only in isLoading, so the two previews can be compared side
    // by side.
    InternalStoriesContent(
        items = listOf(Mock.randomStoryModel(7)),
        isLoading = false,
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
