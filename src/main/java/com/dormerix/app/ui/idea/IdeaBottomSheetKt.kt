/*
 * Draws a bottom sheet of actions for an idea. It shows an optional user row, a centred label, and
 * then a flow row of action buttons that each pass their target to a callback. The callbacks take
 * `Any`: report and share receive the idea, while block receives either the idea's user or the
 * idea itself.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.R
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.dialog.BottomSheetButton
import com.dormerix.app.ui.shared.DefaultUserRow
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun IdeaBottomSheet(
    modifier: Modifier, idea: IdeaModel, onReportContent: (Any) -> Unit, onBlockContent: (Any) -> Unit, onClickUser: (UserModel) -> Unit, onClickUserChat: (UserModel) -> Unit, onClickShare: (Any) -> Unit
) {

    // Only `promoteShare` is read from it, and it decides whether the share button appears.
    val promoteRules = LocalEntity.current
    val context = LocalContext.current

    Column(modifier = modifier.fillMaxWidth().padding(top = 24.dp, bottom = 16.dp)) {
        // With no user, the row, the dividers and the block-user button are all skipped, which
        // leaves two or three buttons.
        idea.user?.let { user ->
            DefaultUserRow(user, MaterialTheme.colorScheme.onSurface, { it?.let(onClickUser) }, onClickUserChat)
            Spacer(Modifier.height(8.dp))
            HorizontalDivider()
            Spacer(Modifier.height(8.dp))
        }

        Text(
            text = context.getString(2131886926),
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
        )

        // There are at most four buttons, so they always fit on one row and `weight(1f)` splits
        // the width evenly. Three buttons take a third each.
        FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, maxItemsInEachRow = 4) {
            if (promoteRules.promoteShare) BottomSheetButton(Modifier.weight(1f), 2131231074, Color.Black, context.getString(2131887039)) { onClickShare(idea) }
            BottomSheetButton(Modifier.weight(1f), R.drawable.minus_three, Color.Black, context.getString(2131886895)) { onReportContent(idea) }
            // The user's name is passed as the format argument of the label.
            idea.user?.let { user -> BottomSheetButton(Modifier.weight(1f), R.drawable.ic_group_24, Color.Black, context.getString(2131886894, user.name)) { onBlockContent(user) } }
            // This uses the same callback as the button above but passes the idea, so
            // `onBlockContent` has to tell the two apart by type.
            BottomSheetButton(Modifier.weight(1f), R.drawable.ic_group_24, Color.Black, context.getString(2131886890)) { onBlockContent(idea) }
        }
    }
}
