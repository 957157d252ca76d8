package com.dormerix.app.repository.service.dto

/**
 * A vote as the server sends it. An idea keeps the current user's vote in its my_vote_* columns.
 */
class VoteDto {
    var id: String = ""
    var value: String? = null
    var user_id: String? = null
    /**
     * The before and after values default to zero when the payload omits them.
     */
    var rank_before: Int = 0
    var rank_after: Int = 0
    var karma_before: Float = 0f
    var karma_after: Float = 0f
    var updated_at: String? = null
}
