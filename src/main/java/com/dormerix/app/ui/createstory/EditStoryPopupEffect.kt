/*
 * Acts on the commands that need no editor screen. SelectSuggestPage opens the popup and keeps the
 * command set. SuggestThisEdit and RemovePage pass the command's page to onEditPage or
 * onRemovePage and then clear the command, even when a null page skips the callback. Other types
 * are left untouched.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryCommandType
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.dialog.PopupState
import androidx.compose.runtime.MutableState

private suspend fun EditStoryPopupEffect(
    popupState: PopupState,
    commandState: MutableState<EditStoryCommand?>,
    onEditPage: (EditStoryPage) -> Unit,
    onRemovePage: (EditStoryPage) -> Unit
) {
    when (commandState.value?.type) {
        EditStoryCommandType.SelectSuggestPage -> {
            popupState.show()
        }
        EditStoryCommandType.SuggestThisEdit -> {
            commandState.value?.page?.let(onEditPage)
            commandState.value = null
        }
        EditStoryCommandType.RemovePage -> {
            commandState.value?.page?.let(onRemovePage)
            commandState.value = null
        }
        else -> {}
    }
}
