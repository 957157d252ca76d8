/*
 * Shows a muted, tappable card in place of blocked content, and tapping it hands the same content
 * value back to the caller's unblock callback, so the caller decides how to reveal it.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.theme.archivoFamily

/**
 * The type parameter lets any item type pass through to onClickUnblock unchanged.
 */
@Composable
fun <T> ContentBlocked(
    modifier: Modifier = Modifier,
    content: T,
    onClickUnblock: (T) -> Unit
) {
    // Padding comes before clickable in the chain, so the outer 8dp margin takes no taps and only
    // the card surface inside it responds.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                // The content value captured in this composition is passed back as it is.
                onClickUnblock(content)
            },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // This stringResource is the same-package helper that reads the text through
                // LocalContext.getString, because the Compose resource function is not imported
                // here.
                Text(
                    text = stringResource(R.string.this_content_is_blocked),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.67f),
                        fontStyle = FontStyle.Italic,
                        fontFamily = archivoFamily,
                    )
                )
            }
        }
    }
}
