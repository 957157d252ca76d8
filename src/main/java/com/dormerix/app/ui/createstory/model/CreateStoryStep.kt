package com.dormerix.app.ui.createstory.model

/**
 * Steps of the story creation flow, in the order CreateStoryViewModel walks them.
 */
enum class CreateStoryStep {
    /**
     * Keep the constants in the order the flow walks them, as the doc above states.
     */
    Loading,
    Scope,
    CoverText,
    CoverImage,
    Paragraph,
    Questions,
    Done,
    Canceled
}
