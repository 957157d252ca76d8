/*
 * Routes a two-argument call by kind to one of three targets: a story callback, a question-saving
 * view model, or an end-date change on an edit view model. The untyped target and arguments are
 * cast first.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.model.StoryModel
import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.ui.createstory.model.EditStoryPage
import java.util.Date

class DispatchFunction2(
    private val target: Any,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            1 -> {
                val onStory = target as (StoryModel) -> Unit
                onStory(p1 as StoryModel)
            }
            2 -> {
                val vm = target as CreateQuestionsViewModel
                val draft = p1 as QuestionDraft
                // Only the draft's id is passed on, and p2 must be a String or the cast throws.
                vm.saveQuestion(draft.id, p2 as String)
            }
            else -> {
                // Any kind other than 1 or 2 lands here, including 0.
                val vm = target as EditStoryViewModel
                val page = p1 as EditStoryPage
                val date = p2 as Date
                // 문단이 있는 페이지에서만 종료 시각을 바꾼다
                val paragraph = page.paragraph
                if (paragraph != null) {
                    vm.changeQuestionEndAt(paragraph, date)
                }
            }
        }
    }
}
