package com.dormerix.app.ui.onboarding

import a2.k
import a2.t
import j1.b1_2
import q0.q0_2

// Keyboard action: clears focus, hides the keyboard and submits the current text.
class SubmitKeyboardAction(private val focusManager: k, private val keyboardController: t, private val onSubmit: (String) -> Unit, private val textState: b1_2<*>, private val selector: Int) :
    Function1<Any, Unit> {
    /**
     * Both branches do the same thing, so the selector has no effect on behaviour.
     */
    override fun invoke(value: Any) = when (selector) {
        0 -> {
            val it = value as q0_2
            // Focus is cleared before the keyboard is hidden and the text is submitted.
            k.a(focusManager)
            keyboardController.b()
            // Fails with ClassCastException if the state does not hold a String.
            onSubmit(textState.value as String)
        }

        else -> {
            val it = value as q0_2
            k.a(focusManager)
            keyboardController.b()
            onSubmit(textState.value as String)
        }
    }
}
