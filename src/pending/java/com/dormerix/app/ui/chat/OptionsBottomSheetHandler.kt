/*
 * Puts the selected item into an OptionsBottomSheetState, chosen by kind. Every kind except 3
 * calls setContent with its argument, while kind 3 clears the sheet by writing null into
 * contentFlow. Kinds 0, 1, 6, 7, 9, 10, 11 and any unlisted kind cast first to a chat message,
 * user, comment or story model, so a wrong type throws ClassCastException before the state
 * changes. Kinds 2, 4, 5, 8, 12, 13 and 14 pass the argument through unchecked, null included.
 */
package com.dormerix.app.ui.chat

import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.explore.Spacing

class OptionsBottomSheetHandler(
    val state: OptionsBottomSheetState,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val message = param as ChatMessageModel
                state.setContent(message)
                return Unit
            }
            1 -> {
                val user = param as UserModel
                state.setContent(user)
                return Unit
            }
            2 -> {
                state.setContent(param)
                return Unit
            }
            3 -> {
                // Kind 3 is the only branch that bypasses setContent and sets the flow directly.
                state.contentFlow.value = null
                return Unit
            }
            4 -> {
                val spacing = Spacing
                state.setContent(param)
                return Unit
            }
            5 -> {
                state.setContent(param)
                return Unit
            }
            6 -> {
                val comment = param as CommentModel
                state.setContent(comment)
                return Unit
            }
            7 -> {
                val user = param as UserModel
                state.setContent(user)
                return Unit
            }
            8 -> {
                state.setContent(param)
                return Unit
            }
            9 -> {
                val story = param as StoryModel
                state.setContent(story)
                return Unit
            }
            10 -> {
                val story = param as StoryModel
                state.setContent(story)
                return Unit
            }
            11 -> {
                val story = param as StoryModel
                state.setContent(story)
                return Unit
            }
            12 -> {
                state.setContent(param)
                return Unit
            }
            13 -> {
                state.setContent(param)
                return Unit
            }
            14 -> {
                state.setContent(param)
                return Unit
            }
            else -> {
                // Any kind above 14 or below 0 lands here and requires a StoryModel.
                val story = param as StoryModel
                state.setContent(story)
                return Unit
            }
        }
    }
}
