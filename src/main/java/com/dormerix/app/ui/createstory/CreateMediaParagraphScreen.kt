/*
 * Lets the user pick or capture the video or picture for a story paragraph, preview it and confirm
 * it. CreateMediaParagraphScreen gets its view model from Koin, collects its loading flag and
 * current Uri, and starts one load for the media, story and optional paragraph. It passes that
 * state to the stateless CreateMediaParagraphContent. The content chooses the bottom-sheet
 * commands and the preview from the media's ordinal. It wires four picker and capture launchers
 * whose results go back through onImportMedia to viewModel.didImport. Back calls cancel before
 * leaving, and validate forwards the saved story to onStorySaved.
 */
package com.dormerix.app.ui.createstory

import android.content.ContentValues
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryCommandType
import com.dormerix.app.ui.createstory.model.StoryParagraphMedia
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.ImportImageButton
import com.dormerix.app.ui.shared.ImportVideoButton
import com.dormerix.app.ui.shared.WithCaptureVideo
import com.dormerix.app.ui.shared.WithTakePicture
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.shared.VideoPlayer
import com.dormerix.app.ui.shared.rememberCaptureVideoState
import com.dormerix.app.ui.shared.rememberImportImageState
import com.dormerix.app.ui.shared.rememberImportVideoState
import com.dormerix.app.ui.shared.rememberTakePictureState
import com.dormerix.app.ui.story.DefaultPage
import com.dormerix.app.ui.theme.DormerixScaffold
import com.dormerix.app.ui.theme.TopBarActionText
import com.dormerix.app.ui.theme.TopBarBackText

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CreateMediaParagraphScreen(media: StoryParagraphMedia, story: StoryModel, paragraph: StoryParagraphModel?, onClickBack: () -> Unit, onStorySaved: (StoryModel) -> Unit) {
    val viewModel = koinViewModel<CreateMediaParagraphViewModel>()
    // The initial value is true, so the loading screen shows until the view model emits its first
    // loading state.
    val isLoadingState = viewModel.isLoading.collectAsState(initial = true)
    val uriState = viewModel.uri.collectAsState(initial = null)
    // A non-null paragraph means an existing paragraph is being edited rather than a new one
    // created.
    val isUpdate by rememberUpdatedState(paragraph != null)

    // The tracked screen name depends on whether a paragraph was passed, and the story id is
    // attached as a parameter.
    trackScreen(if (paragraph == null) "CreateStoryParagraph" else "EditStoryParagraph", ContentValues().apply {
        put("story_id", story.id)
    })

    // Keyed on Unit, so the load runs once when the screen enters composition. Later changes to
    // media, story or paragraph do not reload.
    LaunchedEffect(Unit) {
        viewModel.load(media, story, paragraph)
    }

    // On back, cancel runs before navigation. On validate, only the saved story from the
    // didValidate callback is used and its second argument is dropped.
    CreateMediaParagraphContent(isLoadingState.value, isUpdate, media, uriState.value, onImportMedia = {
        viewModel.didImport(it)
    }, onClickBack = {
        viewModel.cancel()
        onClickBack()
    }, onClickValidate = {
        viewModel.didValidate { savedStory, _ -> onStorySaved(savedStory) }
    })
}

@Composable
fun CreateMediaParagraphContent(isLoading: Boolean, isUpdate: Boolean, media: StoryParagraphMedia, uri: Uri?, onImportMedia: (Uri) -> Unit, onClickBack: () -> Unit, onClickValidate: () -> Unit) {
    var importErrorMessage by remember { mutableStateOf("") }
    var validated by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Reruns on every new uri. In edit mode the action is enabled only once a uri exists. In
    // create mode it is always enabled and only its text changes. For example, creating with no
    // media gives the generic message, and importing a file switches it to the video message.
    LaunchedEffect(Unit, uri) {
        if (isUpdate) {
            importErrorMessage = context.getString(R.string.video_validation_generic_error_message)
            validated = uri != null
        } else {
            validated = true
            importErrorMessage = if (uri == null) {
                context.getString(R.string.validation_generic_error_message)
            } else {
                context.getString(R.string.video_validation_generic_error_message)
            }
        }
    }

    // Both stay empty until the effect below first runs.
    var bottomSheetTitle by remember { mutableStateOf("") }
    var editCommands by remember { mutableStateOf(emptyList<EditStoryCommand>()) }

    // Ordinal 0 is the video media, the others are picture media
    LaunchedEffect(Unit, media) {
        // Ordinal 1 and every other ordinal get the same import and take-picture commands and
        // differ only in the sheet title.
        when (media.ordinal) {
            0 -> {
                bottomSheetTitle = context.getString(R.string.edit_command_11)
                editCommands = listOf(
                    EditStoryCommand(EditStoryCommandType.ImportVideo, null),
                    EditStoryCommand(EditStoryCommandType.CaptureVideo, null),
                )
            }
            1 -> {
                bottomSheetTitle = context.getString(R.string.edit_command_10)
                editCommands = listOf(
                    EditStoryCommand(EditStoryCommandType.ImportImage, null),
                    EditStoryCommand(EditStoryCommandType.TakePicture, null),
                )
            }
            else -> {
                bottomSheetTitle = context.getString(R.string.edit_command_9)
                editCommands = listOf(
                    EditStoryCommand(EditStoryCommandType.ImportImage, null),
                    EditStoryCommand(EditStoryCommandType.TakePicture, null),
                )
            }
        }
    }

    // All four launchers are registered before the loading branch, so they stay in composition
    // while loading. The take-picture and capture results are nullable and are dropped when null.
    val takePictureState = rememberTakePictureState()
    WithTakePicture(takePictureState) { it?.let(onImportMedia) }
    val importImageState = rememberImportImageState()
    ImportImageButton(importImageState) { onImportMedia(it) }
    val captureVideoState = rememberCaptureVideoState()
    WithCaptureVideo(captureVideoState) { it?.let(onImportMedia) }
    val importVideoState = rememberImportVideoState()
    ImportVideoButton(importVideoState) { onImportMedia(it) }

    if (isLoading) {
        LoadingScreen()
    } else {
        // Maps each sheet command to its launcher. Capture video is started by setting its state
        // flag to true rather than through a launch call, and other command types do nothing.
        val onCommandAction: (EditStoryCommand) -> Unit = { command ->
            when (command.type) {
                EditStoryCommandType.ImportImage -> importImageState.launch()
                EditStoryCommandType.ImportVideo -> importVideoState.launch()
                EditStoryCommandType.TakePicture -> takePictureState.takePicture()
                EditStoryCommandType.CaptureVideo -> captureVideoState.state.value = true
                else -> Unit
            }
        }
        // The title is the same fixed text for every media kind.
        DormerixScaffold(title = "Cover image", containerColor = EditStoryDefaults.getSurfaceColor(), navigationIcon = {
            TopBarBackText(text = context.getString(R.string.back_action), onClickBack)
        }, actions = {
            TopBarActionText(text = importErrorMessage, validated, {
                // In create mode the action is enabled even without media. This guard makes a tap
                // a no-op until a uri exists.
                if (uri != null) onClickValidate()
            })
        }, content = { padding ->
            Box(modifier = Modifier
                .padding(
                    top = padding.calculateTopPadding(),
                    start = padding.calculateStartPadding(LocalLayoutDirection.current),
                    end = padding.calculateEndPadding(LocalLayoutDirection.current),
                )
                .navigationBarsPadding()
            ) {
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The weight gives the preview the height left beside the sheet, and the
                    // aspect ratio sets width to 0.6 of that height. For example, 500dp of height
                    // gives a 300dp wide frame, clipped to 16dp corners after the vertical
                    // padding.
                    Surface(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 16.dp)
                            .aspectRatio(0.6f)
                            .clip(RoundedCornerShape(16.dp))
                            .weight(1f),
                        color = EditStoryDefaults.previewBackgroundColor,
                    ) {
                        // Uses the same ordinal split as the command selection above, so the
                        // preview always matches the offered commands.
                        when (media.ordinal) {
                            0 -> VideoPreview(uri)
                            1 -> PhotoPreview(uri)
                            else -> PreviewHeader(uri)
                        }
                    }
                    // The sheet takes 30% of the available height. The title chosen per media is
                    // passed as its title.
                    EditStoryBottomSheet(
                        modifier = Modifier.fillMaxHeight(0.3f),
                        title = bottomSheetTitle,
                        commands = editCommands,
                        onClickCommand = onCommandAction
                    )
                }
            }
        })
    }
}

/**
 * Draws a grey text skeleton: a bar at 60% width for a title, three full-width lines and a final
 * 30% line, spaced 24dp apart. The colour is onSurface at 12% alpha.
 */
@Composable
fun ParagraphPlaceholder(modifier: Modifier) {
    val titleHeight by rememberUpdatedState(12.dp)
    val lineHeight by rememberUpdatedState(8.dp)
    val shape by rememberUpdatedState(RoundedCornerShape(4.dp))
    val spacing by rememberUpdatedState(24.dp)
    val color by rememberUpdatedState(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        Box(modifier = Modifier
            .fillMaxWidth(0.6f)
            .height(titleHeight)
            .background(color, shape))
        Box(modifier = Modifier
            .fillMaxWidth(1f)
            .height(lineHeight)
            .background(color, shape))
        Box(modifier = Modifier
            .fillMaxWidth(1f)
            .height(lineHeight)
            .background(color, shape))
        Box(modifier = Modifier
            .fillMaxWidth(1f)
            .height(lineHeight)
            .background(color, shape))
        Box(modifier = Modifier
            .fillMaxWidth(0.3f)
            .height(lineHeight)
            .background(color, shape))
    }
}

/**
 * A filled rounded surface in onSurface at 12% alpha that fills the modifier's bounds.
 * PhotoPreview uses it as the empty frame before an image exists.
 */
@Composable
fun ParagraphDivider(modifier: Modifier, shape: Shape = RoundedCornerShape(12.dp)) {
    val color by rememberUpdatedState(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f))
    Surface(modifier = modifier.fillMaxSize(), shape = shape, color = color) {}
}

/**
 * Renders the uri as text through DefaultPage inside a lazy column pinned to the top, with no-op
 * callbacks for both actions.
 */
@Composable
fun PreviewHeader(uri: Uri?) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        LazyColumn(verticalArrangement = Arrangement.Top) {
            item {
                DefaultPage(uri.toString(), {}, {})
            }
        }
    }
}

/**
 * With a uri, Coil loads it as a centred, width-filling image cropped to fit, and load errors are
 * ignored. Without one, a 1.5:1 placeholder block stands in.
 */
@Composable
fun PhotoPreview(uri: Uri?) {
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp), contentAlignment = Alignment.Center) {
        if (uri != null) {
            AsyncImage(
                model = uri.toString(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                onError = {},
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        } else {
            ParagraphDivider(modifier = Modifier
                .fillMaxWidth(1f)
                .aspectRatio(1.5f))
        }
    }
}

/**
 * Nothing is drawn until a uri exists, so the preview surface shows only its background colour.
 */
@Composable
fun VideoPreview(uri: Uri?) {
    if (uri != null) {
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(16.dp), contentAlignment = Alignment.Center) {
            VideoPlayer(Modifier.fillMaxWidth(), uri, 0f)
        }
    }
}
