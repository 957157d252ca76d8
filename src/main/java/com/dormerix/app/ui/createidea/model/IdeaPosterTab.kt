package com.dormerix.app.ui.createidea.model

/**
 * Tabs under the poster preview, in tab-index order: photo, typeface, filter.
 */
enum class IdeaPosterTab {
    /**
     * Ordinals are Photo 0, Typeface 1 and Filter 2, so reordering the constants shifts them.
     */
    Photo,
    Typeface,
    Filter
}
