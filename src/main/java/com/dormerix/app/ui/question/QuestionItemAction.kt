package com.dormerix.app.ui.question

import com.dormerix.app.model.QuestionModel

/**
 * Passes [questionItem] to [onQuestionSelect]; variant 8 passes its invite URL instead.
 */
class QuestionItemAction(
    val onQuestionSelect: (Any?) -> Any?,
    val questionItem: QuestionModel,
    val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            // Throws if the invite URL is null, so this variant must only be used for questions
            // that have one.
            8 -> onQuestionSelect(questionItem.invitUrl!!)
            else -> onQuestionSelect(questionItem)
        }
    }
}
