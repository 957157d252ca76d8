/*
 * Reads the story and page list from state, builds remembered callbacks and passes them with both
 * values to EditStoryContent. One callback is bound to the navigation controller, and the others
 * to the view model, each with a distinct integer argument; question creation uses the pair
 * variant. Each is remembered with its owner as key, so recomposition reuses the same instances
 * until that controller or view model changes.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryPage
import androidx.navigation.NavController

@Composable
private fun EditStoryScreenContent(
    navigation: NavController,
    viewModel: EditStoryViewModel,
    onBack: Function0<Unit>,
    storyState: MutableState<StoryModel?>,
    pagesState: State<List<EditStoryPage>>,
    ) {
    // The story state must be filled before this is composed; a null value makes the !! throw.
    val story: StoryModel = storyState.value!!
    // Reading the value during composition makes this recompose whenever the page list changes.
    val pages: List<EditStoryPage> = pagesState.value
    val onItems =
        remember(navigation) {
            NavigatorCallback(navigation, 4)
        }
    val onTitle =
        remember(viewModel) {
            ViewModelCallback(viewModel, 0)
        }
    val onPurpose =
        remember(viewModel) {
            ViewModelCallback(viewModel, 1)
        }
    val onContext =
        remember(viewModel) {
            ViewModelCallback(viewModel, 2)
        }
    val onHeader =
        remember(viewModel) {
            ViewModelCallback(viewModel, 3)
        }
    val onHeaderSmall =
        remember(viewModel) {
            ViewModelCallback(viewModel, 4)
        }
    val onImage =
        remember(viewModel) {
            ViewModelCallback(viewModel, 5)
        }
    val onVideo =
        remember(viewModel) {
            ViewModelCallback(viewModel, 6)
        }
    val onCreateQuestions =
        remember(viewModel) {
            ViewModelPairCallback(viewModel, 9)
        }

    // onBack is passed as received, without being remembered.
    EditStoryContent(
        story = story,
        pages = pages,
        onItems = onItems,
        onTitle = onTitle,
        onPurpose = onPurpose,
        onContext = onContext,
        onHeader = onHeader,
        onHeaderSmall = onHeaderSmall,
        onImage = onImage,
        onVideo = onVideo,
        onCreateQuestions = onCreateQuestions,
        onBack = onBack
    )
}
