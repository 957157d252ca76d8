/*
 * Renders one user as a full-width list row: a small picture drawn from the user's token, the
 * name, right-aligned counters and a divider along the bottom. Tap and long press both pass the
 * same UserModel to the caller's callbacks, and the cell keeps no state of its own.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.shared.InfoCount
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.shared.smallSize

@Composable
fun UserCell(
    modifier: Modifier,
    user: UserModel,
    onClickUser: (UserModel) -> Unit,
    onLongClickUser: (UserModel) -> Unit
) {

    // Because combinedClickable is on the Surface, the whole row, padding included, is the target
    // for both gestures.
    Surface(
        modifier = modifier
            .padding(0.dp)
            .combinedClickable(
                onLongClick = { onLongClickUser(user) },
                onClick = { onClickUser(user) },
            ),
        shape = RectangleShape,
        color = MaterialTheme.colorScheme.surface,
    ) {
        // The Box stacks its children, so the divider aligned to BottomEnd is drawn over the row's
        // bottom edge rather than below it.
        Box {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                drawPicto(user.token, Modifier, null, smallSize)
                Spacer(modifier = Modifier.size(8.dp))
                // Capping the name column at 180dp makes long names wrap to at most two lines
                // instead of crowding the counters; a null name shows as empty text.
                Column(
                    modifier = Modifier.widthIn(max = 180.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    AutoSizeTextString(
                        text = user.name ?: "",
                        fontSize = MaterialTheme.typography.labelMedium.fontSize,
                        textAlign = TextAlign.Start,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // The weighted spacer takes all leftover width and pushes the counter row to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The stories counter appears only for a positive position, so zero or
                    // negative values hide it, while count under ideas and timestamp under votes
                    // always show; position 3 gives three counters and position 0 gives two.
                    if (user.position > 0) {
                        InfoCount(user.position, "stories")
                    }
                    InfoCount(user.count, "ideas")
                    InfoCount(user.timestamp, "votes")
                }
            }
            HorizontalDivider(
                modifier = Modifier
                    .height(1.dp)
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth()
            )
        }
    }
}
