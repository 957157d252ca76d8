/*
 * Holds a question payload together with its nested ideas, stories, author, stats and
 * translations. Almost every field is nullable and defaults to null, so readers must handle each
 * one being absent.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.StringArrayList

import java.util.ArrayList

class QuestionDto
{
    var begin_at: String? = null
    var categories: StringArrayList? = null
    var created_at: String? = null
    var creation_disabled: Boolean? = null
    var creation_first_enabled: Boolean? = null
    var end_at: String? = null
    // Here engagement is a nullable Double, while QuestionStatsDto keeps its own engagement as a
    // non-null Float that defaults to 0.
    var engagement: Double? = null
    var entity_id: String? = null
    var ideas: ArrayList<IdeaDto>? = null
    // ideas_count is a separate field and is not derived from the size of the ideas list, so the
    // two can differ.
    var ideas_count: Long? = null
    var invit_url: String? = null
    var karma: String? = null
    var my_voted_count: Long? = null
    var participations_count: Long? = null
    var podium_url: String? = null
    var poster_blurhash: String? = null
    var poster_small_url: String? = null
    var poster_url: String? = null
    var promote_invit: Boolean? = null
    var public_mode: Boolean? = null
    var response_modes: StringArrayList? = null
    var response_type: String? = null
    var stats: QuestionStatsDto? = null
    var status: String? = null
    var stories: ArrayList<StoryDto>? = null
    var summary: String? = null
    var summary_translations: LocalizedStrings? = null
    var supported_languages: StringArrayList? = null
    var text: String? = null
    var translations: LocalizedStrings? = null
    var updated_at: String? = null
    var user: UserDto? = null
    var vote_disabled: Boolean? = null
    var votes_count: Long? = null
    // id is the only non-null field; it defaults to an empty string rather than null.
    var id: String = ""
}
