package com.dormerix.app.ui.createidea.model

/**
 * Steps of idea creation: Categories only when the question has some, then Text and Poster,
 * ending in Congratulations or Failed.
 */
enum class CreateIdeaStep {
    /**
     * Ordinals follow declaration order, from Categories at 0 to Failed at 4.
     */
    Categories,
    Text,
    Poster,
    Congratulations,
    Failed
}
