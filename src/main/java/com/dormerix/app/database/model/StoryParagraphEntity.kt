/*
 * Holds one paragraph of a story, tied to it through story_id. It carries text, HTML text, header,
 * image and video fields, their processing states, and its place given by position and page_index.
 */
package com.dormerix.app.database.model

import com.dormerix.app.model.ImageMetaData

class StoryParagraphEntity {
    /**
     * Starts as an empty string, so an instance built with the no-argument constructor has no id
     * until one is assigned.
     */
    var id: String = ""

    var story_id: String = ""

    var language: String? = null
    var text: String? = null
    var header: String? = null
    var header_small: String? = null
    var header_blurhash: String? = null
    var image: String? = null
    var image_small: String? = null
    var image_metadata: ImageMetaData? = null
    var video: String? = null
    var video_thumb: String? = null
    var video_thumb_blurhash: String? = null
    var free_image_processing_status: String? = null
    var free_image_blurhash: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var updated: Boolean = false

    /**
     * Defaults to -1, which is below any zero-based index, while page_index starts at 0.
     */
    var position: Int = -1

    var html_text: String? = null
    var status: String? = null
    var question_id: String? = null

    var page_index: Int = 0

    var end_of_page: Boolean = false

    /**
     * Nullable, unlike the non-null unread in StoryEntity, so a paragraph's read state can stay
     * unset.
     */
    var unread: Boolean? = null

    var image_processing_status: String? = null

    var video_processing_status: String? = null
}
