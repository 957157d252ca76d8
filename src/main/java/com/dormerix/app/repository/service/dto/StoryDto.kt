/*
 * Mutable holder for one story's fields, including nested paragraphs, user, stats and supported
 * languages; every field except id is nullable.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.PagesParagraphsMap
import com.dormerix.app.model.StringArrayList
import java.util.ArrayList

class StoryDto {
    /**
     * This is the only non-null field, and it starts empty rather than null, so a missing id looks
     * the same as a blank one.
     */
    var id: String = ""
    var entity_id: String? = null
    var title: String? = null
    var title_translations: LocalizedStrings? = null
    var context: String? = null
    var context_translations: LocalizedStrings? = null
    var purpose: String? = null
    var purpose_translations: LocalizedStrings? = null
    var status: String? = null
    var header: String? = null
    var header_small: String? = null
    var header_blurhash: String? = null
    var image_processing_status: String? = null
    var unread: Boolean? = null
    var closed: Boolean? = null
    /**
     * Paragraphs appear both as a flat list and keyed by page in pages_paragraphs, and either one
     * may be null on its own.
     */
    var paragraphs: ArrayList<StoryParagraphDto>? = null
    var pages_paragraphs: PagesParagraphsMap? = null
    var paragraphs_count: Int? = null
    var participations_count: Long? = null
    var votes_count: Long? = null
    var user: UserDto? = null
    var created_at: String? = null
    var updated_at: String? = null
    var invit_url: String? = null
    var promote_invit: Boolean? = null
    var stats: StoryStatsDto? = null
    var supported_languages: StringArrayList? = null
}
