/*
 * Builds the options sheet for one comment: a title, the author's row when the comment has a user,
 * and a wrapping row of action buttons. The composable keeps no state, and each button only
 * forwards to a callback from the caller. Removal and locking share onBlockContent, so the caller
 * must tell them apart by the argument's type: a CommentModel or a UserModel.
 */
package com.dormerix.app.ui.comment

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.dormerix.app.R
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.BottomSheetButton
import com.dormerix.app.ui.shared.DefaultUserRow

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CommentBottomSheet(
    comment: CommentModel,
    onBlockContent: (Any) -> Unit,
    onReportContent: (CommentModel) -> Unit,
    onClickUser: (UserModel) -> Unit,
    onClickUserChat: (UserModel) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = context.getString(R.string.bottom_sheet_title),
            style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center),
            modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth()
        )
        // With no user on the comment, the author row, divider and their spacers are all left out,
        // so only the 8 dp spacer below comes before the buttons.
        comment.user?.let { user ->
            DefaultUserRow(
                model = user,
                onClickUser = { it?.let(onClickUser) }, onChat = onClickUserChat)
            Spacer(modifier = Modifier.height(8.dp) )
            HorizontalDivider()
            Spacer(modifier = Modifier.height(8.dp) )
        }
        Spacer(modifier = Modifier.height(8.dp) )
        // FlowRow centres the buttons and wraps them onto more lines when the sheet is too narrow,
        // while alignByBaseline lines up their labels within a line.
        FlowRow(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth()
        ) {
            BottomSheetButton(
                Modifier.alignByBaseline(), iconRes = R.drawable.ic_exclamationmark,
                tint = Color.Black, text = context.getString(R.string.comment_bottom_sheet_report)
            ) {
                onReportContent(comment)
            }
            // The lock action appears only when the comment has a user who is not already locked,
            // and it passes that UserModel, not the comment, to onBlockContent.
            comment.user?.let { user ->
                if (!user.locked) {
                    BottomSheetButton(
                        Modifier.alignByBaseline(), iconRes = R.drawable.ic_food_badge_default,
                        tint = Color.Black, text = context.getString(R.string.comment_bottom_sheet_lock)
                    ) {
                        onBlockContent(user)
                    }
                }
            }
            BottomSheetButton(
                Modifier.alignByBaseline(), iconRes = R.drawable.ic_food_badge_default,
                tint = Color.Black, text = context.getString(R.string.comment_bottom_sheet_remove)
            ) {
                // Passing the comment itself is what tells removal apart from the lock action
                // above, which shares the same callback.
                onBlockContent(comment)
            }
        }
    }
}
