/*
 * Read-only contract for a message's nullable text, sender and timestamp, plus its deleted and
 * read flags.
 */
package com.dormerix.app.model

import java.util.Date

interface MessageModel {
    val value: String?
    val sender: UserModel?
    val createdAt: Date?
    val isDeleted: Boolean
    val isRead: Boolean
}
