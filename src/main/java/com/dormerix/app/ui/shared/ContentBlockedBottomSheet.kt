/*
 * Builds the body of a bottom sheet that asks whether to unblock some content. It shows a centred
 * alert text above a single "yes" button. The user to unblock is the content itself when it is a
 * UserModel, otherwise the optional model. When that user is active, the button passes the user to
 * onUnblockContent; otherwise it passes the original content. Both branches show the same text and
 * button and differ only in the callback argument.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.BottomSheetButton

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContentBlockedBottomSheet(
    content: Any,
    model: UserModel? = null,
    onUnblockContent: (Any) -> Unit,
) {
    // Shared inset for the start, end and bottom edges and below the alert text; the top inset is
    // larger, at 24dp.
    val padding = 16.dp
    // A UserModel passed as content takes precedence over model. If content is, say, a String and
    // model is null, user is null and the else branch runs.
    val user = (content as? UserModel) ?: model

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = padding, top = 24.dp, end = padding, bottom = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inside this branch user is smart-cast to non-null, so the click lambda can pass a
        // UserModel. A null or inactive user falls through to the else branch.
        if (user != null && user.active) {
            Text(
                text = LocalContext.current.getString(R.string.unblock_content_alert),
                modifier = Modifier
                    .padding(bottom = padding)
                    .fillMaxWidth(1f),
                style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
            )

            FlowRow(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Center
            ) {
                // alignByBaseline comes from the FlowRow scope, so it can be used on the button
                // here. The lambda passes the resolved user, which may be model rather than
                // content.
                BottomSheetButton(
                    modifier = Modifier.alignByBaseline(),
                    iconRes = R.drawable.baseline_risk_profile_continue_24,
                    tint = Color.Black,
                    text = LocalContext.current.getString(R.string.yes),
                    onClick = { onUnblockContent(user) }
                )
            }
        } else {
            Text(
                text = LocalContext.current.getString(R.string.unblock_content_alert),
                modifier = Modifier
                    .padding(bottom = padding)
                    .fillMaxWidth(1f),
                style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
            )

            FlowRow(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Center
            ) {
                // Here the content object is passed exactly as received. It may still be a
                // UserModel whose active flag is false.
                BottomSheetButton(
                    modifier = Modifier.alignByBaseline(),
                    iconRes = R.drawable.baseline_risk_profile_continue_24,
                    tint = Color.Black,
                    text = LocalContext.current.getString(R.string.yes),
                    onClick = { onUnblockContent(content) }
                )
            }
        }
    }
}
