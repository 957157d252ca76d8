package com.dormerix.app.ui.createstory.model

/**
 * The media a media paragraph holds.
 */
enum class StoryParagraphMedia {
    Header,
    Image,
    Video
}
