/*
 * Forwards storyModel and onPublish unchanged to EditStoryStatusButton and adds no layout or state
 * of its own.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import com.dormerix.app.model.StoryModel

@Composable
fun EditStoryPublishButtonContent(
    storyModel: StoryModel,
    onPublish: (StoryModel) -> Unit,
) {
    EditStoryStatusButton(
        storyModel = storyModel,
        onPublish = onPublish
    )
}
