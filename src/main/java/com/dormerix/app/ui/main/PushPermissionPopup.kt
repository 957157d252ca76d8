/*
 * Shows a notification-permission prompt that depends on the current permission state.
 * PushPermissionPopup reads that state from the activity. For DENIED it shows a popup that opens
 * the app's system settings. For NEVER_ASKED it shows a popup that requests POST_NOTIFICATIONS on
 * API 33 and up, and otherwise opens settings. Any other state goes straight to onDismissed. Both
 * popups call onAccept after returning from settings or after a grant; the caller then re-reads
 * the state, so the when runs again on the new value.
 */
package com.dormerix.app.ui.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.dialog.ConfirmPopup
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.util.PermissionState
import com.dormerix.app.util.getNotificationPermissionState
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications

/**
 * Confirm popup for a permission that was already refused: OK opens the settings screen,
 * dismissing calls onDecline and the cancel button calls onLater.
 */
@Composable
public fun PushPermissionDeniedPopup(
    state: PopupState,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onLater: () -> Unit,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs on every return from settings, whatever the result code, so the caller has to
        // re-read the permission rather than rely on this result.
        onAccept()
    }

    ConfirmPopup(
        state,
        title = context.getString(R.string.push_setting_title),
        okText = context.getString(R.string.common_move),
        onClickOk = {
            // The permission can no longer be requested here, so open the app's system settings
            val uri = Uri.fromParts("package", context.packageName, null)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            launcher.launch(intent)
        },
        onDismissed = { onDecline() },
        onClickCancel = { onLater() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(PaddingValues(32.dp)),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                Icons.Filled.Notifications, null,
                Modifier.size(75.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.47f))
            )
            Text(
                text = context.getString(R.string.push_setting_help),
                textAlign = TextAlign.Center
            )
        }
    }
}


@Composable
fun PushPermissionPopup(
    onClickCancel: () -> Unit,
    onDismissed: (PermissionState) -> Unit
) {
    // With no hosting activity, nothing is shown and no callback runs.
    val activity = LocalActivity.current ?: return
    // Kept in state so that a re-read after settings or a permission request recomposes into a
    // different branch; it changes only through changeState.
    val permissionState = remember { mutableStateOf(activity.getNotificationPermissionState()) }
    val changeState = {
        permissionState.value =
            activity.getNotificationPermissionState()
    }

    // Starts visible; one state serves both branches, and every exit path calls hide on it before
    // calling back.
    val state = rememberPopupState(true)

    // Example: in the never-asked popup the user grants the request, changeState reads a state
    // other than DENIED or NEVER_ASKED, and the else branch reports it.
    when (permissionState.value) {
        PermissionState.DENIED -> {
            // The popup's dismiss leads to the caller's onClickCancel, and its cancel button leads
            // to onDismissed with the current state.
            PushPermissionDeniedPopup(
                state = state,
                onAccept = { changeState() },
                onDecline = {
                    state.hide()
                    onClickCancel()
                },
                onLater = {
                    state.hide()
                    onDismissed(permissionState.value)
                }
            )
        }

        PermissionState.NEVER_ASKED -> {
            PushPermissionUnknownPopup(
                state = state,
                onAccept = { changeState() },
                onDecline = {
                    state.hide()
                    onClickCancel()
                },
                onLater = {
                    state.hide()
                    onDismissed(permissionState.value)
                }
            )
        }

        else -> {
            // SideEffect runs after each successful composition of this branch, so onDismissed can
            // be called again on later recompositions.
            SideEffect {
                onDismissed(permissionState.value)
            }
        }
    }
}

/**
 * Confirm popup for a permission never asked: OK either asks the system directly or opens
 * settings, with the same dismiss and cancel mapping as the denied popup.
 */
@Composable
public fun PushPermissionUnknownPopup(
    state: PopupState,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onLater: () -> Unit,
) {
    val context = LocalContext.current
    val settingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onAccept()
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // Only a grant calls onAccept; a refusal leaves the popup as it is.
        if (it) onAccept()
    }

    ConfirmPopup(
        state,
        title = context.getString(R.string.push_setting_title),
        okText = context.getString(R.string.push_setting_body_ask),
        onClickOk = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33; below that,
                // notifications are switched on in the app's settings page instead.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                val uri = Uri.fromParts("package", context.packageName, null)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                settingsLauncher.launch(intent)
            }
        },
        onDismissed = { onDecline() },
        onClickCancel = { onLater() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(PaddingValues(32.dp)),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                Icons.Filled.Notifications, null,
                Modifier.size(72.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.47f))
            )
            Text(
                text = context.getString(R.string.push_setting_ask_help),
                textAlign = TextAlign.Center
            )
        }
    }
}
