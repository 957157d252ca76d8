/*
 * Wraps the current story in an invite item and enqueues it on the handler; a null story enqueues
 * nothing.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.InviteItemModel
import com.dormerix.app.model.StoryModel
import androidx.compose.runtime.MutableState

private suspend fun enqueueStoryInvite(
	storyState: MutableState<StoryModel?>,
	handler: OpenItemHandler,
) {
	storyState.value?.let { story ->
		handler.enqueueItem(
			item = InviteItemModel.InviteStory(story = story),
		)
	}
}
