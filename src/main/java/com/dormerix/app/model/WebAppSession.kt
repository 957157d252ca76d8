package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem
import java.util.Date

/**
 * A web app linked to this account by a token, as the server's web-app endpoints answer it;
 * [lastCheck] is set on the device when a link is made.
 */
data class WebAppSession(
    val status: String? = null,
    val token: String? = null,
    val user_id: String? = null,
    val created_at: String? = null,
    val lastCheck: Date? = null
) : OpenableItem {
    /**
     * The link's token identifies the session; an unset token gives an empty id.
     */
    override fun uuid(): String = token.orEmpty()
}
