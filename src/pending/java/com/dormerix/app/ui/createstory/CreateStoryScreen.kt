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
import com.dormerix.app.ui.LocalAnalyticsManager
import com.dormerix.app.ui.createstory.model.CreateStoryStep
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.TrackScreen
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavController

/**
 * Stateless renderer for the story creation flow: shows one screen per step and overlays a loading
 * indicator, with all state and actions passed in.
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
    onNext: () -> Unit,
    onTitleChange: (String) -> Unit,
    onBodyChange: (String) -> Unit,
    onDone: () -> Unit,
    onAddParagraph: (Int) -> Unit,
    onRemoveParagraph: (Int) -> Unit,
    onMediaChange: () -> Unit,
    onSettingsChange: (Int) -> Unit,
    onDismiss: () -> Unit,
    /* End action params */
) {

    // Handle end journey
    LaunchedEffect(step) {
        // Canceled and Done end the journey; the effect re-runs only when step changes, so each
        // exit callback fires once per transition.
        when (step) {
            CreateStoryStep.Canceled -> onCanceled()
            CreateStoryStep.Done -> onDismiss()
            else -> {}
        }
    }

    TrackScreen("CreateStoryOnboarding")

    Box(Modifier.fillMaxSize()) {
        when (step) {
            CreateStoryStep.Promises ->
                CreateStoryScopeScreen(
                    onNext,
                    onTitleChange
                )

            CreateStoryStep.StoryCover ->
                CreateStoryCoverTextScreen(
                    onNext = onNext,
                    story = story,
                    animate = true,
                    isStoryPublic = isStoryPublic
                ) { onBodyChange(it) }

            // Force-unwraps story, so story must be non-null before the flow reaches CoverImage or
            // this throws.
            CreateStoryStep.CoverImage ->
                CreateStoryCoverImageScreen(
                    story = story!!,
                    animate = true,
                    onNext = onNext,
                    onDone,
                    onAddParagraph
                )

            // HtmlContent and Question render nothing while story is still null.
            CreateStoryStep.HtmlContent ->
                if (story != null)
                    // onRemoveParagraph is passed as onMediaChange and onMediaChange as onBack, so
                    // these screens receive the callbacks under different names.
                    CreateHtmlParagraphScreen(
                        onNext = onNext,
                        story = story,
                        paragraph = paragraph,
                        animate = true,
                        onMediaChange = onRemoveParagraph,
                        onBack = onMediaChange
                    )

            CreateStoryStep.Question ->
                if (story != null)
                    CreateQuestionsScreen(
                        onNext = onNext,
                        story = story,
                        paragraph = paragraph,
                        animate = true,
                        onSettingsChange = onSettingsChange
                    )

            // Congratulations, Canceled and Done draw nothing here; Canceled and Done are handled
            // by the effect above.
            CreateStoryStep.Finishing ->
                LoadingScreen()

            else -> {}
        }

        // Drawn last inside the Box so the loading screen covers whichever step screen is shown.
        if (loading) {
            LoadingScreen(Modifier.fillMaxSize())
        }
    }
}

/**
 * Stateful entry point: binds the view model's flows to the internal screen and wires its actions
 * to navigation.
 */
@Composable
fun CreateStoryScreen(
    navController: NavController,
    storyId: String?,
    onStoryCreated: (story: StoryModel) -> Unit
) {


    val analytics = LocalAnalyticsManager.current
    val viewModel = koinViewModel<CreateStoryViewModel>()
    val step by viewModel.step.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val story by viewModel.story.collectAsState()
    val paragraph by viewModel.paragraph.collectAsState()
    val isStoryPublic by viewModel.isStoryPublic.collectAsState()

    viewModel.apply {
        StatusBarColor(EditStoryDefaults.getSurfaceColor(), true)

        // Keyed on Unit, so load runs once per composition entry, not again on recomposition.
        LaunchedEffect(Unit) { load(storyId) }

        // Sends one analytics screen event per step change; steps with no mapped name are not
        // tracked.
        LaunchedEffect(step) {
            when (step) {
                CreateStoryStep.Promises ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingPromises",
                        null
                    )

                CreateStoryStep.StoryCover ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingCover",
                        null
                    )

                CreateStoryStep.CoverImage ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingCoverImage",
                        null
                    )

                CreateStoryStep.HtmlContent ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingHtml",
                        null
                    )

                CreateStoryStep.Question ->
                    analytics.trackScreen(
                        "CreateStoryOnboardingQuestion",
                        null
                    )

                CreateStoryStep.Congratulations ->
                    analytics.trackScreen("CreateStoryOnboardingCongratulations", null)

                else -> {}
            }
        }

        // Done first navigates up and then hands the story back, force-unwrapping it, so story
        // must be set before the step becomes Done.
        CreateStoryInternalScreen(
            story = story,
            paragraph = paragraph,
            loading = loading,
            step = step,
            onCanceled = { navController.navigateUp() },
            onNext = ::next,
            onTitleChange = ::setTitle,
            onBodyChange = ::setBody,
            onDone = ::finish,
            onAddParagraph = ::addParagraph,
            onRemoveParagraph = ::removeParagraph,
            onMediaChange = ::changeMedia,
            onSettingsChange = ::changeSettings,
            isStoryPublic = isStoryPublic,
            onDismiss = {
                navController.navigateUp()
                onStoryCreated(story!!)
            }
        )
    }

}
