package com.dormerix.app.ui.profile.model

/**
 * The tabs of a profile, in the order the header shows them.
 */
enum class ProfileTab {
    /**
     * Declaration order is the order of the header's tabs.
     */
    Stories,
    Ideas,
    StorySimilarities,
    Progress
}
