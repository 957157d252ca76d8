/*
 * Packs six parameterless click handlers into one class: kind picks which one runs, and callback,
 * state and payload hold what that branch casts back. Each branch reads or writes the shared
 * MutableState around a call to the captured function or another state. A wrong type in any slot
 * fails with ClassCastException.
 */
package com.dormerix.app.ui.createstory

import android.net.Uri
import com.dormerix.app.model.StoryModel
import com.dormerix.app.repository.model.QuestionDuration
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.dialog.PopupState
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import androidx.navigation.NavController

class CreateStoryClickAction private constructor(
    val kind: Int,
    val callback: Any?,
    val state: MutableState<Any?>,
    val payload: Any?,
) : Function0<Any?> {

    /**
     * Fixes kind to 3, where state and callback are the two text states and payload receives the
     * validity flag.
     */
    constructor(state: MutableState<Any?>, callback: MutableState<Any?>, payload: MutableState<Any?>) : this(3, callback, state, payload)

    /**
     * This and the next constructor differ only in argument order and pass kind through unchanged.
     */
    constructor(payload: Any?, callback: Function1<*, *>, state: MutableState<Any?>, kind: Int) : this(kind, callback, state, payload)

    constructor(callback: Function1<*, *>, payload: Any?, state: MutableState<Any?>, kind: Int) : this(kind, callback, state, payload)

    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val navController = payload as NavController
                val onStory = callback as Function1<Any?, Any?>
                navController.b()
                // The story goes to onStory only when state holds one; otherwise the branch
                // returns after navController.b().
                if (state.value as StoryModel? != null) {
                    val story = state.value as StoryModel?
                    onStory.invoke(story!!)
                }
                return Unit
            }

            3 -> {
                // The payload flag becomes true only when both strings are non-empty, e.g. "Title"
                // with "" gives false.
                val secondState = callback as MutableState<Any?>
                (payload as MutableState<Any?>).value =
                    (state.value as String).length > 0 && (secondState.value as String).length > 0
                return Unit
            }

            2 -> {
                val onShowPermissionDialog = payload as Function0<*>
                val coverImagePicker = callback as Function1<Any?, Any?>
                // A null Uri shows the permission dialog instead of calling the picker.
                if (state.value as Uri? == null) {
                    onShowPermissionDialog.invoke()
                } else {
                    val coverImageUri = state.value as Uri?
                    coverImagePicker.invoke(coverImageUri!!)
                }
                return Unit
            }

            1 -> {
                (callback as Function1<Any?, Any?>).invoke(payload as QuestionDuration)
                state.value = false
                return Unit
            }

            0 -> {
                val onConfirm = callback as Function1<Any?, Any?>
                val popupState = payload as PopupState
                onConfirm.invoke(state.value as String)
                // The popup is dismissed only after onConfirm returns, so it stays open if
                // onConfirm throws.
                popupState.dismiss()
                return Unit
            }

            else -> {
                (callback as Function1<Any?, Any?>).invoke(payload as EditStoryPage.QuestionParagraph)
                state.value = null
                return Unit
            }
        }
    }
}
