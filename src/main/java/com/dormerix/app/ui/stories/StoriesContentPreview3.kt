/*
 * Renders InternalStoriesContent for the Compose preview with an empty item list, loading off and
 * no error, so only the no-items case is shown, and every callback does nothing.
 */
package com.dormerix.app.ui.stories

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun StoriesContentPreview3() {
    InternalStoriesContent(
        items = emptyList(),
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
