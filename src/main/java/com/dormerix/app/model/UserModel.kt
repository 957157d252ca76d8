/*
 * Describes a user as read-only values, nearly all defaulted, so callers can pass only an id and a
 * name. It joins OpenableItem code through uuid.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

open class UserModel(
    val id: String,
    val name: String?,
    val description: String? = null,
    extra: Float? = null,
    val count: Int = 0,
    val limit: Int = 0,
    val enabled: Boolean = false,
    val visible: Boolean = false,
    val hidden: Boolean = false,
    val label: String? = null,
    val token: String? = null,
    val url: String? = null,
    val locked: Boolean = false,
    val position: Int = 0,
    val selected: Boolean = false,
    val pinned: Boolean = false,
    val timestamp: Long = 0,
    val segments: UserSegments? = null,
    val active: Boolean = false
) : OpenableItem {
    /**
     * OpenableItem identity rests only on the required id, so any two models with the same id give
     * the same uuid.
     */
    override fun uuid(): String = id
}
