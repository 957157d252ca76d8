/*
 * Holds one user's record as mutable fields: identity, avatar links, reputation and activity
 * counts, notification switches, mode flags, and nested uploader and segments values.
 */
package com.dormerix.app.database.model

import com.dormerix.app.model.Uploader
import com.dormerix.app.model.UserSegments

/**
 * Only id and entity_id must be given; every other field defaults to null, zero or false. This is
 * a plain class, not a data class, so two instances are equal only when they are the same object.
 */
class UserEntity(
    var id: String,
    var entity_id: String,
    var nickname: String? = null,
    var user_type: String? = null,
    var karma: Float = 0f, // reputation
    var distance: Float? = null,
    var ideas_count: Int = 0,
    var questions_count: Int = 0, // questions count
    // notification settings
    var notification_new: Boolean = false,
    var notification_end: Boolean = false,
    var notification_feedback: Boolean = false,
    var avatar: String? = null,
    var avatar_small: String? = null,
    var url: String? = null,
    var uploader: Uploader? = null,
    var current_entity_id: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var invit_url: String? = null,
    var is_current: Boolean = false,
    var pin: String? = null,
    var stories_count: Int = 0, // stories count
    var public_mode_enabled: Boolean = false,
    var private_mode_enabled: Boolean = false,
    var votes_count: Long = 0,
    var segments: UserSegments? = null,
    var blocked: Boolean? = null,

    var connected_at: String? = null,
    var recommended: Boolean = false
)
