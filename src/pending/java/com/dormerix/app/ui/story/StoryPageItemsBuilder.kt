/*
 * Builds the lazy list for one story page. It starts with a top spacer, then adds up to five items
 * per paragraph (header, HTML, image, video, question) in that fixed order, then an optional swipe
 * helper and a bottom spacer. Each item gets a key and a PageItemType content type so the list can
 * keep item state and reuse compositions across updates. onPrevious and onNext go to every
 * paragraph item except video, and question items also receive the shared question state and the
 * answer, select and click callbacks.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.dormerix.app.extension.hasHeader
import com.dormerix.app.extension.hasHtml
import com.dormerix.app.extension.hasImage
import com.dormerix.app.extension.hasImageOrLink
import com.dormerix.app.extension.hasVideo
import com.dormerix.app.extension.toHtmlBloc
import com.dormerix.app.model.StoryPageModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.story.model.PageItemType

class StoryPageItemsBuilder(
    private val page: StoryPageModel,
    private val showSwipeHelper: Boolean,
    private val topInset: Float,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val onImageClick: (Any?) -> Unit,
    private val questionState: State<Any?>,
    private val isEditable: Boolean,
    private val onAnswer: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onQuestionClick: (Any?) -> Unit,
    private val bottomPadding: PaddingValues
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // A new Spacer instance serves as the content type, and the top spacer, swipe helper and
        // bottom spacer all use the Spacer type.
        val spacerType: PageItemType.Spacer = PageItemType.Spacer()
        lazyListScope.item(
            key = "topSpacer",
            contentType = spacerType
        ) {
            DefaultPageBaseSpacer(topInset = topInset)
        }
        val paragraphs: List<StoryParagraphModel> = page.paragraphs
        // The five checks are independent, so one paragraph can yield several items, or none when
        // every check fails.
        for (i in paragraphs) {
            if (hasHeader(i)) {
                lazyListScope.item(
                    key = "${i.id}_header",
                    contentType = PageItemType.Header()
                ) {
                    DefaultPageHeader(
                        paragraph = i,
                        onLeft = onPrevious,
                        onRight = onNext
                    )
                }
            }
            if (hasHtml(i)) {
                // The HTML item is keyed by the id of the bloc that toHtmlBloc builds from the
                // paragraph, not by a suffixed paragraph id.
                val key: String = toHtmlBloc(i).id
                lazyListScope.item(
                    key = key,
                    contentType = PageItemType.Html()
                ) {
                    DefaultPageHtml(
                        paragraph = i,
                        onLeft = onPrevious,
                        onRight = onNext
                    )
                }
            }
            if (hasImage(i)) {
                lazyListScope.item(
                    key = "${i.id}_image",
                    contentType = PageItemType.Image()
                ) {
                    DefaultPageImage(
                        paragraph = i,
                        onImageClick = onImageClick,
                        onLeft = onPrevious,
                        onRight = onNext
                    )
                }
            }
            if (hasVideo(i)) {
                lazyListScope.item(
                    key = "${i.id}_video",
                    contentType = PageItemType.Video()
                ) {
                    DefaultPageVideo(paragraph = i)
                }
            }
            if (hasImageOrLink(i)) {
                lazyListScope.item(
                    key = "${i.id}_question",
                    contentType = PageItemType.Question()
                ) {
                    DefaultPageQuestion(
                        paragraph = i,
                        questionState = questionState,
                        isEditable = isEditable,
                        onAnswer = onAnswer,
                        onSelect = onSelect,
                        onQuestionClick = onQuestionClick,
                        onLeft = onPrevious,
                        onRight = onNext
                    )
                }
            }
        }
        // The helper item is added only when showSwipeHelper is true.
        if (showSwipeHelper) {
            // This item sits after all paragraph items and before the bottom spacer.
            lazyListScope.item(
                key = "swiptHelper",
                contentType = PageItemType.Spacer(),
                content = defaultPageComposable
            )
        }
        // The bottom spacer is always the last item, and it pads the end of the list by
        // bottomPadding.
        val spacerType2: PageItemType.Spacer = PageItemType.Spacer()
        lazyListScope.item(
            key = "bottomSpacer",
            contentType = spacerType2
        ) {
            DefaultPageBottomSpacer(bottom = bottomPadding)
        }
    }
}
