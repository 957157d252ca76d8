/*
 * Previews RecoveryPopup with a literal recovery link and a remembered no-op dismissRequest, so
 * dismissing changes nothing.
 */
package com.dormerix.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dormerix.app.model.RecoveryLink

internal val recoveryPopupPreviewContent: @Composable () -> Unit = {
    RecoveryPopup(
        recoveryLink = RecoveryLink(recoverLink = "recoveryLink"),
        dismissRequest = remember { {} }
    )
}
