/*
 * Builds the Compose screen where a user picks, edits, deletes and adds question drafts for a
 * story and chooses how long they run. CreateQuestionsScreen gets a CreateQuestionsViewModel from
 * Koin, collects its flows into state and passes plain values and callbacks down to
 * CreateQuestionsContent, so the content composables hold no view-model reference. The list is
 * driven by StoryQuestionsItem variants, each drawn by its own composable. When the view model
 * exposes a non-null edited question, a confirm dialog opens over the list. Saving hands the
 * resulting paragraphs back through onQuestionsSaved.
 */
package com.dormerix.app.ui.createstory

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration
import com.dormerix.app.ui.createstory.model.StoryQuestionsItem
import com.dormerix.app.ui.dialog.ConfirmPopup
import com.dormerix.app.ui.dialog.bottomButtonColors
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.DormerixScaffold
import com.dormerix.app.ui.theme.TopBarActionText
import com.dormerix.app.ui.theme.TopBarBackText
import com.dormerix.app.ui.theme.contentTitle
import org.koin.compose.viewmodel.koinViewModel

/**
 * Stateless body of the screen: everything it shows comes from its parameters, and every user
 * action goes out through a callback.
 */
@Composable
fun CreateQuestionsContent(
    isCreating: Boolean,
    isEditing: Boolean,
    items: List<StoryQuestionsItem>,
    selectedCount: Int,
    draft: QuestionDraft?,
    onSelectDuration: (QuestionDuration) -> Unit,
    onCreateQuestion: () -> Unit,
    onEditQuestion: (QuestionDraft) -> Unit,
    onEndEditQuestion: () -> Unit,
    onSelectQuestion: (QuestionDraft) -> Unit,
    onDeleteQuestion: (QuestionDraft) -> Unit,
    onQuestionEdited: (QuestionDraft, String) -> Unit,
    onClickBack: () -> Unit,
    onClickSave: () -> Unit,
) {
    val context = LocalContext.current
    var mainText by remember { mutableStateOf(context.getString(R.string.createQuestionsLabel)) }
    // Drives whether the top-bar action is enabled.
    var mainTextEnabled by remember { mutableStateOf(true) }
    // Re-runs whenever isEditing or items change and reads selectedCount as it stands at that
    // moment. In editing mode the action stays enabled even with nothing selected. While creating,
    // it is enabled only when at least one question is selected, so selectedCount 0 disables it
    // and 2 enables it.
    LaunchedEffect(Unit, isEditing, items) {
        if (isEditing) {
            mainTextEnabled = true
            mainText = if (selectedCount == 0)
                context.getString(R.string.noQuestionSelected)
            else
                context.getString(R.string.createQuestionsLabel)
        } else {
            mainText = context.getString(R.string.createQuestionsLabel)
            mainTextEnabled = selectedCount != 0
        }
    }
    // Placed outside the scaffold so the dialog overlays the whole screen. It renders nothing
    // while draft is null, and any dismissal is reported as the end of editing.
    EditQuestionDraft(
        draft = draft,
        onClickSave = onQuestionEdited,
        onClickDelete = onDeleteQuestion,
        onClose = { onEndEditQuestion() },
    )
    // The back and action labels switch with isEditing: Cancel and Save while editing an existing
    // paragraph, Back and the create label otherwise.
    DormerixScaffold(
        title = context.getString(R.string.createStory_title),
        containerColor = EditStoryDefaults.getSurfaceColor(),
        navigationIcon = {
            TopBarBackText(
                text = if (isEditing) context.getString(R.string.cancel) else context.getString(R.string.back),
                onClickBack = onClickBack,
            )
        },
        actions = {
            TopBarActionText(
                if (isEditing) context.getString(R.string.actionSave) else context.getString(R.string.createQuestionsLabel),
                mainTextEnabled,
                onClickSave,
            )
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // Item keys come from item.id, so ids must be unique across the whole list; LazyColumn
            // throws on duplicate keys.
            LazyColumn(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            ) {
                itemsIndexed(
                    items,
                    key = { _, item -> item.id },
                    // Every item reports the same content type here.
                    contentType = { _, item -> item.javaClass::class },
                ) { _, item ->
                    when (item) {
                        is StoryQuestionsItem.AddQuestion -> Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = DormerixButtonsDefaults.DefaultButtonSize),
                            colors = DormerixButtonsDefaults.secondaryButtonColors(),
                            onClick = { onCreateQuestion() },
                        ) {
                            Text(text = context.getString(R.string.questionDetails))
                        }

                        is StoryQuestionsItem.Duration -> QuestionDurationSelector(
                            duration = item.duration,
                            onSelect = onSelectDuration,
                        )

                        is StoryQuestionsItem.Empty -> EmptyPlaceholder()

                        is StoryQuestionsItem.Generating -> GeneratingPlaceholder()

                        is StoryQuestionsItem.Question -> QuestionDraftCard(
                            draft = item.draft,
                            isSelected = item.selected,
                            onClick = {
                                if (item.selected) onEditQuestion(item.draft) else onSelectQuestion(item.draft)
                            },
                        )

                        is StoryQuestionsItem.Title -> contentTitle(text = item.title)
                    }
                }
            }
            // Drawn after the list inside the same Box, so it covers the list with a 60% opaque
            // background while questions are being created or loaded.
            if (isCreating) {
                LoadingScreen(
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background.copy(alpha = 0.6f))
                )
            }
        }
    }
}

/**
 * Connects the view model to CreateQuestionsContent and forwards the caller's navigation callbacks
 * unchanged.
 */
@Composable
fun CreateQuestionsScreen(
    story: StoryModel,
    model: StoryParagraphModel?,
    isEditing: Boolean = false,
    onClickBack: () -> Unit,
    onQuestionsSaved: (List<StoryParagraphModel>) -> Unit,
) {
    val viewModel: CreateQuestionsViewModel = koinViewModel()
    // Starts as true, so the loading overlay is visible until isLoading emits its first value.
    val isCreating: Boolean by viewModel.isLoading.collectAsState(initial = true)
    val items: List<StoryQuestionsItem> by viewModel.items.collectAsState(initial = listOf())
    // Uses collectAsState without an initial value, which requires selectedCount to be a
    // StateFlow; its current value seeds the state.
    val selectedCount: Int by viewModel.selectedCount.collectAsState()
    val editedQuestion: QuestionDraft? by viewModel.editedQuestion.collectAsState(initial = null)
    // Keyed on Unit, so load runs once when the screen enters composition. New story, model or
    // isEditing arguments passed later do not trigger another load.
    LaunchedEffect(Unit) { viewModel.load(story, model, isEditing) }
    trackScreen("CreateQuestion")
    CreateQuestionsContent(
        isCreating = isCreating,
        isEditing = isEditing,
        items = items,
        selectedCount = selectedCount,
        draft = editedQuestion,
        onSelectDuration = viewModel::selectDuration,
        onCreateQuestion = viewModel::createQuestion,
        onEditQuestion = viewModel::editQuestion,
        onEndEditQuestion = viewModel::endEditQuestion,
        onSelectQuestion = viewModel::selectQuestion,
        onDeleteQuestion = { viewModel.deleteQuestion(it.id) },
        onQuestionEdited = { draft, text -> viewModel.saveQuestion(draft.id, text) },
        onClickBack = onClickBack,
        onClickSave = { viewModel.didTapValidateQuestions(onQuestionsSaved) },
    )
}

/**
 * Dialog holding one text field for a question draft, with an optional delete button in the icon
 * slot. Each exit path hides the popup state before calling its callback.
 */
@Composable
fun EditQuestionDraftDialog(
    draft: QuestionDraft,
    onConfirm: (String) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered without a key, so the field is seeded from draft.text only when the dialog first
    // enters composition. A different draft passed while it stays composed would keep the old
    // text.
    val itemState = remember { mutableStateOf(draft.text) }
    // The popup state is created once with the dialog, and every button below hides it before
    // reporting the outcome.
    val state = rememberPopupState(true)
    val title = context.getString(R.string.questionDetails)
    ConfirmPopup(
        state = state,
        title = title,
        icon = {
            // A new question has nothing to delete yet.
            if (!draft.isNew) {
                Button(
                    colors = bottomButtonColors(MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.surface),
                    modifier = Modifier
                        .alignByBaseline()
                        .fillMaxHeight(),
                    onClick = {
                        state.hide()
                        onDelete()
                    },
                    shape = RectangleShape,
                ) {
                    Text(text = context.getString(R.string.delete))
                }
            }
        },
        onClickOk = {
            state.hide()
            onConfirm(itemState.value)
        },
        onDismissed = {
            state.hide()
            onDismiss()
        },
        onClickCancel = {
            state.hide()
            onDismiss()
        },
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            TextField(
                value = itemState.value,
                onValueChange = {
                    itemState.value = it
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Full-width centered message shown while questions are being generated.
 */
@Composable
fun GeneratingPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = LocalContext.current.getString(R.string.generatingQuestions),
        )
    }
}

/**
 * Full-width centered message shown when the list has no questions.
 */
@Composable
fun EmptyPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = LocalContext.current.getString(R.string.noQuestionsPlaceholder),
        )
    }
}

/**
 * Card for one question draft whose colors invert when it is selected.
 */
@Composable
fun QuestionDraftCard(
    draft: QuestionDraft,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // A selected card uses the full inverseSurface color; an unselected one uses it at 16% alpha,
    // with onSurface text instead of inverseOnSurface.
    val containerColor by rememberUpdatedState(
        if (isSelected) MaterialTheme.colorScheme.inverseSurface
        else MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.16f)
    )
    val contentColor by rememberUpdatedState(
        if (isSelected) MaterialTheme.colorScheme.inverseOnSurface
        else MaterialTheme.colorScheme.onSurface
    )
    // The same pair is passed as both enabled and disabled colors, so the card looks the same
    // whichever state it is in.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor, contentColor, containerColor, contentColor),
    ) {
        Text(
            text = draft.text,
            modifier = Modifier.padding(24.dp),
        )
    }
}

/**
 * Collapsed, the row shows one button labelled with the current duration. Tapping it expands a row
 * with one button per QuestionDuration entry.
 */
@Composable
fun QuestionDurationSelector(
    duration: QuestionDuration,
    onSelect: (QuestionDuration) -> Unit,
) {
    val context = LocalContext.current
    // Local UI state only; the chosen duration itself lives with the caller and arrives through
    // the duration parameter.
    val expanded = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 52.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            contentTitle(
                text = context.getString(R.string.duration),
                padding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
            )
            // The summary button is hidden while the options row is open, so the current duration
            // is not shown twice.
            if (!expanded.value) {
                Button(
                    colors = DormerixButtonsDefaults.secondaryButtonColors(),
                    onClick = { expanded.value = true },
                ) {
                    Text(text = durationLabel(context, duration))
                }
            }
        }
        AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically(tween(300)),
            exit = shrinkVertically(tween(300)),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Every entry gets equal width through weight(1f). Only the current duration gets
                // a tinted background; the others stay transparent.
                QuestionDuration.entries.forEach { option ->
                    val isSelected = option == duration
                    val containerColor = if (isSelected) {
                        MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.16f)
                    } else {
                        Color.Transparent
                    }
                    val contentColor = MaterialTheme.colorScheme.onSurface
                    // Picking an option reports it and collapses the row in the same click. The
                    // label then updates once the caller passes the new duration back in.
                    Button(
                        modifier = Modifier.weight(1f),
                        colors = DormerixButtonsDefaults.secondaryButtonColors(
                            contentColor,
                            containerColor,
                            contentColor,
                            containerColor,
                        ),
                        onClick = {
                            onSelect(option)
                            expanded.value = false
                        },
                    ) {
                        Text(
                            text = durationLabel(context, option)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the edit dialog only while a draft is present, binding that draft into the save and delete
 * callbacks so the dialog deals only in text.
 */
@Composable
fun EditQuestionDraft(
    draft: QuestionDraft?,
    onClickSave: (QuestionDraft, String) -> Unit,
    onClickDelete: (QuestionDraft) -> Unit,
    onClose: () -> Unit
) {
    if (draft != null) {
        // Screen tracking is skipped when the view is in edit mode, as in a layout preview.
        val isInEditMode = LocalView.current.isInEditMode
        if (!isInEditMode)
            trackScreen("EditQuestion")
        EditQuestionDraftDialog(
            draft = draft,
            onConfirm = { onClickSave(draft, it) },
            onDelete = { onClickDelete(draft) },
            onDismiss = onClose,
        )
    }
}

/**
 * Maps each duration to its localized label. The when is exhaustive over the enum, so adding a
 * QuestionDuration entry fails compilation until it gets a label here.
 */
private fun durationLabel(context: Context, option: QuestionDuration): String = when (option) {
    QuestionDuration.ThreeDays -> context.getString(R.string.duration_3days)
    QuestionDuration.OneWeek -> context.getString(R.string.duration_week)
    QuestionDuration.TwoWeeks -> context.getString(R.string.duration_2weeks)
    QuestionDuration.OneMonth -> context.getString(R.string.duration_month)
}
