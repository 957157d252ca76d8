/*
 * Runs a multi-step story creation flow. CreateStoryScreen gets the view model, collects its step,
 * loading, story, paragraph and public-flag flows as state, and passes them to
 * CreateStoryInternalScreen. The internal screen shows one step screen for the current
 * CreateStoryStep, draws a loading overlay on top when loading is true, and sends each user action
 * back through callbacks. Effects keyed on the step end the flow: Canceled navigates up and Done
 * hands the story to the caller. A second effect, also keyed on the step, records an analytics
 * screen name for each step.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.LocalAnalytics
import androidx.activity.compose.BackHandler
import com.dormerix.app.ui.createstory.model.CreateStoryStep
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.trackScreen
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavController

/**
 * Holds no state of its own: everything shown comes from the parameters, and every user action
 * leaves through a callback, so CreateStoryScreen is what moves the step forward.
 */
@Composable
internal fun CreateStoryInternalScreen(
    /* Data params */
    story: StoryModel?,
    paragraph: StoryParagraphModel?,
    isStoryPublic: Boolean,
    /* End data params */
    /* State params */
    loading: Boolean,
    step: CreateStoryStep,
    /* End tate params */
    /* Action params */
    onCanceled: () -> Unit,
    onClickBack: () -> Unit,
    onPickScope: (Boolean) -> Unit,
    onStoryCreated: (StoryModel) -> Unit,
    onCoverImageCreated: (StoryModel) -> Unit,
    onSkipCoverImage: () -> Unit,
    onParagraphCreated: (StoryParagraphModel) -> Unit,
    onSkipParagraph: () -> Unit,
    onQuestionsCreated: (List<StoryParagraphModel>) -> Unit,
    onDismiss: () -> Unit,
    /* End action params */
) {

    // Handle end journey
    LaunchedEffect(step) {
        // The effect is keyed on step, so onCanceled or onDismiss runs once per change into
        // Canceled or Done, not again on each recomposition with the same step.
        when (step) {
            CreateStoryStep.Canceled -> onCanceled()
            CreateStoryStep.Done -> onDismiss()
            else -> {}
        }
    }

    // Records the flow as a whole, in addition to the step names that CreateStoryScreen sends.
    trackScreen("CreateStoryOnboarding")
    // System back goes to the same onClickBack handler as the on-screen back buttons, so both take
    // one path.
    BackHandler(onBack = onClickBack)

    Box(Modifier.fillMaxSize()) {
        when (step) {
            CreateStoryStep.Scope ->
                CreateStoryScopeScreen(
                    onClickBack = onClickBack,
                    onPickScope = onPickScope
                )

            // story can still be null at this point, and it is passed through unchanged.
            CreateStoryStep.CoverText ->
                CreateStoryCoverTextScreen(
                    model = story,
                    isCreateMode = true,
                    isPublic = isStoryPublic,
                    onClickBack = onClickBack,
                    onStorySaved = onStoryCreated
                )

            // The story must be non-null by the time the step becomes CoverImage, because the !!
            // throws otherwise; there is no null check here like the ones on the next two steps.
            CreateStoryStep.CoverImage ->
                CreateStoryCoverImageScreen(
                    story = story!!,
                    isCreating = true,
                    onClickBack = onClickBack,
                    onClickSkip = onSkipCoverImage,
                    onStorySaved = onCoverImageCreated
                )

            // Paragraph and Questions render nothing while story is still null.
            CreateStoryStep.Paragraph ->
                if (story != null)
                    CreateHtmlParagraphScreen(
                        story = story,
                        paragraph = paragraph,
                        isEditing = false,
                        isNew = true,
                        onClickBack = onClickBack,
                        onParagraphSaved = onParagraphCreated,
                        onSkipParagraph = onSkipParagraph
                    )

            CreateStoryStep.Questions ->
                if (story != null)
                    CreateQuestionsScreen(
                        story = story,
                        model = paragraph,
                        isEditing = false,
                        onClickBack = onClickBack,
                        onQuestionsSaved = onQuestionsCreated
                    )

            // Loading, Canceled and Done draw nothing here; Canceled and Done are handled by the
            // effect above.
            else -> {}
        }

        // This is drawn after the step content inside the Box, so the overlay sits above whichever
        // step screen is showing.
        if (loading) {
            LoadingScreen(Modifier.fillMaxSize())
        }
    }
}

/**
 * Connects the view model to the stateless screen and turns Canceled and Done into navigation and
 * the caller's callback.
 */
@Composable
fun CreateStoryScreen(
    navController: NavController,
    storyId: String?,
    onStoryCreated: (story: StoryModel) -> Unit
) {


    val analytics = LocalAnalytics.current
    val viewModel = koinViewModel<CreateStoryViewModel>()
    // collectAsState turns each flow into Compose state, so every new value from the view model
    // recomposes this screen.
    val step by viewModel.step.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val story by viewModel.story.collectAsState()
    val paragraph by viewModel.paragraph.collectAsState()
    val isStoryPublic by viewModel.isStoryPublic.collectAsState()

    viewModel.apply {
        // The status bar uses the same surface color as the step screens, taken from
        // EditStoryDefaults.
        StatusBarColor(EditStoryDefaults.getSurfaceColor(), true)

        // Keyed on Unit, so load runs once when the screen enters composition and not on
        // recomposition; storyId may be null.
        LaunchedEffect(Unit) { load(storyId) }

        // Keyed on step, so each step's analytics name is sent once when that step is entered.
        LaunchedEffect(step) {
            when (step) {
                CreateStoryStep.Scope ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingPromises",
                        null
                    )

                CreateStoryStep.CoverText ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingCover",
                        null
                    )

                CreateStoryStep.CoverImage ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingCoverImage",
                        null
                    )

                CreateStoryStep.Paragraph ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingHtml",
                        null
                    )

                CreateStoryStep.Questions ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingQuestion",
                        null
                    )

                else -> {}
            }
        }

        // Done hands the story back, force-unwrapping it, so story must be set before the step
        // becomes Done; the route's callback leaves the screen.
        CreateStoryInternalScreen(
            story = story,
            paragraph = paragraph,
            loading = loading,
            step = step,
            onCanceled = { navController.navigateUp() },
            onClickBack = CreateStoryActionLambda(viewModel, 0)::invoke,
            onPickScope = { CreateStoryCallback(viewModel, 0)(it) },
            onStoryCreated = { CreateStoryCallback(viewModel, 1)(it) },
            onCoverImageCreated = { CreateStoryCallback(viewModel, 2)(it) },
            onSkipCoverImage = CreateStoryActionLambda(viewModel, 1)::invoke,
            onParagraphCreated = { CreateStoryCallback(viewModel, 3)(it) },
            onSkipParagraph = CreateStoryActionLambda(viewModel, 2)::invoke,
            onQuestionsCreated = { CreateStoryCallback(viewModel, 4)(it) },
            isStoryPublic = isStoryPublic,
            onDismiss = {
                onStoryCreated(story!!)
            }
        )
    }

}
