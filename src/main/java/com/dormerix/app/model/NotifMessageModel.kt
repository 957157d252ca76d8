package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

import java.util.Date

/**
 * Notification message shown as an openable item. Only id and text lack defaults, but title must
 * still be passed. type and resourceId name the target (its class, such as "Story", and its id).
 */
class NotifMessageModel(
    val id: String,
    val title: String?,
    val subtitle: String? = null,
    val text: LocalizedStrings?,
    val link: String? = null,
    val date: Date? = null,
    val opened: Boolean? = null,
    val type: String? = null,
    val resourceId: String? = null
): OpenableItem {
    /**
     * The message id doubles as its item uuid.
     */
    override fun uuid(): String = id
}
