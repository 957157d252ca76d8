/*
 * Wraps a URL as an openable item identified by that URL.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

class RecoveryLink(val url: String) : OpenableItem {
    override fun uuid(): String = url
}
