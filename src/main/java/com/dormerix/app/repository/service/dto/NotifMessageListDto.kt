/*
 * Serializable holder for a nullable list of NotifMessageDto values; if the field is absent from
 * the input, it stays null.
 */
package com.dormerix.app.repository.service.dto

import kotlinx.serialization.Serializable

@Serializable
class NotifMessageListDto {
    var messages: ArrayList<NotifMessageDto>? = null
}
