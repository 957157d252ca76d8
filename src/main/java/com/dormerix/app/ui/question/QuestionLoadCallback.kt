package com.dormerix.app.ui.question

import com.dormerix.app.model.UserModel
import androidx.navigation.NavController
import reporting.ErrorReporterHolder

/**
 * Navigation callbacks of the question screen; [variant] selects the action.
 */
class QuestionLoadCallback(val listener: NavController, val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> listener.popBackStack()
            1 -> {
                // The exception is created but never thrown, so both failure variants only call
                // ErrorReporterHolder.info() and then listener.popBackStack().
                Exception("Failed to load question")
                ErrorReporterHolder.info()
                listener.popBackStack()
            }
            2 -> {
                Exception("Failed to load question")
                ErrorReporterHolder.info()
                listener.popBackStack()
            }
            else -> {
                val userId = (value as UserModel).id
                // Throws ClassCastException unless value is a UserModel; its id is passed both as
                // the value and alongside the "user/" prefix.
                listener.navigate("user/" + userId)
            }
        }
    }
}
