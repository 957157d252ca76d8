package com.dormerix.app.ui.story

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalContentLocalization

/** Darkens a cover picture towards its foot, so the text drawn over it stays readable. */
val overlayGradient = Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f)))

/**
 * A story's cover: its picture (or the one given), the title and purpose, and the given slots at the top, centre,
 * end and bottom, under the given overlay; a tap on the title opens the story, a long press the given options.
 */
@Composable
fun StoryCell(
    contentPadding: PaddingValues,
    story: StoryModel,
    image: Any? = story.header,
    overlay: Brush? = null,
    onClickStoryOptions: ((StoryModel) -> Unit)? = null,
    topContent: @Composable BoxScope.() -> Unit = {},
    bottomContent: @Composable BoxScope.() -> Unit = {},
    centerContent: @Composable () -> Unit = {},
    endContent: @Composable () -> Unit = {},
    onClickStory: (StoryModel, String?) -> Unit,
    onClickUser: (UserModel) -> Unit,
) {
    val localization = LocalContentLocalization.current
    Box(Modifier.fillMaxSize()) {
        // The picture defaults to the story header, but any model Coil loads can be passed.
        AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Drawn between the picture and the text; a null overlay draws nothing. overlayGradient is
        // the usual choice.
        overlay?.let { Box(Modifier.fillMaxSize().background(it)) }
        // Padding comes before combinedClickable, so the padded margin takes no taps. With no
        // options callback, onLongClick is null and a long press does nothing. A tap passes null
        // as the second argument.
        Column(
            Modifier.padding(contentPadding).padding(16.dp).align(Alignment.Center).combinedClickable(onLongClick = onClickStoryOptions?.let { { it(story) } }) { onClickStory(story, null) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(localization.getLocalizedString(story.titleTranslations, story.title.orEmpty()), style = MaterialTheme.typography.headlineSmall)
            Text(localization.getLocalizedString(story.purposeTranslations, story.purpose.orEmpty()), style = MaterialTheme.typography.bodyMedium)
            centerContent()
        }
        // The end slot sits inset 8 dp from the end edge. The top and bottom slots get BoxScope
        // and align themselves; all three are drawn after the column, so they cover it.
        Box(Modifier.align(Alignment.CenterEnd).padding(end = 8.dp)) { endContent() }
        topContent()
        bottomContent()
    }
}
