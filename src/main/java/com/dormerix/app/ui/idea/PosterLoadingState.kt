package com.dormerix.app.ui.idea

/**
 * Load state of one poster image layer.
 */
enum class PosterLoadingState {
    Loading,
    Loaded,
    Success,
    Failed
}
