package com.dormerix.app.ui.createstory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.htmleditor.HtmlEditor
import com.dormerix.app.ui.htmleditor.HtmlEditorCommands
import com.dormerix.app.ui.htmleditor.HtmlEditorState
import com.dormerix.app.ui.htmleditor.rememberHtmlEditorState
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.TopBarActionText
import com.dormerix.app.ui.theme.TopBarBackText
import com.dormerix.app.ui.theme.DormerixScaffold
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CreateHtmlParagraphContent(
    isLoading: Boolean,
    hasParagraph: Boolean,
    isEditing: Boolean,
    html: String,
    onClickBack: () -> Unit,
    onContentChanged: (HtmlEditorState, String) -> Unit,
) {
    val context = LocalContext.current
    // Title and button label start empty and are filled by the effects below after the first
    // composition.
    val screenTitle = remember { mutableStateOf("") }
    val actionButtonText = remember { mutableStateOf("") }
    val canSave = remember { mutableStateOf(true) }
    val htmlEditorState = rememberHtmlEditorState(html = html)

    // Updates the action button whenever the edited content changes
    LaunchedEffect(Unit, isEditing, htmlEditorState.html) {
        if (isEditing) {
            canSave.value = true
            // While editing, the button is always enabled; its label only switches between Add for
            // an empty editor and Save otherwise.
            actionButtonText.value = if (htmlEditorState.html.isEmpty()) {
                context.getString(R.string.Add)
            } else {
                context.getString(R.string.Save)
            }
        } else {
            actionButtonText.value = context.getString(R.string.Skip)
            // When not editing, the button reads Skip yet is disabled while the editor is empty,
            // so an empty paragraph can't be skipped from here.
            canSave.value = htmlEditorState.html.isNotEmpty()
        }
    }

    // Loads the paragraph's html into the editor once it is available
    LaunchedEffect(Unit, html) {
        screenTitle.value = if (hasParagraph) {
            context.getString(R.string.EditParagraph)
        } else {
            context.getString(R.string.CreateParagraph)
        }
        // The editor state is remembered with the first html, so later values from the view model
        // must be pushed in here or the editor would keep the initial empty text.
        htmlEditorState.setEditorHtml(html)
    }

    if (isLoading) LoadingScreen()
    else DormerixScaffold(
        screenTitle.value, EditStoryDefaults.getSurfaceColor(),
        navigationIcon = {
            TopBarBackText(context.getString(if (isEditing) R.string.Cancel else R.string.Back), onClickBack)
        },
        actions = {
            TopBarActionText(
                actionButtonText.value, canSave.value,
                onClickNext = { onContentChanged(htmlEditorState, htmlEditorState.html) },
            )
        },
    ) { innerPadding ->
        val layoutDirection = LocalLayoutDirection.current
        Box(
            modifier = Modifier
                .padding(
                    start = innerPadding.calculateStartPadding(layoutDirection),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(layoutDirection),
                )
                .imePadding(),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .padding(16.dp),
                ) {
                    HtmlEditor(Modifier.fillMaxSize(), htmlEditorState)
                }
                HtmlEditorCommands(htmlEditorState, Modifier)
            }
        }
    }
}

@Composable
fun CreateHtmlParagraphScreen(
    story: StoryModel,
    paragraph: StoryParagraphModel?,
    isEditing: Boolean,
    isNew: Boolean = false,
    onClickBack: () -> Unit,
    onParagraphSaved: (paragraph: StoryParagraphModel) -> Unit,
    onSkipParagraph: () -> Unit,
) {
    val viewModel: CreateHtmlParagraphViewModel = koinViewModel()
    // Starts as loading so the editor isn't shown before load has filled html.
    val isLoading by viewModel.isLoading.collectAsState(true)
    val hasParagraphState = remember { mutableStateOf(false) }
    val html by viewModel.html.collectAsState("")

    LaunchedEffect(Unit) {
        viewModel.load(story, paragraph, isNew)
        // Set after load returns, so the title first reads CreateParagraph and flips to
        // EditParagraph once html arrives and reruns the title effect.
        hasParagraphState.value = paragraph != null
    }

    trackScreen(if (isEditing) "EditStoryParagraph" else "CreateStoryParagraph")
    CreateHtmlParagraphContent(
        isLoading = isLoading,
        hasParagraph = hasParagraphState.value,
        isEditing = isEditing,
        html = html,
        onClickBack = onClickBack,
        onContentChanged = { editorState, htmlValue ->
            if (htmlValue.isBlank()) {
                onSkipParagraph()
            } else {
                // The editor hands over its HTML with the Markdown; the saved paragraph goes back
                // to the caller.
                editorState.export { html, markdown -> viewModel.didEnterHtml(html, markdown, onParagraphSaved) }
            }
        }
    )
}
