/*
 * Wraps the publish button content in a TutorialAnchor under a fixed anchor key with 8 dp of
 * padding. storyModel and onPublish pass through unchanged to EditStoryPublishButtonContent.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.tuto.TutorialAnchor

@Composable
fun EditStoryPublishAnchor(
    storyModel: StoryModel,
    onPublish: (StoryModel) -> Unit,
) {
    TutorialAnchor(
        modifier = Modifier,
        anchorKey = "com.dormerix.app.anchor_create_story_publish",
        padding = 8.dp
    ) {
        EditStoryPublishButtonContent(
            storyModel = storyModel,
            onPublish = onPublish
        )
    }
}
