/*
 * Holds one question record as a flat set of mutable properties: string ids and timestamps,
 * localized text, list fields, flags and counters. There are no annotations or methods, so every
 * value is set through the constructor or assigned afterwards.
 */
package com.dormerix.app.database.model

import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.StringArrayList

/**
 * Only id must be given, and every other property defaults to null, false, 0 or 0.0. This is a
 * plain class rather than a data class, so two instances are equal only when they are the same
 * object. Unlike the other flags and counts, blocked, progress_ideas_count and
 * progress_voted_count are nullable, so null stays distinct from false or zero.
 */
class QuestionEntity(
    var id: String,
    var story_ids: StringArrayList? = null,
    var entity_id: String? = null,
    var status: String? = null,
    var text: String? = null,
    var karma: String? = null,
    var response_type: String? = null,
    var creation_disabled: Boolean = false,
    var vote_disabled: Boolean = false,
    var supported_languages: StringArrayList? = null,
    var translations: LocalizedStrings? = null,
    var summary: String? = null,
    var summary_translations: LocalizedStrings? = null,
    var begin_at: String? = null,
    var end_at: String? = null,
    var public_mode: Boolean = false,
    var created_at: String? = null,
    var updated_at: String? = null,
    var categories: StringArrayList? = null,
    var poster_url: String? = null,
    var poster_small_url: String? = null,
    var poster_blurhash: String? = null,
    var engagement: Double = 0.0,
    var creation_first_enabled: Boolean = false,
    var promote_invit: Boolean = false,
    var user_id: String? = null,
    var participations_count: Long = 0,
    var votes_count: Long = 0,
    var ideas_count: Long = 0,
    var position: Int = 0,
    var previous_participations_count: Long = 0,
    var previous_votes_count: Long = 0,
    var previous_ideas_count: Long = 0,
    var blocked: Boolean? = null,
    var progress_ideas_count: Int? = null,
    var progress_voted_count: Int? = null,
    var podium_url: String? = null,
    var invit_url: String? = null,
    var responseModes: StringArrayList? = null,
    var my_voted_count: Long = 0,
)
