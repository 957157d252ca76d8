package com.dormerix.app.repository.model

/**
 * A question being written for a story, typed or suggested; [isNew] is true for a draft that
 * createQuestion opened and that is not saved yet.
 */
class QuestionDraft(
    val id: String,
    var text: String
) {
    /**
     * Defaults to false, so a new draft must set it after construction.
     */
    var isNew: Boolean = false
}
