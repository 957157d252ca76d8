/*
 * Models a notification's payload for kotlinx serialization; every field may be absent on decode,
 * and home_show then defaults to false.
 */
package com.dormerix.app.repository.service.dto

import kotlinx.serialization.Serializable

@Serializable
class NotifMessageDataDto {
    var type: String? = null
    var origin: NotifMessageOriginDto? = null
    var target: NotifMessageTargetDto? = null
    var deeplink: String? = null
    var home_show: Boolean = false
}
