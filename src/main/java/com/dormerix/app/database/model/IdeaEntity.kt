/*
 * Holds one idea record as mutable fields: its text, status, counters for votes, support,
 * comments, shares and flags, poster image data, translations and the current user's vote.
 */
package com.dormerix.app.database.model

import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.repository.service.dto.VoteDto

/**
 * Only id and entity_id are required; every other field defaults to null, zero or false. Generated
 * equals and copy treat the votes_count array by reference, so copies share one array.
 */
data class IdeaEntity(
    var id: String,
    var entity_id: String,
    var question_id: String? = null,
    var status: String? = null,
    var text: String? = null,
    var questionId: String? = null,
    var votes_count: IntArray? = null,
    var supported_count: Int = 0,
    var opposed_count: Int = 0,
    var mark: String? = null,
    var lang: String? = null,
    var translations: LocalizedStrings? = null,
    var commented_count: Int = 0,
    var shared_count: Int = 0,
    var flagged_count: Int = 0,
    var created_at: String? = null,
    var updated_at: String? = null,
    var poster_properties: PosterPropertiesEntity? = null,
    var poster_blurhash: String? = null,
    var karma:  String? = null,
    var dissensus: String? = null,
    var poster: String? = null,
    var poster_small: String? = null,
    var poster_mask: String? = null,
    var rank: Int = 0,
    var my_vote: VoteDto? = null,
    var user_id: String? = null,
    var blocked: Boolean? = null,
    var show_in_cell : Boolean = false,
   var show_in_podium : Boolean = false,

)
