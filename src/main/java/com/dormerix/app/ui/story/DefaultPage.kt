/*
 * Turns a story page into a lazy list. The page overload walks the paragraphs and declares up to
 * five items for each, and the header item is drawn by the single-image overload, which hands both
 * side callbacks to storyNavigation. Item keys come from the paragraph id plus a suffix, or from
 * the HTML bloc's uid, and each item carries a content type so rows of one kind can be reused.
 */
package com.dormerix.app.ui.story

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.dormerix.app.extension.hasHeader
import com.dormerix.app.extension.hasHtmlText
import com.dormerix.app.extension.hasImage
import com.dormerix.app.extension.hasVideo
import com.dormerix.app.extension.toHtmlBloc
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryPageModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.question.QuestionCell
import com.dormerix.app.ui.shared.AdjustableWebViewContainer
import com.dormerix.app.ui.shared.VideoPlayer
import com.dormerix.app.ui.story.model.PageItemType

/**
 * A page of several paragraphs, each in the order header, HTML, image, video, question; a tap on
 * either half of a header turns the page.
 */
@Composable
fun DefaultPage(
    contentState: PaddingValues,
    page: StoryPageModel,
    onClickUser: (UserModel) -> Unit,
    onClickOptions: (QuestionModel) -> Unit,
    onClickQuestion: (QuestionModel) -> Unit,
    onClickImage: (StoryParagraphModel) -> Unit,
    onClickStartSide: () -> Unit,
    onClickEndSide: () -> Unit,
) {
    // The system bar insets and the given content padding both apply.
    LazyColumn(Modifier.fillMaxSize().systemBarsPadding(), contentPadding = contentState) {
        // Runs each time the list content is declared; keys stay unique only while paragraph ids
        // are unique, since LazyColumn rejects duplicate keys.
        page.paragraphs.forEach { paragraph ->
            if (paragraph.hasHeader) item(key = "${paragraph.id}_header", contentType = PageItemType.Header()) {
                // The String argument selects the header overload below.
                DefaultPage(paragraph.header.orEmpty(), onClickStartSide, onClickEndSide)
            }
            if (paragraph.hasHtmlText) {
                // Built during declaration so that its uid can serve as the key.
                val bloc = paragraph.toHtmlBloc()
                item(key = bloc.uid, contentType = PageItemType.Html()) { AdjustableWebViewContainer("story", bloc) }
            }
            // A tap anywhere on the image calls onClickImage; unlike the header, it does not go
            // through storyNavigation.
            if (paragraph.hasImage) item(key = "${paragraph.id}_image", contentType = PageItemType.Image()) {
                AsyncImage(
                    model = paragraph.image, contentDescription = null, contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth().clickable { onClickImage(paragraph) },
                )
            }
            if (paragraph.hasVideo) item(key = "${paragraph.id}_video", contentType = PageItemType.Video()) {
                // The video string is parsed into a Uri only when hasVideo holds.
                VideoPlayer(Modifier.fillMaxWidth(), Uri.parse(paragraph.video))
            }
            // Any non-null question gets an item; no has-check applies.
            paragraph.question?.let { question ->
                item(key = "${paragraph.id}_question", contentType = PageItemType.Question()) {
                    QuestionCell(question, onClickUser, onClickOptions, onClickQuestion)
                }
            }
        }
    }
}

/**
 * A header image alone, as a page draws it; a tap on either half turns the page.
 */
@Composable
fun DefaultPage(header: String, onClickStartSide: () -> Unit, onClickEndSide: () -> Unit) {
    // FillWidth scales the picture to the full width and lets its height follow.
    AsyncImage(
        model = header, contentDescription = null, contentScale = ContentScale.FillWidth,
        modifier = Modifier.fillMaxWidth().storyNavigation(onClickStartSide, onClickEndSide),
    )
}
