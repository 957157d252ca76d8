/*
 * Writes a value picked in a selection UI into a shared MutableState after casting it to the type
 * its branch expects, then closes the picker through onClose.
 */
package com.dormerix.app.ui.createidea

import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import androidx.compose.runtime.MutableState

/**
 * Stores the selected value in [state] and then calls [onClose].
 * [type] picks the kind of value; types 4 to 6 only accept text of up to 140 characters.
 */
class ValueSelectionCallback(
    private val onClose: () -> Unit,
    private val state: MutableState<Any?>,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            // Types 0 and 7 handle a String exactly as the else branch does.
            0,
            7 -> {
                state.value = value as String
                onClose()
            }

            1 -> {
                state.value = value as PhotoModel
                onClose()
            }

            2 -> {
                state.value = value as IdeaTypeface
                onClose()
            }

            3 -> {
                state.value = value as IdeaFilter
                onClose()
            }

            4,
            5,
            6 -> {
                val text = value as String
                // Longer text leaves the state unchanged, yet onClose still runs below, so a
                // 141-character entry closes the picker without storing anything.
                if (text.length <= 140) {
                    state.value = text
                }
                onClose()
            }

            else -> {
                state.value = value as String
                onClose()
            }
        }
    }
}
