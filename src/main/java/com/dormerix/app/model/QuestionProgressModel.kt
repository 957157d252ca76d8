/*
 * Holds an optional question with display text and its current-of-total position.
 */
package com.dormerix.app.model

class QuestionProgressModel(
    val question: QuestionModel?,
    val text: String,
    val current: Int,
    val total: Int
)
