/*
 * Shows a bottom sheet of actions for one chat message: a centered title, the sender's row when
 * the message has a sender, then a wrapping row of report and block buttons. Each button only
 * forwards to a caller callback. onBlockContent gets the sender for the block-user button and the
 * message itself for the block-message button, so it must check which type it got.
 */
package com.dormerix.app.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.dormerix.app.R
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.BottomSheetButton
import com.dormerix.app.ui.shared.DefaultUserRow
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * The opt-in is needed for FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChatMessageBottomSheet(
    chatMessage: ChatMessageModel,
    // Receives either the message or its sender, depending on the chosen action.
    onBlockContent: (Any) -> Unit,
    onReportContent: (ChatMessageModel) -> Unit,
    onClickUser: (UserModel) -> Unit
) {
    // Used only to look up the title and button labels by resource id.
    val context = LocalContext.current

	// navigationBarsPadding comes before the fixed padding, so the content clears the system
	// navigation bar and then gets its own spacing.
	Column(
		modifier = Modifier.fillMaxWidth(1f)
			.navigationBarsPadding()
			.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Text(
			text = context.getString(R.string.chat_message),
			modifier = Modifier
				.padding(bottom = 16.dp)
				.fillMaxWidth(1f),
			style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
		)
        val profUser = chatMessage.fromUser
        // With no sender, the row and divider are skipped, and only the spacer below separates the
        // title from the buttons.
        if (profUser != null) {
		    DefaultUserRow(
			    profUser,
			    MaterialTheme.colorScheme.onSurface,
				{ it?.let(onClickUser) },
				null
			)
			// Together with the spacer after this block, a sender adds 8 dp, a divider, then 16 dp
			// before the buttons.
			Spacer(modifier = Modifier.height(8.dp))
			HorizontalDivider()
			Spacer(modifier = Modifier.height(8.dp))
		}
		Spacer(modifier = Modifier.height(8.dp))

		// Buttons wrap onto further lines when the width runs out and stay centered.
		FlowRow(
			modifier = Modifier
				.fillMaxWidth(1f),
			horizontalArrangement = Arrangement.Center
		) {
			BottomSheetButton(
				modifier = Modifier.alignByBaseline(),
				R.drawable.ic_flag,
				Color.Black,
				context.getString(R.string.report_message),
				remember(onReportContent, chatMessage) {
					{ onReportContent(chatMessage) }
				}
			)
            val user = chatMessage.fromUser
            // With no sender, or a locked sender, this button is left out and only two buttons
            // show.
            if (user != null && !user.locked) {
                BottomSheetButton(
                    modifier = Modifier.alignByBaseline(),
                    R.drawable.ic_do_not_disturb,
                    Color.Black,
                    context.getString(R.string.block_user),
                    remember(onBlockContent, user) {
                        { onBlockContent(user) }
                    }
                )
            }
            // Always shown. Here onBlockContent receives the ChatMessageModel, whereas the
            // block-user button above passes a UserModel.
            BottomSheetButton(
                modifier = Modifier.alignByBaseline(),
                R.drawable.ic_do_not_disturb,
                Color.Black,
                context.getString(R.string.block_message),
                remember(onBlockContent, chatMessage) {
                    { onBlockContent(chatMessage) }
                }
            )
		}
    }
}
