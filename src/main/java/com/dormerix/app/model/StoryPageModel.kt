/*
 * Pairs a page type with its ordered list of story paragraphs.
 */
package com.dormerix.app.model

class StoryPageModel(
    val type: StoryPageType,
    val paragraphs: List<StoryParagraphModel>
)
