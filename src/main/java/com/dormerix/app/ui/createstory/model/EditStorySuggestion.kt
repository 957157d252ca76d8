package com.dormerix.app.ui.createstory.model

/**
 * What the new-page editor suggests writing next.
 */
enum class EditStorySuggestion {
    /**
     * Intro and Questions are the only suggestions the editor can make.
     */
    Intro,
    Questions
}
