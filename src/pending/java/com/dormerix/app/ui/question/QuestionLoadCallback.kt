package com.dormerix.app.ui.question

import com.dormerix.app.model.UserModel

/**
 * Navigation callbacks of the question screen; [variant] selects the action.
 */
class QuestionLoadCallback(val listener: w5.o_2, val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> listener.b()
            1 -> {
                // The exception is created but never thrown, so both failure variants only call
                // n9.f_2.i() and then listener.b().
                Exception("Failed to load question")
                n9.f_2.i()
                listener.b()
            }
            2 -> {
                Exception("Failed to load question")
                n9.f_2.i()
                listener.b()
            }
            else -> {
                val userId = (value as UserModel).id
                // Throws ClassCastException unless value is a UserModel; its id is passed both as
                // the value and alongside the "user/" prefix.
                androidx.media3.common.util.h_2.t(userId, "userId", "user/", userId, listener)
            }
        }
    }
}
