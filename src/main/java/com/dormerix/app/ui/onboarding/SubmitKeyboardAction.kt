/*
 * Turns a keyboard action callback into a one-argument function that ends text entry and passes
 * the field's text to a submit handler.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Keyboard action: clears focus, hides the keyboard and submits the current text.
class SubmitKeyboardAction(private val focusManager: FocusManager, private val keyboardController: SoftwareKeyboardController, private val onSubmit: (String) -> Unit, private val textState: MutableState<*>, private val selector: Int) :
    Function1<Any, Unit> {
    /**
     * Both selector branches run the same steps. The argument must be a KeyboardActionScope and
     * textState must hold a String, or the casts throw ClassCastException.
     */
    override fun invoke(value: Any) = when (selector) {
        0 -> {
            val it = value as KeyboardActionScope
            // Focus is cleared and the keyboard hidden before onSubmit runs.
            focusManager.clearFocus()
            keyboardController.hide()
            onSubmit(textState.value as String)
        }

        else -> {
            val it = value as KeyboardActionScope
            focusManager.clearFocus()
            keyboardController.hide()
            onSubmit(textState.value as String)
        }
    }
}
