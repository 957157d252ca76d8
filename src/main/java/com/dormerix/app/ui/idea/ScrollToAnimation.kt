package com.dormerix.app.ui.idea

/**
 * How a list scrolls to the position of a [ScrollToEvent].
 */
enum class ScrollToAnimation {
    FromCurrentIndex,
    FromFirstIndex,
    FromLastIndex,
    Instant,
    Append,
    Prepend,
    Label
}
