/*
 * Models one notification message for kotlinx serialization; property names match the serialized
 * keys, and the data field nests the payload.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.LocalizedStrings
import kotlinx.serialization.Serializable

@Serializable
class NotifMessageDto {
    var id: String = ""
    var origin_type: String? = null
    var origin_id: String? = null
    var target_type: String? = null
    var target_id: String? = null
    var entity_id: String? = null
    var labels: LocalizedStrings? = null
    var data: NotifMessageDataDto? = null
    /**
     * Both timestamps are kept as unparsed strings.
     */
    var sent_at: String? = null
    var created_at: String? = null
}
