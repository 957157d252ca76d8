/*
 * Draws one row of a chat list for a message, showing the picture, name, time and text of the
 * other party in the conversation. The other party is chosen by comparing the sender's id with the
 * current user's id. The cell stops early, after an info report, when the message lacks either
 * user. Clicks are split: tapping the row opens the message and long-pressing it opens options for
 * the sender, while the picture has its own handlers for the other party.
 */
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import reporting.ErrorReporterHolder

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
        // Reports through ErrorReporterHolder.info() and returns from the composable, so no part
        // of the cell is emitted for this message.
        ErrorReporterHolder.info()
        return
    }
    val otherUser = message.toUser ?: run {
        ErrorReporterHolder.info()
        return
    }
    
    // Picks whoever is not the viewer: with currentUser id 7, a message from 7 to 9 shows user 9,
    // and a message from 9 to 7 also shows user 9, this time as the sender.
    val chatUser = if (user.id == currentUser.id) {
        otherUser
    } else {
        user
    }
    val colors = MaterialTheme.colorScheme
    // The long press here targets message.fromUser, the sender, even when chatUser is the
    // recipient, unlike the picture's long press below.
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
        color = colors.surface
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The picture's own combinedClickable receives presses on it before the surrounding
            // Surface, so tapping it opens the user rather than the message.
            drawPicto(
                model = chatUser.token,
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
                // A missing name shows as an empty single line instead of failing.
                Text(
                    chatUser.name ?: "",
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = TextStyle.Default.copy(fontSize = 16.sp, fontWeight = FontWeight.Light)
                )
                Row {
                    // The time and its spacer appear only when createdAt is set; otherwise the
                    // message text starts at the left edge of the column.
                    message.createdAt?.let { timeString ->
                        Text(
                            "${timeString.formatChatTime()}",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            maxLines = 1,
                            style = TextStyle.Default.copy(fontSize = 14.sp, fontWeight = FontWeight.W800)
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // Read messages are drawn dimmer and thinner (60% alpha, ExtraLight) than
                    // unread ones (full onSurface, Light), both at the same 14 sp size.
                    Text(
                        message.text ?: "",
                        maxLines = 1,
                        style = if (message.read) {
                            TextStyle.Default.copy(
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.ExtraLight
                            )
                        } else {
                            TextStyle.Default.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light
                            )
                        }
                    )
                }
            }
        }
    }
}
