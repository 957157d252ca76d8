package com.dormerix.app.ui.idea.model

/**
 * Tabs of the idea detail screen; the route's tab argument names one of them.
 */
enum class IdeaDetailTab {
    Detail,
    Comments,
    Voters
}
