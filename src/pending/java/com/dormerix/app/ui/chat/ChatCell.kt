package com.dormerix.app.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.shared.largeSize
import com.dormerix.app.util.formatChatTime
import app.ui.compose.d0_2
import j3.v
import n9.f_2

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatCell(
    message: ChatMessageModel,
    currentUser: UserModel,
    onClickUser: (UserModel) -> Unit,
    onClickUserOptions: (UserModel) -> Unit,
    onClickChatMessage: (ChatMessageModel) -> Unit
) {
    // A message without both users cannot be shown
    val user = message.fromUser ?: run {
        f_2.g()
        return
    }
    val otherUser = message.toUser ?: run {
        f_2.g()
        return
    }
    
    // The row shows the other participant. If the current user sent the message, that is the
    // recipient; otherwise it is the sender.
    val chatUser = if (user.id == currentUser.id) {
        otherUser
    } else {
        user
    }
    val colors = d0_2.a.current
    // Long-pressing the row offers options for the sender, even when the sender is the current
    // user. Long-pressing the picture instead targets the other participant.
    Surface(
        modifier = Modifier
            .combinedClickable(
                onLongClick = {
                    message.fromUser?.let { onClickUserOptions(it) }
                },
                onClick = {
                    onClickChatMessage(message)
                }
            ),
        color = colors.p
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This picture has its own click handlers, so a tap on it opens the user rather than
            // the message.
            drawPicto(
                token = chatUser.token,
                modifier = Modifier
                    .combinedClickable(
                        onLongClick = {
                            onClickUserOptions(chatUser)
                        },
                        onClick = {
                            onClickUser(chatUser)
                        }
                    ),
                contentDescription = chatUser.name,
                size = largeSize
            )
            Spacer(Modifier.width(8.dp))
            Column() {
                // A missing name shows as empty text, keeping the row height stable.
                Text(
                    chatUser.name ?: "",
                    color = d0_2.a.current.q,
                    maxLines = 1,
                    style = TextStyle.Default.copy(fontSize = 16.sp, fontWeight = v.m)
                )
                Row {
                    // With no creation time, both the time and its trailing spacer are left out,
                    // so the text starts flush.
                    message.createdAt?.let { timeString ->
                        Text(
                            "${formatChatTime(timeString)}",
                            color = d0_2.a.current.q.copy(alpha = 0.4f),
                            maxLines = 1,
                            style = TextStyle.Default.copy(fontSize = 14.sp, fontWeight = v.i)
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(
                        message.text ?: "",
                        maxLines = 1,
                        style = if (message.isRead) {
                            TextStyle.Default.copy(
                                color = d0_2.a.current.q.copy(alpha = 0.6f),
                                fontSize = 14.sp,
                                fontWeight = v.l
                            )
                        } else {
                            TextStyle.Default.copy(
                                color = d0_2.a.current.q,
                                fontSize = 14.sp,
                                fontWeight = v.m
                            )
                        }
                    )
                }
            }
        }
    }
}
