package com.dormerix.app.ui.explore

/**
 * Which section of the explore filters sheet is open.
 */
enum class ExpendedExploreFilter {
    /**
     * None means every section of the filters sheet is collapsed.
     */
    None,
    Question,
    Content
}
