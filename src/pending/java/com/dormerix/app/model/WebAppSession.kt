package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

class WebAppSession : OpenableItem {
    /**
     * Always null, so this item never carries an identifier.
     */
    override fun uuid(): String? = null
}
