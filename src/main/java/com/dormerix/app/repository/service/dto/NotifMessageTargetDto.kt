/*
 * Serializable holder of nullable target ids; each defaults to null, so decoded input may omit any
 * key.
 */
package com.dormerix.app.repository.service.dto

import kotlinx.serialization.Serializable

@Serializable
class NotifMessageTargetDto {
    var idea: String? = null
    var user: String? = null
    var question: String? = null
    var story: String? = null
    var message: String? = null
    var entity: String? = null
    var chat: String? = null
}
