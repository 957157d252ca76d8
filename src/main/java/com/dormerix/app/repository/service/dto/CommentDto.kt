/*
 * Holds one comment with its author. The id defaults to an empty string, and the other fields
 * default to null.
 */
package com.dormerix.app.repository.service.dto

class CommentDto {
    var id: String = ""
    var user: UserDto? = null
    var created_at: String? = null
    var updated_at: String? = null
    var entity_id: String? = null
    var value: String? = null
    var type: String? = null
}
