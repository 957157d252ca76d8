/*
 * Holds one chat message. The id defaults to an empty string, while the other fields stay null
 * when absent.
 */
package com.dormerix.app.repository.service.dto

class ChatMessageDto {
    var id: String = ""
    var created_at: String? = null
    var from_user_id: String? = null
    var to_user_id: String? = null
    var text: String? = null
}
