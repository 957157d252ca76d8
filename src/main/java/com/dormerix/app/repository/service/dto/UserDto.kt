package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.Uploader
import java.util.ArrayList
import java.util.HashMap

/**
 * A user as the server sends it; snake_case names are the JSON keys. Open, so LoginDto adds the
 * sign-in fields. Counts and flags stay null when absent, so a partial payload keeps stored values.
 */
open class UserDto {
    /**
     * id defaults to an empty string rather than null, so a payload without an id still builds a
     * DTO.
     */
    var id: String = ""
    var nickname: String? = null
    var user_type: String? = null
    var karma: Float? = null
    var distance: Float? = null
    var ideas_count: Int? = null
    var questions_count: Int? = null
    var stories_count: Int? = null
    var votes_count: Long? = null
    var notification_new: Boolean? = null
    var notification_end: Boolean? = null
    var notification_feedback: Boolean? = null
    var avatar: String? = null
    var avatar_small: String? = null
    var url: String? = null
    var uploader: Uploader? = null
    var created_at: String? = null
    var updated_at: String? = null
    var invit_url: String? = null
    var pin: String? = null
    /**
     * The two mode flags default to false rather than null, so a payload lacking them reads as
     * disabled, unlike the nullable counts.
     */
    var public_mode_enabled: Boolean = false
    var private_mode_enabled: Boolean = false
    var segments: ArrayList<HashMap<String, String>>? = null
    var connected_at: String? = null
}
