package com.dormerix.app.ui.createstory.model

/**
 * The media a media paragraph holds; the media screen reads the ordinal (0 video, 1 image, else
 * header).
 */
enum class StoryParagraphMedia {
    /**
     * The media screen reads ordinals, so reordering these changes which media it shows.
     */
    Video,
    Image,
    Header
}
