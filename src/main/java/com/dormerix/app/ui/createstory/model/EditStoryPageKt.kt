/*
 * Flattens a story into editor pages: the cover first, then for each paragraph one page per part
 * it holds, then a closing new page whose suggestion depends on writer mode and the last
 * paragraph.
 */
@file:JvmName("EditStoryPageKt")

package com.dormerix.app.ui.createstory.model

import com.dormerix.app.extension.hasHtmlText
import com.dormerix.app.extension.hasImageOrLink
import com.dormerix.app.extension.hasImage
import com.dormerix.app.extension.hasVideo
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel

fun StoryModel.toEditStoryPages(writerMode: Boolean): List<EditStoryPage> = ArrayList<EditStoryPage>().let { pages ->
    pages += EditStoryPage.Cover
    val indexed = paragraphs.mapIndexed { index, p -> index to p }
    // Running page number shared across all paragraphs, unlike i, which counts paragraphs; a
    // paragraph passing both the image and video checks takes two numbers, so the next paragraph's
    // pages start two higher.
    var count = 0
    val lastIndex = indexed.lastIndex
    var lastParagraph: StoryParagraphModel? = null
    indexed.forEach { (i, p) ->
        lastParagraph = p
        val isFirst = i == 0
        val isLast = i == lastIndex

        val hasText = p.hasImage
        if (hasText) {
            pages += EditStoryPage.ImageParagraph(count++, p, isFirst, isLast)
        }

        val hasVideo = p.hasVideo
        if (hasVideo) {
            pages += EditStoryPage.VideoParagraph(count++, p, isFirst, isLast)
        }

        val hasQuestion = p.hasImageOrLink
        if (hasQuestion) {
            pages += EditStoryPage.QuestionParagraph(count++, p, isFirst, isLast)
        }

        // A paragraph with none of the other three parts still gets an HTML page, and hasHtmlText
        // adds one even when other parts exist.
        if (!hasQuestion && !hasText && !hasVideo || (p.hasHtmlText)) {
            pages += EditStoryPage.HtmlParagraph(count++, p, isFirst, isLast)
        }
    }

    val lastParagraphValue = lastParagraph
    // In writer mode, a story ending in a paragraph with HTML text suggests questions and a story
    // with no paragraphs suggests an intro; any other case, and every call outside writer mode,
    // gets null.
    val suggestion = if (lastParagraphValue != null && lastParagraphValue.hasHtmlText && writerMode) EditStorySuggestion.Questions else if (lastParagraphValue == null && writerMode) EditStorySuggestion.Intro else null

    pages += EditStoryPage.NewPage(suggestion, lastParagraphValue)
    pages
}.toList()
