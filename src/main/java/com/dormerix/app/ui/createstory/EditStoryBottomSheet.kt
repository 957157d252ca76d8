/*
 * Turns the selected story page into a list of edit commands. It shows them in a bottom sheet as a
 * title above a row of round icon buttons. EditStoryPageBottomSheet picks the commands and title
 * from the page's type and flags and keeps them in remembered state. It passes them to
 * EditStoryBottomSheet, which draws the sheet and hands layout to EditStoryCommands.
 * EditStoryCommands measures its own width and splits it among the buttons, and each
 * EditStoryCommandButton takes its icon and label from the command type. A tap on any button sends
 * that same command object to the caller's onClickCommand.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.extension.hasHeader
import com.dormerix.app.extension.hasImage
import com.dormerix.app.extension.hasVideo
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryCommandType
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.shared.AutoSizeTextString

/**
 * Used as the largest width a command label may take.
 */
private val CommandRowHeight = 72.dp
/**
 * Diameter of the circular icon background in each command button.
 */
private val CommandIconSize = 52.dp
/**
 * Used as the sheet's top padding, each button's top padding and the row's horizontal content
 * padding, and it is subtracted twice before the row width is split, so changing it moves all of
 * these together.
 */
private val CommandSpacing = 16.dp

/**
 * Shows the sheet heading in the theme's headlineMedium style, with no extra modifiers.
 */
@Composable
private fun StoryTitleText(
    title: String,
) {
    Text(
        title,
        modifier = Modifier,
        style = MaterialTheme.typography.headlineMedium,
    )
}

/**
 * Draws the sheet for a command list and title the caller has already built; it does no command
 * selection itself, so the caller decides which commands appear and in what order.
 */
@Composable
fun EditStoryBottomSheet(
    modifier: Modifier,
    title: String,
    commands: List<EditStoryCommand>,
    onClickCommand: (EditStoryCommand) -> Unit,
) {
    // Only the top corners are rounded, and the sheet fills the full width.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = EditStoryDefaults.getAccentColor(),
        shadowElevation = 4.dp,
    ) {
        // navigationBarsPadding keeps the buttons clear of the system navigation bar.
        Box(
            modifier = Modifier
                .padding(top = CommandSpacing)
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopCenter,
        ) {
            EditStoryCommands(
                title = title,
                commands = commands,
                onClickCommand = onClickCommand,
            )
        }
    }
}

/**
 * One tappable command: a circular icon above a short label, both chosen from the command's type,
 * and a tap hands the same command object back through onClick.
 */
@Composable
private fun EditStoryCommandButton(
    modifier: Modifier,
    command: EditStoryCommand,
    onClick: (EditStoryCommand) -> Unit,
) {
    // Needed so the label can be fetched with getString during composition.
    val context = LocalContext.current
    Surface(
        onClick = {
            onClick(command)
        },
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = Color.Transparent,
    ) {
        Column(
            modifier = Modifier
                .padding(top = CommandSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Icon per command type, indexed by the declaration order of EditStoryCommandType
            val iconId = when (command.type.ordinal) {
                // The mapping goes by ordinal, so reordering or inserting entries in
                // EditStoryCommandType changes which drawable a command gets without any compile
                // error; an ordinal above 18 throws NoWhenBranchMatchedException. Several types
                // share one drawable; for example, ordinals 1, 6, 7, 9 and 10 all map to the same
                // icon.
                0, 5 -> R.drawable.ic_edit_cmd_178
                1, 6, 7, 9, 10 -> R.drawable.ic_edit_cmd_17a
                2 -> R.drawable.ic_edit_cmd_177
                3 -> R.drawable.ic_edit_cmd_17d
                4 -> R.drawable.ic_edit_cmd_17c
                8, 11 -> R.drawable.ic_edit_cmd_17f
                12 -> R.drawable.ic_edit_cmd_175
                13 -> R.drawable.ic_edit_cmd_17e
                14 -> R.drawable.ic_edit_cmd_179
                15, 16 -> R.drawable.ic_edit_cmd_17b
                17, 18 -> R.drawable.ic_edit_cmd_176
                else -> throw NoWhenBranchMatchedException()
            }
            // Label per command type, looked up by the command itself
            val desc = when (command.type) {
                // Unlike the icon lookup, this maps by enum constant, so reordering the enum keeps
                // every label correct; the same text serves as the visible label and as the icon's
                // content description.
                EditStoryCommandType.EditCoverText -> context.getString(R.string.edit_command_0)
                EditStoryCommandType.EditCoverImage -> context.getString(R.string.edit_command_1)
                EditStoryCommandType.EditHtml -> context.getString(R.string.edit_html)
                EditStoryCommandType.AddHtml -> context.getString(R.string.edit_command_3)
                EditStoryCommandType.AddHeader -> context.getString(R.string.edit_command_4)
                EditStoryCommandType.AddImage -> context.getString(R.string.edit_command_5)
                EditStoryCommandType.AddVideo -> context.getString(R.string.edit_command_6)
                EditStoryCommandType.AddQuestion -> context.getString(R.string.edit_command_add_question)
                EditStoryCommandType.ChangeHeader -> context.getString(R.string.edit_command_9)
                EditStoryCommandType.ChangeImage -> context.getString(R.string.edit_command_10)
                EditStoryCommandType.ChangeVideo -> context.getString(R.string.edit_command_11)
                EditStoryCommandType.ChangeQuestionEndAt -> context.getString(R.string.edit_command_12)
                EditStoryCommandType.TakePicture -> context.getString(R.string.edit_command_take_picture)
                EditStoryCommandType.ImportImage -> context.getString(R.string.from_import_image)
                EditStoryCommandType.CaptureVideo -> context.getString(R.string.edit_command_capture_video)
                EditStoryCommandType.ImportVideo -> context.getString(R.string.edit_command_15)
                EditStoryCommandType.MoveLeft -> context.getString(R.string.edit_command_16)
                EditStoryCommandType.MoveRight -> context.getString(R.string.edit_command_17)
                EditStoryCommandType.Delete -> context.getString(R.string.edit_command_18)
                else -> throw NoWhenBranchMatchedException()
            }
            // The icon sits in a 52dp circle with a light shadow, and the 4dp inner padding leaves
            // the drawable 44dp across.
            Surface(
                modifier = Modifier
                    .size(CommandIconSize)
                    .align(Alignment.CenterHorizontally),
                shape = CircleShape,
                color = EditStoryDefaults.iconBackgroundColor,
                shadowElevation = 1.dp,
            ) {
                Icon(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxSize(),
                    tint = MaterialTheme.colorScheme.onSurface,
                    painter = painterResource(iconId),
                    contentDescription = desc,
                )
            }
            // 8dp gap between the icon circle and its label.
            Spacer(modifier = Modifier.height(8.dp))
            // The label is at most 72dp wide and exactly 32dp high, so the button height does not
            // depend on label length; AutoSizeTextString receives 13sp as the size, 8sp as the
            // minimum and up to three centred lines.
            AutoSizeTextString(
                modifier = Modifier
                    .widthIn(max = CommandRowHeight)
                    .height(32.dp),
                text = desc,
                fontSize = 13.sp,
                minTextSize = 8.sp,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}


/**
 * Lays out the title and a LazyRow of command buttons. Slot width comes from the measured width of
 * the sheet, so up to four buttons share the width and any further ones scroll.
 */
@Composable
private fun EditStoryCommands(
    title: String,
    commands: List<EditStoryCommand>,
    onClickCommand: (EditStoryCommand) -> Unit,
) {
    // Needed to convert the pixel width reported by onSizeChanged into dp.
    val density = LocalDensity.current
    // Holds the column's measured width; it starts at 0dp and is updated by onSizeChanged, and
    // each change restarts the LaunchedEffect below.
    val width = remember { mutableStateOf(0.dp) }
    // Holds CommandSpacing as the row's side padding, matching the two CommandSpacing insets
    // subtracted in the width calculation.
    val horizontalPadding = remember { mutableStateOf(CommandSpacing) }
    // Width of each LazyRow slot, recomputed whenever the command count or the measured width
    // changes.
    val itemWidth = remember { mutableStateOf(0.dp) }

    // Share the measured width between up to four commands
    LaunchedEffect(commands.size, width.value) {
        // Example: a 360dp column gives w = 360 - 16 - 16 = 328dp.
        val w = width.value - CommandSpacing - CommandSpacing
        // The divisor is clamped to 1..4. With 5 commands, 328 / 4 gives 82dp slots, so four fit
        // and the fifth scrolls into view. With 2 commands each slot is 164dp, and with an empty
        // list the clamp to 1 avoids dividing by zero.
        val r = w / commands.size.coerceIn(1, 4)
        itemWidth.value = r
    }
    // visible is fixed to true, so the content fades in over 100 ms when it first enters
    // composition.
    androidx.compose.animation.AnimatedVisibility(
        true,
        enter = fadeIn(tween(100)),
        exit = fadeOut(tween(100)),
    ) {
        // The measured width only reaches itemWidth after layout and the effect run, so the first
        // frame lays out slots before the real width is known, and they resize on a later
        // recomposition.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { width.value = with(density) { it.width.toDp() } },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StoryTitleText(title = title)
            Spacer(modifier = Modifier.height(8.dp))
            // The row is lazy and scrolls horizontally whenever the slots together are wider than
            // the space inside its padding.
            LazyRow(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = horizontalPadding.value),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No key is given, so items are tracked by position, and slots are reused by index
                // when the command list changes.
                items(commands) {
                    // Each slot takes the full computed share, while the button inside is capped
                    // at 92dp and centred. Example: a 164dp slot holds a 92dp button with 36dp
                    // free on each side.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(itemWidth.value),
                        contentAlignment = Alignment.Center,
                    ) {
                        EditStoryCommandButton(
                            modifier = Modifier.width(minOf(itemWidth.value, 92.dp)),
                            command = it,
                            onClick = onClickCommand,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the command list and title for the given page, then shows them through
 * EditStoryBottomSheet.
 */
@Composable
fun EditStoryPageBottomSheet(
    modifier: Modifier,
    page: EditStoryPage?,
    onClickCommand: (EditStoryCommand) -> Unit,
) {
    val context = LocalContext.current

    // Starts empty, so the first frame shows no buttons and an empty title until the effect below
    // has run.
    val editPage = remember { mutableStateOf<List<EditStoryCommand>>(listOf()) }
    val title = remember { mutableStateOf("") }
    // Keyed on page, so commands and title are rebuilt whenever a page unequal to the previous one
    // arrives; a null page leaves the last commands and title as they were.
    LaunchedEffect(page) {
        page?.let { p ->
            val commands = when (p) {
                is EditStoryPage.Cover -> {
                    // A cover always gets exactly two commands: edit text and edit image.
                    buildList {
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.EditCoverText,
                                p
                            )
                        )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.EditCoverImage,
                                p
                            )
                        )
                    }
                }

                is EditStoryPage.HtmlParagraph -> {
                    // Commands for a paragraph keep a fixed order: MoveLeft unless it is first,
                    // MoveRight unless it is last, then the content commands, then Delete.
                    // Example: a first paragraph with no header that is not last gets MoveRight,
                    // AddHeader, EditHtml and Delete. Those four commands fill the row at one
                    // quarter of its width each.
                    buildList {
                        if (!p.isFirst)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveLeft,
                                    p
                                )
                            )
                        if (!p.isLast)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveRight,
                                    p
                                )
                            )
                        // Exactly one header command appears: ChangeHeader when the paragraph
                        // already has a header, otherwise AddHeader.
                        if (p.paragraph.hasHeader)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.ChangeHeader,
                                    p
                                )
                            )
                        else
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.AddHeader,
                                    p
                                )
                            )
                        // EditHtml and Delete are always present for a text paragraph, whatever
                        // its position or header.
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.EditHtml,
                                p
                            )
                        )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.Delete,
                                p
                            )
                        )
                    }
                }

                is EditStoryPage.ImageParagraph -> {
                    // Follows the same move and delete pattern as the text paragraph, with
                    // ChangeImage or AddImage depending on hasImage. A paragraph that is both
                    // first and last gets only two commands.
                    buildList {
                        if (!p.isFirst)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveLeft,
                                    p
                                )
                            )
                        if (!p.isLast)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveRight,
                                    p
                                )
                            )
                        if (p.paragraph.hasImage)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.ChangeImage,
                                    p
                                )
                            )
                        else
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.AddImage,
                                    p
                                )
                            )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.Delete, p
                            )
                        )
                    }
                }

                is EditStoryPage.VideoParagraph -> {
                    // Mirrors the image case for video: ChangeVideo when hasVideo is true,
                    // otherwise AddVideo.
                    buildList {
                        if (!p.isFirst)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveLeft,
                                    p
                                )
                            )
                        if (!p.isLast)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveRight,
                                    p
                                )
                            )
                        if (p.paragraph.hasVideo)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.ChangeVideo,
                                    p
                                )
                            )
                        else
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.AddVideo,
                                    p
                                )
                            )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.Delete, p
                            )
                        )
                    }
                }

                is EditStoryPage.QuestionParagraph -> {
                    // Question paragraphs have no add-or-change choice; ChangeQuestionEndAt always
                    // sits between the move commands and Delete.
                    buildList {
                        if (!p.isFirst)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveLeft,
                                    p
                                )
                            )
                        if (!p.isLast)
                            add(
                                EditStoryCommand(
                                    EditStoryCommandType.MoveRight,
                                    p
                                )
                            )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.ChangeQuestionEndAt,
                                p
                            )
                        )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.Delete, p
                            )
                        )
                    }
                }

                is EditStoryPage.NewPage -> {
                    // A new page gets four add commands in this fixed order, and no move or delete
                    // commands.
                    buildList {
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.AddVideo, p
                            )
                        )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.AddHtml, p
                            )
                        )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.AddImage, p
                            )
                        )
                        add(
                            EditStoryCommand(
                                EditStoryCommandType.AddQuestion, p
                            )
                        )
                    }
                }
            }
            // Both when expressions here have no else branch, so every EditStoryPage subtype must
            // be listed, and a new subtype needs a case in each of them.
            editPage.value = commands
            // The title depends only on the page type; the text paragraph reuses the same string
            // as the EditHtml command label.
            val t = when (p) {
                is EditStoryPage.Cover -> context.getString(R.string.edit_cover)
                is EditStoryPage.HtmlParagraph -> context.getString(R.string.edit_html)
                is EditStoryPage.ImageParagraph -> context.getString(R.string.edit_image)
                is EditStoryPage.VideoParagraph -> context.getString(R.string.edit_video)
                is EditStoryPage.QuestionParagraph -> context.getString(R.string.edit_question)
                is EditStoryPage.NewPage -> context.getString(R.string.edit_page)
            }
            title.value = t
        }
    }

    // Reads the remembered state, so every update made by the effect recomposes the sheet with the
    // new commands and title.
    EditStoryBottomSheet(
        modifier = modifier,
        title = title.value,
        commands = editPage.value,
        onClickCommand = onClickCommand,
    )
}
