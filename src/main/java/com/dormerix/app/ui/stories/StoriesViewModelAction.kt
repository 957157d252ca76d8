/*
 * Wraps one StoriesViewModel call, picked by index, as a no-argument function; any index other
 * than 0 or 1, negatives included, calls load() without arguments.
 */
package com.dormerix.app.ui.stories

class StoriesViewModelAction(val viewModel: StoriesViewModel, val index: Int) : () -> Unit {
    override fun invoke() = when (index) {
        0 -> viewModel.load(true)
        1 -> viewModel.onSwipedStory()
        else ->viewModel.load()
    }


}
