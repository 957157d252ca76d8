/*
 * Lays out the story's top area below the top inset. It has a tinted strip with an optional italic
 * back label and a page indicator that follows the shared pager state. Below the strip, an icon
 * button opens the options sheet for the current story. While no story is loaded, only the empty
 * outer column is drawn.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.shared.localizedString
import com.dormerix.app.ui.theme.IconButtonSize
import com.dormerix.app.ui.theme.StoryLabelColor

@Composable
fun StoryOptionsContent(
    topInset: Dp,
    storyState: MutableState<StoryModel?>,
    colorState: MutableState<Color>,
    showLabel: Boolean,
    pagerState: androidx.compose.foundation.pager.PagerState,
    optionsState: OptionsBottomSheetState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topInset)
            .background(Color.Transparent, RectangleShape)
    ) {
        // Reading storyState.value here means the content recomposes once a story arrives; a null
        // story leaves the column empty.
        storyState.value?.let {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorState.value, RectangleShape)
            ) {
                if (showLabel) {
                    Text(
                        localizedString(R.string.back_story),
                        Modifier,
                        color = StoryLabelColor,
                        style = LocalTextStyle.current.copy(fontStyle = FontStyle.Italic)
                    )
                }
                StoryPagerIndicator(
                    pagerState = pagerState,
                    followingPage = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .padding(start = 8.dp, end = IconButtonSize + 16.dp)
                )
            }

            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                // The button has empty content and draws nothing itself. On click it passes the
                // story read at that moment, not the value captured by let.
                IconButton(
                    onClick = {
                        optionsState.show(storyState.value)
                    },
                    modifier = Modifier.size(IconButtonSize, IconButtonSize),
                    content = {}
                )
            }
        }
    }
}
