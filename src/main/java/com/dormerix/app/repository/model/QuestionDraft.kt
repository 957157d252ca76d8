package com.dormerix.app.repository.model

/**
 * A question being written for a story, typed or suggested; [isEditing] is true while its editor
 * is open.
 */
class QuestionDraft(
    val id: String,
    var text: String
) {
    var isEditing: Boolean = false
}
