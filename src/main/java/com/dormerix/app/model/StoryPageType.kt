package com.dormerix.app.model

/**
 * How a story page is laid out: a page holding only a question, an image or a video gets its own
 * layout, any other page the default one.
 */
enum class StoryPageType {
    /**
     * Default covers every page that does not match one of the single-content layouts.
     */
    Default,
    SingleQuestion,
    SingleImage,
    SingleVideo
}
