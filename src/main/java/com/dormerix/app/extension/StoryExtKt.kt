/*
 * Story extensions for filtering pages to those with unread paragraphs, flags for which paragraph
 * parts are present, conversion of a paragraph into an HtmlBloc, and a story's compact stats row.
 */
package com.dormerix.app.extension

import com.dormerix.app.R
import com.dormerix.app.model.StatsItem
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryPageModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.shared.HtmlBloc
import com.dormerix.app.util.formatCompactLong

/**
 * Returns the pages that contain at least one paragraph flagged as [StoryParagraphModel.unread].
 * Returns null if the story has no pages.
 */
fun StoryModel.filterParagraphPages(): ArrayList<StoryPageModel>? {
    val pagesL = pages
    if (pagesL == null)
        return null
    // A page is kept when any paragraph is unread, so pages with no paragraphs are dropped. No
    // match gives an empty list, not null.
    val pagesF =
        pagesL.filter { page: StoryPageModel ->
            val paragraphs = page.paragraphs.filter { paragraph: StoryParagraphModel -> paragraph.unread }
            paragraphs.isNotEmpty()
        }
    return ArrayList(pagesF)
}

val StoryParagraphModel.hasHeader: Boolean
    get() = !header.isNullOrEmpty()

val StoryParagraphModel.hasHtmlText: Boolean
    get() = !htmlText.isNullOrEmpty()

val StoryParagraphModel.hasImage: Boolean
    get() = !image.isNullOrEmpty()

/**
 * True when the paragraph references a question by id or by object; the image is not checked.
 */
val StoryParagraphModel.hasImageOrLink: Boolean
    get() = questionId != null || question != null

val StoryParagraphModel.hasVideo: Boolean
    get() = !video.isNullOrEmpty()

fun StoryParagraphModel.toHtmlBloc(): HtmlBloc = HtmlBloc(
    uid = "${this.id}_${this.updatedAt}",
    html = htmlText ?: ""
)

fun StoryModel.buildStatsItems(): ArrayList<StatsItem> {
    return arrayListOf(
        StatsItem("users", R.drawable.ic_user, this.participationsCount.formatCompactLong()),
        StatsItem("votes", R.drawable.ic_triangle, this.votesCount.formatCompactLong())
    )
}
