/*
 * Adapts a direct chat message between two users to the shared MessageModel interface: the text
 * becomes its value, the sending user becomes its sender, and deletion is never reported.
 */
package com.dormerix.app.model

import java.util.Date

data class ChatMessageModel(
    val id: String,
    val fromUser: UserModel?,
    val toUser: UserModel?,
    val text: String?,
    override val createdAt: Date?,
    var read: Boolean = false,
    val isBlocked: Boolean = false,
    val displayDate: Boolean = false
) : MessageModel {
    override val value: String?
        get() = text
    override val sender: UserModel?
        get() = fromUser
    override val isDeleted: Boolean
        get() = false
    override val isRead: Boolean
        get() = displayDate
}
