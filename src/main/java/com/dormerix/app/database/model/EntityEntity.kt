/*
 * Holds one entity's display texts, on/off flags, nested segment, domain and stats objects, and
 * four Long counters in a single mutable record that kotlinx.serialization can encode and decode.
 */
package com.dormerix.app.database.model

import com.dormerix.app.model.DomainsList
import com.dormerix.app.model.EntitySegmentsList
import kotlinx.serialization.Serializable

/**
 * By default the serialized keys are the property names as written, snake_case included. Only id
 * has no default, so decoding input that lacks it fails, while any other missing key falls back to
 * false, 0 or null. The nested list and stats types must also be serializable for this class to
 * compile.
 */
@Serializable
data class EntityEntity(
    var id: String,
    var code_name: String? = null,
    var display_name: String? = null,
    var picto: String? = null,
    var picto_small: String? = null,
    var description: String? = null,
    var welcome_message: String? = null,
    var public_mode: Boolean = false,
    var private_mode: Boolean = false,
    var grouped_mode: Boolean = false,
    var strong_moderation: Boolean = false,
    var promote_share: Boolean = false,
    var promote_invit: Boolean = false,
    var segment_configs: EntitySegmentsList? = null,
    var is_domains_list_black: Boolean = false,
    var domains_list: DomainsList? = null,
    var is_current: Boolean = false,
    var stats_for_owner_only: Boolean = false,
    var privacy_policy_url: String? = null,
    var has_valid_consent: Boolean = false,
    var disable_profile_edition: Boolean = false,
    var allow_vote_again: Boolean = false,
    var support_chat_enabled: Boolean = false,
    var similarity_disabled: Boolean = false,
    var ideas_count: Long = 0,
    var votes_count: Long = 0,
    var reads_count: Long = 0,
    var memberships_count: Long = 0,
    var dormerix_user_id: String? = null,
    var user_chat_enabled: Boolean = false,
    var gpt_enabled: Boolean = false,
    var recommendation_engine: Boolean = false,
    var stats: EntityStatsEntity? = null
)
