/*
 * Runs one of three zero-argument actions on target, chosen by variant; it returns Unit except in
 * variant 1, which returns a Boolean.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.question.model.ListCategory

/**
 * Shared implementation of several question actions; [variant] selects how [target] is used.
 */
@Suppress("UNCHECKED_CAST")
class QuestionActions(val target: Any?, val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> {
            (target as (ListCategory) -> Any?).invoke(ListCategory.Favorites)
            Unit
        }
        1 -> {
            val question = target as QuestionModel
            // True when the question is blocked or its user is active; a null user counts as not
            // active.
            question.blocked || question.user?.active == true
        }
        else -> {
            (target as PopupState).hide()
            Unit
        }
    }
}
