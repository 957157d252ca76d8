/*
 * Serializable record of six optional strings; each defaults to null, so decoding accepts any
 * subset of them.
 */
package com.dormerix.app.repository.service.dto

import kotlinx.serialization.Serializable

@Serializable
class NotifMessageOriginDto {
    var idea: String? = null
    var user: String? = null
    var question: String? = null
    var story: String? = null
    var message: String? = null
    var entity: String? = null
}
