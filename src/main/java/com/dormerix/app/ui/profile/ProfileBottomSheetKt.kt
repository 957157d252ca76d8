/*
 * Lays out the body of a profile action sheet: a centered title above a row of two buttons that
 * report or block a user. Both buttons pass the same user they received back through their own
 * callback. The composable keeps no state of its own.
 */
package com.dormerix.app.ui.profile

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

/**
 * FlowRow is marked experimental in the layout library, so this opt-in is required to call it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProfileBottomSheet(
    user: UserModel,
    onReportContent: (UserModel) -> Unit,
    onBlockContent: (UserModel) -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is read once per composition from the current context's resources.
        val string = context.getString(R.string.profile_choose_action)
        val title = string

        Text(
            text = title,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
        )
        // maxItemsInEachRow = 4 allows up to four buttons per row before wrapping. weight(1f)
        // splits the row width evenly among the buttons in that row. For example, a 360dp screen
        // minus 32dp of horizontal padding leaves 328dp, so each of the two buttons gets 164dp.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            maxItemsInEachRow = 4) {
            // Both icons use a fixed black tint that does not follow the theme's color scheme.
            val color = Color.Black
            val string1 = context.getString(R.string.profile_report_user)
            // The click hands back the user passed to this sheet.
            BottomSheetButton(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_menu_report,
                tint = color,
                text = string1,
                onClick = { onReportContent(user) })
            val string2 = context.getString(R.string.profile_block_user)
            BottomSheetButton(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_menu_block,
                tint = color,
                text = string2,
                onClick = { onBlockContent(user) })
        }
    }
}
