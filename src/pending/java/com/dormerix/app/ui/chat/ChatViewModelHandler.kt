/*
 * Forwards chat screen events to a ChatViewModel by kind. Kind 0 reads a message, kind 1 reports a
 * scroll, kind 2 sends text to createChatMessage, and any other kind passes a Throwable to
 * clearFlowJob.
 */
package com.dormerix.app.ui.chat

import com.dormerix.app.model.ChatMessageModel

class ChatViewModelHandler(
    val viewModel: ChatViewModel,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val message = param as ChatMessageModel
                viewModel.readChatMessage(message)
                return Unit
            }
            1 -> {
                // The cast only checks the type; the message itself is not passed on.
                param as ChatMessageModel
                viewModel.scrolledToMessage()
                return Unit
            }
            2 -> {
                param as String
                viewModel.createChatMessage(param)
                return Unit
            }
            else -> {
                val input = param as Throwable
                return ChatViewModel.clearFlowJob(viewModel, input)
            }
        }
    }
}
