/*
 * Fills a LazyListScope with one lazy item per chat. The chats, the user and the three click
 * callbacks are bundled into a single item-content block that is shared by every row.
 */
package com.dormerix.app.ui.chat

import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.UserModel
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

class ChatListLazyColumnContent(
    val chats: List<*>?,
    val user: UserModel,
    val onChatClick: Function1<Any?, Any?>,
    val onDeleteClick: Function1<Any?, Any?>,
    val onBlockClick: Function1<Any?, Any?>
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        val chat = param as LazyListScope
        // chats may be null, so the size is nullable here and passes through intOrZero to get a
        // plain count.
        val chatCount = chats?.size.intOrZero()
        val content = `UserChatsListContentKt$ChatListLayout$1$1$1$1`(chats, user, onChatClick, onDeleteClick, onBlockClick)
        val composable = composableLambdaInstance(-1812705238, block = content, tracked = true)
        // items calls the same composable for each index from 0 up to chatCount.
        chat.items(chatCount, itemContent = composable)
    }
}
