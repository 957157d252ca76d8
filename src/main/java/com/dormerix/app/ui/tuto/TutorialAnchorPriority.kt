package com.dormerix.app.ui.tuto

/**
 * Which of several anchors with the same key a tutorial points at.
 */
enum class TutorialAnchorPriority {
    /**
     * A when expression over this type must cover both entries.
     */
    Centered,
    First
}
