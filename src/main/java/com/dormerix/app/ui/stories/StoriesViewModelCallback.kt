/*
 * Wraps one StoriesViewModel call, picked by index, as a one-argument function that casts its
 * argument to the type that call needs.
 */
package com.dormerix.app.ui.stories

import com.dormerix.app.model.StoryModel

class StoriesViewModelCallback(val viewModel: StoriesViewModel, val index: Int) : (Any) -> Unit {
    /**
     * A wrong argument type throws ClassCastException; index 0 ignores the argument, and any index
     * above 3 or below 0 treats it as a Throwable.
     */
    override fun invoke(p1: Any) = when (index) {
        0 -> viewModel.reload()
        1 -> viewModel.setPreferredLanguage(p1 as String)
        2 -> viewModel.onScrollToStoryId(
            p1 as String
        )
        3 -> viewModel.onStoryCentered(p1 as StoryModel)
        else -> viewModel.handleReloadError(p1 as Throwable)

    }


}
