/*
 * Holds one entity's settings, flags and counters in a mutable kotlinx.serialization class whose
 * snake_case property names serve directly as the serialized keys.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.DomainsList
import com.dormerix.app.model.EntitySegmentsList
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when a key is absent and that property keeps
 * its default.
 */
@Serializable
class EntityDto {
    var id: String = ""
    var code_name: String? = null
    var display_name: String? = null
    var picto: String? = null
    var picto_small: String? = null
    var description: String? = null
    var welcome_message: String? = null
    var public_mode: Boolean = false
    var private_mode: Boolean = false
    var grouped_mode: Boolean = false
    var strong_moderation: Boolean = false
    var promote_share: Boolean = false
    var promote_invit: Boolean = false
    /**
     * Unlike domains_list, this starts as an empty list instance rather than null, though an
     * explicit null in the input can still replace it.
     */
    var segment_configs: EntitySegmentsList? = EntitySegmentsList()
    var is_domains_list_black: Boolean = false
    var domains_list: DomainsList? = null
    var stats_for_owner_only: Boolean = false
    var privacy_policy_url: String? = null
    var has_valid_consent: Boolean = false
    var disable_profile_edition: Boolean = false
    var allow_vote_again: Boolean = false
    var support_chat_enabled: Boolean = false
    var similarities_disabled: Boolean = false
    /**
     * The counters are Long and stay at zero when absent from the input.
     */
    var ideas_count: Long = 0L
    var votes_count: Long = 0L
    var memberships_count: Long = 0L
    var dormerix_user_id: String? = null
    var user_chat_enabled: Boolean = false
    var gpt_enabled: Boolean = false
    var recommendations_enabled: Boolean = false
}
