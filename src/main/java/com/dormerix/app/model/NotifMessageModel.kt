package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

import java.util.Date

/**
 * Notification message shown as an openable item. Only id and text lack defaults, but title must
 * still be passed.
 */
class NotifMessageModel(
    val id: String,
    val title: String?,
    val subtitle: String? = null,
    val text: LocalizedStrings?,
    val link: String? = null,
    val date: Date? = null,
    val opened: Boolean? = null
): OpenableItem {
    /**
     * The message id doubles as its item uuid.
     */
    override fun uuid(): String = id
}
