/*
 * Immutable record of one paragraph in a story, holding its text, an optional question, media and
 * processing states, and paging flags.
 */
package com.dormerix.app.model

/**
 * Only id and storyId are required; unread defaults to true, the other flags to false, pageIndex
 * to 0, and everything else to null.
 */
data class StoryParagraphModel(
	val id: String,
	val storyId: String,
	val text: String? = null,
	val htmlText: String? = null,
	val unread: Boolean = true,
	val questionId: String? = null,
	val question: QuestionModel? = null,
	val language: String? = null,
	val createdAt: String? = null,
	val header: String? = null,
	val headerSmall: String? = null,
	val image: String? = null,
	val imageSmall: String? = null,
	val imageMetadata: ImageMetaData? = null,
	val video: String? = null,
	val videoThumb: String? = null,
	val updatedAt: String? = null,
	val freeImageProcessingStatus: String? = null,
	val videoProcessingStatus: String? = null,
	val imageProcessingStatus: String? = null,
	val endOfPage: Boolean = false,
	val pageIndex: Int = 0,
	val status: String? = null,
	val updated: Boolean = false,
	val headerBlurhash: String? = null,
	val freeImageBlurhash: String? = null,
	val videoThumbBlurhash: String? = null
)
