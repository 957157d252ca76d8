/*
 * Navigates to a detail route for the model passed in. The route prefix is chosen by the variant
 * given at construction.
 */
package com.dormerix.app.ui.story

import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.UserModel
import androidx.navigation.NavController

class ContentIdMapper(@JvmField val sink: NavController, @JvmField val variant: Int) : (Any) -> Any {
    override fun invoke(result: Any): Any {
        // Variant 0 casts the argument to UserModel and every other variant casts it to
        // QuestionModel, so a model of the other type throws ClassCastException.
        when (variant) {
            0 -> {
                val uvm: UserModel = result as UserModel
                val id = uvm.id
                sink.navigate("user/" + id)
                return Unit
            }
            else -> {
                val uvm: QuestionModel = result as QuestionModel
                val id = uvm.id
                sink.navigate("question/" + id)
                return Unit
            }
        }
    }
}
