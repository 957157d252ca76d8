/*
 * Shows NotificationCell in the Compose preview pane with a fixed "Chat" message, so the cell can
 * be checked without live data.
 */
package com.dormerix.app.ui.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.NotifMessageModel
import java.util.Date

@Preview(showBackground = true)
@Composable
fun NotificationCellSample3() {

    val locales = LocalizedStrings()
    // The message text holds only a "fr" entry, set through the indexing operator.
    locales["fr"] = "Compliments! Your contribution '' is now online"

    // The title is null, so this preview shows the cell without a title value.
    NotificationCell(
        message = NotifMessageModel(
            id = "fds",
            title = null,
            type = "Chat",
            date = Date(),
            text = locales
        ),
        onClick = {

        }
    )

}
