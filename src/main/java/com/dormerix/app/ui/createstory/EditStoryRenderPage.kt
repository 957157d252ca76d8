/*
 * Renders one editor pager page inside a fixed-proportion box that centres an elevated rounded
 * card. The card's content is chosen by the page's kind, with each kind handed to its own
 * composable. The story cell, image and video previews get empty click handlers, so taps on them
 * change nothing. The question kind draws only when its paragraph carries a question.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryPage
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import com.dormerix.app.ui.story.SingleImagePage
import com.dormerix.app.ui.story.SingleVideoPage
import com.dormerix.app.ui.story.StoryCell

/**
 * Draws one page of the story editor pager as a centred card; only the NewPage kind issues
 * commands from the card, through onClickCommand.
 */
@Composable
fun PagerScope.EditStoryRenderPage(
    pages: List<EditStoryPage>,
    story: StoryModel,
    onClickCommand: (EditStoryCommand) -> Unit,
    pageIndex: Int,
    ) {
    // A width-to-height ratio of 0.67 makes the box taller than wide, so a 360dp width gives about
    // 537dp of height, and the card inside follows that height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.67f),
        contentAlignment = Alignment.Center,
    ) {
        // fillMaxHeight takes the box's height, and the 8dp horizontal padding keeps the card 16dp
        // narrower than the box, leaving room for the 8dp shadow at the sides.
        Surface(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(size = 16.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 8.dp,
        ) {
            // An index past the end of the list leaves the card empty
            pages.getOrNull(pageIndex)
                ?.let { page: EditStoryPage ->
                    when (page) {
                        is EditStoryPage.Cover -> {
                            // Empty padding and no-op story and user handlers turn the cell into a
                            // static cover preview here.
                            StoryCell(
                                contentPadding = PaddingValues(),
                                story = story,
                                onClickStory = { _, _ -> },
                                onClickUser = {},
                            )
                        }

                        is EditStoryPage.HtmlParagraph -> {
                            // The whole page is passed, not only its paragraph as in the image and
                            // video branches.
                            EditStoryHtmlItemWebView(
                                paragraph = page,
                            )
                        }

                        is EditStoryPage.ImageParagraph -> {
                            SingleImagePage(
                                paragraph = page.paragraph,
                                onClickImage = {}, onClickStartSide = {}, onClickEndSide = {},
                            )
                        }

                        is EditStoryPage.QuestionParagraph -> {
                            // A paragraph whose question is null leaves the card blank rather than
                            // drawing an empty question.
                            page.paragraph.question?.let { EditStoryQuestionContent(question = it) }
                        }

                        is EditStoryPage.VideoParagraph -> {
                            SingleVideoPage(
                                paragraph = page.paragraph,
                                onClickStartSide = {}, onClickEndSide = {},
                            )
                        }

                        is EditStoryPage.NewPage -> {
                            // The page object itself goes to the editor, so the editor reads its
                            // fields directly.
                            NewPageEditor(
                                page = page,
                                onClickCommand = onClickCommand,
                            )
                        }
                    }
                }
        }
    }
}
