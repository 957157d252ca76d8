/*
 * Shows a recovery popup that walks the user through the recovery steps, displays the link's URL
 * and offers one button that copies that URL to the clipboard. Copying sets a remembered flag that
 * disables the button, and a coroutine from rememberCoroutineScope stores a persistent boolean
 * that marks the link as copied.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.RecoveryLink
import com.dormerix.app.ui.LocalLocalStorage
import com.dormerix.app.ui.dialog.AlertPopup
import com.dormerix.app.ui.shared.stringResource
import kotlinx.coroutines.launch

@Composable
fun RecoveryPoppup(link: RecoveryLink, onDismissed: () -> Unit) {
    val clipboardManager = LocalClipboardManager.current
    val storage = LocalLocalStorage.current
    val scope = rememberCoroutineScope()
    // Held with remember, so it survives recomposition but starts false again each time the popup
    // enters composition; only the stored boolean outlives the popup.
    val copiedState: MutableState<Boolean> = remember { mutableStateOf(false) }

    AlertPopup(title = stringResource(R.string.str_alert_recovery_title), onDismissed = onDismissed) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // AlertPopup has no message slot, so the message opens the content.
            Text(text = stringResource(R.string.str_recovery_page_message), textAlign = TextAlign.Center)
            Text(text = stringResource(R.string.str_recovery_page_email_step3), textAlign = TextAlign.Center)
            // The URL is shown only as bold text in the primary color, so the button below is the
            // way to copy it.
            Text(
                text = link.url,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            )
            Text(text = stringResource(R.string.str_recovery_page_copy), textAlign = TextAlign.Center)
            // The button stays disabled once the link has been copied
            Button(
                onClick = {
                    clipboardManager.setText(AnnotatedString(link.url))
                    copiedState.value = true
                    scope.launch {
                        // The copied state persists under this exact key, so any code that reads
                        // it back must use the same string.
                        storage.putBoolean("com.dormerix.app.storage_profile_recovery_link_copied", true)
                    }
                },
                enabled = !copiedState.value,
            ) {
                Text(text = stringResource(R.string.str_text_ok))
            }
        }
    }
}
