/*
 * Routes one argument to a CreateQuestionsViewModel action picked by kind: 2 edits a draft, 1
 * selects a duration, 0 deletes the draft by its id, and any other kind selects it.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CreateQuestionsCallback(
    val viewModel: CreateQuestionsViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> viewModel.editQuestion(p1 as QuestionDraft)
            1 -> viewModel.selectDuration(p1 as QuestionDuration)
            0 -> viewModel.deleteQuestion((p1 as QuestionDraft).id)
            else -> viewModel.selectQuestion(p1 as QuestionDraft)
        }
        return Unit
    }
}
