/*
 * Renders one story paragraph as a full-size, centre-cropped image inside a box padded for system
 * bars and page margins. A tap on the image passes the whole paragraph to onClickImage, and the
 * start- and end-side callbacks go to storyNavigation on the box. The caller's modifier comes
 * first in the chain, so it sits outside that padding.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.theme.pageBottomPadding
import com.dormerix.app.ui.theme.pageTopPadding

@Composable
fun SingleImagePage(
    modifier: Modifier = Modifier,
    paragraph: StoryParagraphModel,
    onClickImage: (StoryParagraphModel) -> Unit,
    onClickStartSide: () -> Unit,
    onClickEndSide: () -> Unit,
) {
    // The padding comes before fillMaxWidth and storyNavigation, so storyNavigation is attached to
    // the area inside the system bars and page margins.
    Box(
        modifier =
            modifier
                .systemBarsPadding()
                .padding(top = pageTopPadding, bottom = pageBottomPadding)
                .fillMaxWidth()
                .storyNavigation(onClickStartSide, onClickEndSide),
        contentAlignment = Alignment.Center,
    ) {
        // ContentScale.Crop fills the whole box and trims any overflow. The empty onError leaves a
        // failed load with no handling here.
        AsyncImage(
            model = paragraph.image,
            contentDescription = null,
            modifier =
                Modifier.fillMaxSize().clickable {
                    // The whole paragraph is passed back, not just its image.
                    onClickImage(paragraph)
                },
            onError = { },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}
