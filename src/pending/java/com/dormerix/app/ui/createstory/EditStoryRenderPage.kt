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
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.util.getOrNull
import app.ui.compose.d0_2

/**
 * Draws one page of the story editor pager as a centred card; only the NewPage kind can ask the
 * pager to move, through onPageChange.
 */
@Composable
private fun PagerScope.EditStoryRenderPage(
    pages: List<EditStoryPage>,
    story: StoryModel,
    onPageChange: (Int) -> Unit,
    pageIndex: Int,
    ) {
    // The 0.67 width-to-height ratio fixes the card shape, so a 300 dp wide pager page gets a box
    // about 448 dp tall whatever the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.67f),
        contentAlignment = Alignment.Center,
    ) {
        // The surface fills the box height and is inset 8 dp on each side, leaving a gap between
        // neighbouring cards in the pager.
        Surface(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(size = 16.dp),
            color = d0_2.a.current.p,
            shadowElevation = 8.dp,
        ) {
            // An index past the end of the list leaves the card empty
            getOrNull(pageIndex, pages)
                ?.let { page: EditStoryPage ->
                    when (page) {
                        is EditStoryPage.Cover -> {
                            // The cover is drawn from the story itself, not from the page entry.
                            EditStoryCell(
                                story = story,
                            )
                        }

                        is EditStoryPage.HtmlParagraph -> {
                            EditStoryHtmlParagraph(
                                page = page,
                            )
                        }

                        is EditStoryPage.ImageParagraph -> {
                            EditStoryImageParagraph(
                                page = page,
                            )
                        }

                        is EditStoryPage.QuestionParagraph -> {
                            EditStoryQuestionParagraph(
                                page = page,
                            )
                        }

                        is EditStoryPage.VideoParagraph -> {
                            EditStoryVideoParagraph(
                                page = page,
                            )
                        }

                        is EditStoryPage.NewPage -> {
                            // The index chosen inside the new-page card is handed on unchanged, so
                            // the caller decides whether it is in range.
                            EditStoryNewPage(
                                page = page,
                                onNavigate = { newIndex: Int ->
                                    onPageChange(
                                        newIndex,
                                    )
                                },
                            )
                        }
                    }
                }
        }
    }
}
