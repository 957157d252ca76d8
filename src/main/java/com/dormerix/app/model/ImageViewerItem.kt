/*
 * Wraps an image URL as an openable item whose uuid, equality and hash code all come from that URL
 * alone.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

class ImageViewerItem(val url: String) : OpenableItem {
    /**
     * The fixed prefix makes this id differ from the bare URL string.
     */
    override fun uuid(): String = "image_viewer_item_$url"

    override fun toString(): String {
        return "ImageViewerItem(url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewerItem) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
