/*
 * Shows NotificationCell in the Compose preview pane with a sample message that passes no type, so
 * the cell can be checked without live data.
 */
package com.dormerix.app.ui.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.NotifMessageModel
import java.util.Date

@Preview(showBackground = true)
@Composable
fun NotificationCellSample6() {

    val locales = LocalizedStrings()
    // The message text holds only a "fr" entry.
    locales["fr"] = "Compliments! Your contribution '' is now online"

    // With type left out, NotifMessageModel falls back to its default type value.
    NotificationCell(
        message = NotifMessageModel(
            id = "fds",
            title = null,
            date = Date(),
            text = locales
        ),
        onClick = {

        }
    )

}
