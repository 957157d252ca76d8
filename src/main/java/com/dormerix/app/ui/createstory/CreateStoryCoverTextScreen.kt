/*
 * Builds a form for entering or editing a story's title, purpose and optional context, in create
 * or edit mode. CreateStoryCoverTextScreen gets a view model from Koin, starts its load, collects
 * its flows and passes their latest values to CreateStoryCoverTextContent. The content keeps its
 * own saveable copies of the three texts and overwrites them whenever the incoming values change.
 * It enables the top-bar action only while title and purpose are both non-blank. Pressing the
 * action sends the local copies through onClickSave to the view model's didEnterCover, together
 * with onStorySaved.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixScaffold
import com.dormerix.app.ui.theme.TopBarActionText
import com.dormerix.app.ui.theme.TopBarBackText
import com.dormerix.app.ui.theme.contentTitle
import org.koin.compose.viewmodel.koinViewModel

/**
 * Reads state from the view model and passes plain values down, while CreateStoryCoverTextContent
 * holds the editable text.
 */
@Composable
fun CreateStoryCoverTextScreen(
    model: StoryModel?,
    isCreateMode: Boolean,
    isPublic: Boolean,
    onClickBack: () -> Unit,
    onStorySaved: (StoryModel) -> Unit,
) {
    val viewModel = koinViewModel<CreateStoryCoverTextViewModel>()
    // Because this starts at true, the loading screen shows until the isLoading flow emits its
    // first value.
    val isLoading = viewModel.isLoading.collectAsState(initial = true).value
    // Each text flow starts at "", so the form's initial values are empty until the view model
    // publishes the loaded story.
    val title = viewModel.storyTitle.collectAsState(initial = "").value
    val purpose = viewModel.storyPurpose.collectAsState(initial = "").value
    val ctx = viewModel.storyContext.collectAsState(initial = "").value
    val screenTitle = viewModel.screenTitle.collectAsState(initial = "").value

    // Keyed on Unit, load runs once each time this screen enters composition. Later changes to
    // model or isPublic do not reload it.
    LaunchedEffect(Unit) {
        viewModel.load(model, isPublic)
    }

    // The analytics name follows isCreateMode.
    trackScreen(if (isCreateMode) "CreateStoryTitle" else "EditStoryTitle")

    CreateStoryCoverTextContent(
        isLoading = isLoading,
        isCreateMode = isCreateMode,
        screenTitle = screenTitle,
        initialTitle = title,
        initialPurpose = purpose,
        initialContext = ctx,
        onClickBack = onClickBack,
        onClickSave = { storyTitle, storyPurpose, storyContext ->
            viewModel.didEnterCover(storyTitle, storyPurpose, storyContext, onStorySaved)
        },
    )
}

/**
 * Every input arrives as a parameter and every action leaves through a callback, and the only
 * state it owns is the remembered text and the enabled flag.
 */
@Composable
fun CreateStoryCoverTextContent(
    isLoading: Boolean,
    isCreateMode: Boolean,
    screenTitle: String,
    initialTitle: String,
    initialPurpose: String,
    initialContext: String?,
    onClickBack: () -> Unit,
    onClickSave: (String, String, String?) -> Unit,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // rememberSaveable keeps what the user typed across recreation such as rotation. These fields,
    // not the initial* parameters, feed the text fields and the save callback.
    var keepTitle by rememberSaveable {
        mutableStateOf(initialTitle)
    }
    var keepPurpose by rememberSaveable {
        mutableStateOf(initialPurpose)
    }
    var keepContext by rememberSaveable {
        mutableStateOf(initialContext)
    }
    // Holds the last result of checker and drives the enabled flag of the top-bar action. It
    // starts false, so the action stays disabled until checker first runs.
    var isTitleEdited by rememberSaveable {
        mutableStateOf(false)
    }

    // Saving is only possible once title and purpose are filled in.
    val checker = {
        isTitleEdited = keepTitle.isNotBlank() && keepPurpose.isNotBlank()
    }

    // Reruns whenever any incoming value changes. For example, when loading finishes and
    // initialTitle goes from "" to "My story", it copies the new values over the local text. It
    // then reruns checker so the action's enabled state matches the loaded text.
    LaunchedEffect(initialTitle, initialPurpose, initialContext) {
        keepTitle = initialTitle
        keepPurpose = initialPurpose
        keepContext = initialContext
        checker()
    }
    LaunchedEffect(checker) {
        checker()
    }

    // The back and action labels both switch on isCreateMode: back_to_menu and next when creating,
    // and back_to_game_room and save when editing.
    DormerixScaffold(
        title = screenTitle,
        containerColor = EditStoryDefaults.getSurfaceColor(),
        navigationIcon = {
            TopBarBackText(
                text = if (isCreateMode) context.getString(com.dormerix.app.R.string.back_to_menu) else context.getString(
                    com.dormerix.app.R.string.back_to_game_room
                ),
                onClickBack = {
                    keyboardController?.hide()
                    onClickBack()
                },
            )
        },
        actions = {
            TopBarActionText(
                text = if (isCreateMode) context.getString(com.dormerix.app.R.string.next) else context.getString(
                    com.dormerix.app.R.string.save
                ),
                enabled = isTitleEdited, onClickNext = {
                    keyboardController?.hide()
                    onClickSave(keepTitle, keepPurpose, keepContext)
                }
            )
        },
        content = { innerPaddingValues ->
            if (isLoading) {
                // The loading screen appears and disappears at once, while the form fades in and
                // out over 200 ms, so the two can be drawn together during a fade-out.
                LoadingScreen()
            }
            AnimatedVisibility(
                visible = !isLoading,
                enter = fadeIn(animationSpec = tween(200)),
                exit = fadeOut(animationSpec = tween(200)),
            ) {
                val layoutDirection = LocalLayoutDirection.current
                // Only the start, top and end scaffold padding are applied here. The bottom comes
                // from imePadding, which pads by the keyboard's height so the fields stay above
                // it.
                Box(
                    modifier = Modifier
                        .padding(
                            start = innerPaddingValues.calculateStartPadding(layoutDirection),
                            top = innerPaddingValues.calculateTopPadding(),
                            end = innerPaddingValues.calculateEndPadding(layoutDirection),
                        )
                        .imePadding(),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                    ) {
                        contentTitle(
                            text = context.getString(com.dormerix.app.R.string.story_name),
                        )
                        // Each edit updates the local text and reruns checker. For example,
                        // clearing the title sets isTitleEdited to false and disables the action
                        // even if purpose is filled.
                        TextField(
                            value = keepTitle,
                            onValueChange = {
                                keepTitle = it
                                checker()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = {
                                Text(
                                    text = context.getString(com.dormerix.app.R.string.what_do_you_want_to_call),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    fontSize = 16.sp,
                                    fontStyle = FontStyle.Italic,
                                )
                            },
                        )
                        contentTitle(
                            text = context.getString(com.dormerix.app.R.string.purpose_of_the_story),
                        )
                        TextField(
                            value = keepPurpose,
                            onValueChange = {
                                keepPurpose = it
                                checker()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = {
                                Text(
                                    text = context.getString(com.dormerix.app.R.string.what_is_the_purpose_of_the_story),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    fontSize = 16.sp,
                                    fontStyle = FontStyle.Italic,
                                )
                            },
                        )
                        contentTitle(
                            text = context.getString(com.dormerix.app.R.string.context),
                        )
                        // A null context is shown as an empty field, but after any edit it becomes
                        // a string, so typing and then deleting sends "" rather than null. checker
                        // ignores this field, so context never blocks saving.
                        TextField(
                            value = keepContext ?: "",
                            onValueChange = {
                                keepContext = it
                                checker()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = {
                                Text(
                                    text = context.getString(com.dormerix.app.R.string.what_is_the_context_of_the_story),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    fontSize = 16.sp,
                                    fontStyle = FontStyle.Italic,
                                )
                            },
                        )
                    }
                }
            }
        }
    )
}
