/*
 * Mutable holder for one paragraph's text, media and question, along with its page placement and
 * read flags.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.ImageMetaData

class StoryParagraphDto {
    var id: String = ""
    var text: String? = null
    var html_text: String? = null
    var image: String? = null
    var image_small: String? = null
    var image_metadata: ImageMetaData? = null
    var header: String? = null
    var header_small: String? = null
    var header_blurhash: String? = null
    var image_processing_status: String? = null
    var free_image_blurhash: String? = null
    var free_image_processing_status: String? = null
    var video: String? = null
    var video_thumb: String? = null
    var video_thumb_blurhash: String? = null
    var video_processing_status: String? = null
    var status: String? = null
    /**
     * page_index starts at 0, so an unset value cannot be told apart from the first page.
     */
    var page_index: Int = 0
    var end_of_page: Boolean = false
    /**
     * Unlike the other flags, unread starts true, so a new paragraph counts as unread until it is
     * set otherwise.
     */
    var unread: Boolean = true
    var updated: Boolean = false
    var question: QuestionDto? = null
    var language: String? = null
    var created_at: String? = null
    var updated_at: String? = null
}
