/*
 * Suspends while the view model loads the story with that id.
 */
package com.dormerix.app.ui.createstory

suspend fun loadEditStory(
	viewModel: EditStoryViewModel,
	storyId: String,
) {
	viewModel.load(storyId)
}
