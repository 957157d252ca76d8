/*
 * Holds one story as mutable properties named in snake_case. These include optional translated
 * variants of title, purpose and context, counters, and progress figures. Only id and entity_id
 * must be supplied, because every other property has a default, so an instance can be created from
 * two strings and filled in afterwards.
 */
package com.dormerix.app.database.model

import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.PagesParagraphsMap
import com.dormerix.app.model.StringArrayList

/**
 * A plain class rather than a data class, so equality and hashing compare references, not field
 * values, and no copy method is generated. The nullable progress, flag and count fields at the end
 * keep null distinct from zero or false.
 */
class StoryEntity(
    var id: String,
    var entity_id: String,
    var title: String? = null,
    var title_translations: LocalizedStrings? = null,
    var purpose: String? = null,
    var purpose_translations: LocalizedStrings? = null,
    var context: String? = null,
    var context_translations: LocalizedStrings? = null,
    var header: String? = null,
    var header_small: String? = null,
    var unread: Boolean = true,
    var created_at: String? = null,
    var updated_at: String? = null,
    var user_id: String? = null,
    var paragraphs_count: Int = 0,
    var status: String? = null,
    var closed: Boolean = false,
    var invit_url: String? = null,
    var pages_paragraphs: PagesParagraphsMap? = null,
    var promote_invit: Boolean = false,
    var image_processing_status: String? = null,
    var header_blurhash: String? = null,
    var votes_count: Long = 0,
    var participations_count: Long = 0,
    var previous_votes_count: Long = 0,
    var previous_participations_count: Long = 0,
    var supported_languages: StringArrayList? = null,

    var progress_paragraphs_count: Int? = null,
    var progress_paragraphs_read_count: Int? = null,
    var progress_ideas_count: Int? = null,
    var progress_voted_count: Int? = null,
    var blocked: Boolean? = null,

    var show_on_home: Boolean? = null,

    var recommended_users_count: Int? = null,

    var active_questions_count: Int? = null,

    var random_update: String? = null

    )
