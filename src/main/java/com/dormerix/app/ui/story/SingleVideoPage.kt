/*
 * Plays a story paragraph's video by parsing its string into a Uri and handing that to
 * VideoPlayer, which fills a centred, padded box. Start- and end-side taps go to storyNavigation.
 * This page takes no tap callback for the video itself.
 */
package com.dormerix.app.ui.story

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.shared.VideoPlayer
import com.dormerix.app.ui.theme.pageBottomPadding
import com.dormerix.app.ui.theme.pageTopPadding

@Composable
fun SingleVideoPage(
    paragraph: StoryParagraphModel,
    onClickStartSide: () -> Unit,
    onClickEndSide: () -> Unit,
) {
    // The extra 32 dp inset comes before storyNavigation, so both the navigation modifier and the
    // player sit inside that margin.
    Box(
        modifier =
            Modifier
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(top = pageTopPadding, bottom = pageBottomPadding)
                .fillMaxWidth()
                .padding(32.dp)
                .storyNavigation(onClickStartSide, onClickEndSide),
        contentAlignment = Alignment.Center,
    ) {
        // Uri.parse builds a Uri without checking that the string is well formed, so the value
        // reaches VideoPlayer as given.
        val uri = Uri.parse(paragraph.video)

        // The player takes all the space left after the padding, and every video on this page gets
        // the same fixed defaultRatio of 0.56f.
        VideoPlayer(
            modifier = Modifier.fillMaxSize(),
            videoUri = uri,
            defaultRatio = 0.56f,
        )
    }
}
