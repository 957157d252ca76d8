/*
 * Provides the step where a story's cover image is chosen, for both creating and editing a story.
 * CreateStoryCoverImageScreen gets its view model from Koin, asks it to load the story, and passes
 * the loading flag into CreateStoryCoverImageContent. The content keeps the chosen cover URI in
 * remembered state, starting from the story header, and replaces it with a result from the image
 * picker or the camera. An effect recomputes the top bar action's label and enabled flag whenever
 * that URI changes. Tapping the action calls onClickSkip when there is no image, or passes the URI
 * and onStorySaved to the view model's didImportImage.
 */
package com.dormerix.app.ui.createstory

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryCommandType
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.rememberImportImageState
import com.dormerix.app.ui.shared.ImportImageButton
import com.dormerix.app.ui.shared.rememberTakePictureState
import com.dormerix.app.ui.shared.WithTakePicture
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.story.StoryCell
import com.dormerix.app.ui.theme.DormerixScaffold
import com.dormerix.app.ui.theme.TopBarActionText
import com.dormerix.app.ui.theme.TopBarBackText
import org.koin.compose.viewmodel.koinViewModel

/**
 * Shows LoadingScreen while isLoading is true, otherwise the scaffold with a preview and the
 * option sheet. All selection state is held here and is kept across recompositions.
 */
@Composable
fun CreateStoryCoverImageContent(
    isLoading: Boolean,
    isCreating: Boolean,
    story: StoryModel,
    onClickBack: () -> Unit,
    onClickSkip: () -> Unit,
    onClickImport: (coverUri: Uri) -> Unit
) {
    val context = LocalContext.current

    // Set from the header only on first composition, because remember has no key, so a later story
    // argument does not reset it. A null or empty header gives null, meaning no image yet.
    var coverUri by remember { mutableStateOf<Uri?>(story.header?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }) }
    // This label and enableSave start empty and disabled until the effect below runs. Only that
    // effect writes them.
    var saveTitle by remember { mutableStateOf("") }
    var enableSave by remember { mutableStateOf(false) }

    // The list is fixed: one import option and one camera option. Neither needs a page.
    val optionsState by remember {
        mutableStateOf<List<EditStoryCommand>>(
            listOf(
                EditStoryCommand(
                    type = EditStoryCommandType.ImportImage,
                    page = null // No need for a value here
                ),
                EditStoryCommand(
                    type = EditStoryCommandType.TakePicture,
                    page = null // No need for a value here
                )
            )
        )
    }

    val takePictureState = rememberTakePictureState()
    // A null result leaves the current cover unchanged.
    WithTakePicture(takePictureState) { resultUri ->
        resultUri?.let {
            coverUri = it
        }
    }

    val importImageState = rememberImportImageState()
    // The picker is opened later through importImageState.launch(). Its result follows the same
    // rule: null keeps the current cover.
    ImportImageButton(importImageState) { resultUri ->
        resultUri?.let {
            coverUri = it
        }
    }

    // Keyed on coverUri, so it runs again after each new selection; the Unit key adds nothing.
    // When creating, no image gives the "skip" label and a picked image gives "done", and both are
    // enabled. When editing, the label is always "save" and enabled only when a URI is present.
    // isCreating is not a key, so a change to it alone does not re-run this.
    LaunchedEffect(Unit, coverUri) {
        if (isCreating) {
            saveTitle = if (coverUri == null) {
                context.getString(R.string.skip) // No cover image selected yet
            } else {
                context.getString(R.string.done)
            }
            enableSave = true
        } else { // Editing existing story
            saveTitle = context.getString(R.string.save)
            enableSave = coverUri != null // Save enabled only once an image is present
        }
    }

    // Opens the picker or the camera for the selected bottom sheet option
    val onCommandSelected: (EditStoryCommand) -> Unit = { command ->
        when (command.type) {
            // Both options end in the callbacks above, which write coverUri and so re-trigger the
            // effect.
            EditStoryCommandType.ImportImage -> importImageState.launch()
            EditStoryCommandType.TakePicture -> takePictureState.takePicture()
            else -> Unit
        }
    }

    if (isLoading) {
        LoadingScreen()
    } else {
        DormerixScaffold(
            title = "Cover image",
            containerColor = EditStoryDefaults.getSurfaceColor(),
            navigationIcon = {
                TopBarBackText(
                    text = if (isCreating) context.getString(R.string.title_create_story) else context.getString(R.string.title_edit_story),
                    onClickBack = onClickBack
                )
            },
            actions = {
                TopBarActionText(
                    text = saveTitle,
                    enabled = enableSave,
                    onClickNext = {
                        // Without a cover image the step is skipped
                        val selectedUri = coverUri
                        if (selectedUri == null) onClickSkip() else onClickImport(selectedUri)
                    }
                )
            },
        ) { innerPadding ->

            val layoutDirection = LocalLayoutDirection.current
            // The bottom inner padding is not applied; navigationBarsPadding supplies the bottom
            // inset instead.
            val topPadding = innerPadding.calculateTopPadding()
            val startPadding = innerPadding.calculateStartPadding(layoutDirection)
            val endPadding = innerPadding.calculateEndPadding(layoutDirection)
            Box(
                modifier = Modifier
                    .padding(start = startPadding, top = topPadding, end = endPadding)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The preview is 60% of the width, kept square by aspectRatio(1f) and clipped
                    // to rounded corners.
                    Surface(
                        modifier = Modifier.fillMaxHeight().padding(vertical = 16.dp)
                            .fillMaxWidth(0.6f).clip(RoundedCornerShape(16.dp))
                            .aspectRatio(1f),
                        color = EditStoryDefaults.getAccentColor()
                    ) {
                        // Shows the story with the chosen URI as its image. The click handlers are
                        // empty, so the preview does not respond to taps.
                        StoryCell(
                            PaddingValues(vertical = 16.dp),
                            story = story,
                            image = coverUri,
                            onClickStory = { _, _ -> },
                            onClickUser = {}
                        )

                    }
                    // Taps on options go to onCommandSelected.
                    EditStoryBottomSheet(
                        modifier = Modifier.fillMaxHeight(0.3f),
                        title = context.getString(R.string.title_cover_cell),
                        commands = optionsState,
                        onClickCommand = onCommandSelected
                    )
                }
            }
        }
    }
}

/**
 * Connects the view model to the stateless content and records which flow is shown.
 */
@Composable
fun CreateStoryCoverImageScreen(
    story: StoryModel,
    isCreating: Boolean,
    onClickBack: () -> Unit,
    onClickSkip: () -> Unit,
    onStorySaved: (StoryModel) -> Unit
) {
    val viewModel: CreateStoryCoverImageViewModel = koinViewModel<CreateStoryCoverImageViewModel>()

    // Starts as true, so the loading screen appears until the flow emits its first value.
    val isLoadingState = viewModel.isLoading.collectAsState(true)

    // The load runs once while this stays in composition; a new story argument does not trigger it
    // again.
    LaunchedEffect(Unit) {
        viewModel.load(story)
    }

    // The recorded screen name depends on isCreating.
    trackScreen(if (isCreating) "CreateStoryCover" else "EditStoryCover")
    // On import, the URI goes to didImportImage together with onStorySaved, so this composable
    // never handles the saved story itself.
    CreateStoryCoverImageContent(
        isCreating = isCreating,
        isLoading = isLoadingState.value,
        story = story,
        onClickBack = onClickBack,
        onClickSkip = onClickSkip,
        onClickImport = { coverUri ->
            viewModel.didImportImage(coverUri, onStorySaved)
        }
    )
}
