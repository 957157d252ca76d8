/*
 * Adapts a comment to the shared MessageModel interface: its author becomes the sender, its value
 * is passed through directly, and deletion is never reported.
 */
package com.dormerix.app.model

import java.util.Date

data class CommentModel(
    val id: String,
    val type: String? = null,
    val user: UserModel?,
    override val value: String?,
    override val createdAt: Date?,
    val updatedAt: Date?,
    val isBlocked: Boolean,
    val isCurrentUser: Boolean,
    val displayDate: Boolean = false
) : MessageModel {
    override val sender: UserModel?
        get() = user

    override val isDeleted: Boolean
        get() = false

    /**
     * Declared in the class body, so it is true for every instance and is left out of equals,
     * hashCode and copy.
     */
    val editable: Boolean = true

    override val isRead: Boolean
        get() = displayDate
}
