/*
 * Lays out the story editor screen as a column with three parts: a page indicator strip at the
 * top, the story render in the middle with a refresh-preview button over it, and a bottom sheet
 * for the current page. The one pagerState drives both the indicator and EditStoryRender, so they
 * stay on the same page. Edits from both the render and the bottom sheet go out through onEdit.
 * The refresh button hands the storyModel given to this call to onRefreshPreview.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.shared.SmallButton
import com.dormerix.app.ui.story.StoryPagerIndicator
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults

@Composable
fun EditStoryMainContentBody(
    paddingValues: PaddingValues,
    pages: List<EditStoryPage>,
    pagerState: PagerState,
    onRefreshPreview: (StoryModel) -> Unit,
    currentPage: MutableState<EditStoryPage>,
    storyModel: StoryModel,
    onEdit: (EditStoryCommand) -> Unit,
) {
    // The background comes before the padding, so the gradient also fills the inset area given by
    // paddingValues.
    Box(
        modifier = Modifier
            .background(EditStoryDefaults.createGradientBrush())
            .padding(paddingValues)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            StoryPagerIndicator(
                modifier = Modifier.height(8.dp).fillMaxWidth().padding(start = 8.dp, end = 8.dp),
                showLast = true,
                pagerState = pagerState,
            )

            // weight(1f) gives this box whatever height is left after the indicator and the bottom
            // sheet are measured.
            Box(
                modifier = Modifier
                    .fillMaxWidth().weight(1f)
            ) {
                EditStoryRender(
                    modifier = Modifier.fillMaxSize().padding(vertical = 16.dp),
                    pagerState = pagerState,
                    storyModel = storyModel,
                    pages = pages,
                    onEdit = onEdit
                )

                val buttonColors = DormerixSmallButtonDefaults.colors(
                    containerColor = EditStoryDefaults.getAccentColor(),
                )
                // Placed after EditStoryRender in the same Box, so it draws on top of the render
                // in the top-end corner.
                SmallButton(
                    onClick = { onRefreshPreview(storyModel) },
                    modifier = Modifier.align(Alignment.TopEnd).padding(horizontal = 8.dp),
                    colors = buttonColors,
                    content = { Text(stringResource(R.string.edit_story_page_refresh_preview)) },
                    contentPadding = DormerixSmallButtonDefaults.contentPadding,
                    textStyle = DormerixSmallButtonDefaults.labelTextStyle()
                )
            }

            // Reading currentPage.value here makes this part recompose when the current page
            // changes. The sheet takes 30% of the column's available height.
            EditStoryPageBottomSheet(
                modifier = Modifier.fillMaxHeight(0.3f),
                page = currentPage.value,
                onClickCommand = { onEdit(it) }
            )
        }
    }
}
