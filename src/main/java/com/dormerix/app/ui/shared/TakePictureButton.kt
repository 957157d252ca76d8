/*
 * Connects a camera capture to Compose. A caller sets a request flag, and that launches a runtime
 * request for the camera permission. If every listed permission is granted, a new capture file is
 * turned into a content URI through FileProvider and passed to the system camera, and that URI
 * goes to onMediaImported when the capture succeeds. A denial opens a popup that links to the
 * app's system settings page, and coming back from that page asks for the permissions again. The
 * video and picture versions differ only in the camera contract, the file extension and the state
 * field they watch.
 */
package com.dormerix.app.ui.shared

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.CaptureVideo
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.dormerix.app.R
import com.dormerix.app.ui.LocalFileManager
import com.dormerix.app.ui.dialog.ConfirmPopup
import com.dormerix.app.ui.dialog.rememberPopupState

@Composable
fun WithCaptureVideo(
    state: CaptureVideoState,
    onMediaImported: (Uri?) -> Unit
) {
    // In a design-time preview this returns before any launcher is registered, so none of the
    // camera flow runs there.
    if (LocalView.current.isInEditMode) {
        return
    }
    val context = LocalContext.current
    val fileManager = LocalFileManager.current
    // rememberSaveable keeps the target URI if the activity is recreated while the camera app is
    // open, because the result callback reads it afterwards.
    val uri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val importMedia = rememberLauncherForActivityResult(CaptureVideo()) { success ->
        if (success) {
            // A failed or cancelled recording calls nothing, so the caller only receives finished
            // captures.
            onMediaImported(uri.value)
        }
    }
    // Null means nothing has been denied yet, true shows the popup below, and false means the user
    // cancelled the popup.
    val badPermission = remember { mutableStateOf<Boolean?>(null) }
    val takePicture = rememberLauncherForActivityResult(RequestMultiplePermissions()) { results ->
        if (permissions.all { results[it] == true }) {
            val target = FileProvider.getUriForFile(context, fileManager.getAuthority(), fileManager.createCaptureFile("mp4"))
            // The URI is stored before the launch so that the capture callback can report where
            // the camera wrote its output.
            uri.value = target
            importMedia.launch(target)
        } else {
            badPermission.value = true
        }
    }
    // Asks for the permissions again once the user comes back from the app settings.
    val permission = rememberLauncherForActivityResult(StartActivityForResult()) {
        // The settings screen's result is ignored, and only the new permission request decides
        // whether capture goes ahead.
        takePicture.launch(permissions)
    }
    val requested by state.state.collectAsState()
    // The effect is keyed on the flag, so it runs when the flag turns true and then resets it,
    // which makes the next request a new change that launches again.
    LaunchedEffect(requested) {
        if (requested) {
            takePicture.launch(permissions)
            state.state.value = false
        }
    }
    // The popup stays until Cancel sets this to false, and each new denial sets it back to true.
    if (badPermission.value == true) {
        ConfirmPopup(
            state = rememberPopupState(true),
            title = context.getString(R.string.permission_rationale_title),
            onClickOk = {
                permission.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            },
            onDismissed = {},
            onClickCancel = { badPermission.value = false }
        ) {
            Text(context.getString(R.string.permission_rationale_text) + "\n\n" + context.getString(R.string.app_settings_allow_message), Modifier.padding(16.dp))
        }
    }
}

/**
 * Follows the same flow as WithCaptureVideo but uses the TakePicture contract, a jpg capture file
 * and state.requested as the trigger.
 */
@Composable
fun WithTakePicture(
    state: TakePictureState,
    onMediaImported: (Uri?) -> Unit
) {
    if (LocalView.current.isInEditMode) {
        return
    }
    val context = LocalContext.current
    val fileManager = LocalFileManager.current
    val uri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val importMedia = rememberLauncherForActivityResult(TakePicture()) { success ->
        if (success) {
            onMediaImported(uri.value)
        }
    }
    val badPermission = remember { mutableStateOf<Boolean?>(null) }
    val takePicture = rememberLauncherForActivityResult(RequestMultiplePermissions()) { results ->
        if (permissions.all { results[it] == true }) {
            // The capture file gets a jpg extension, while the video flow uses mp4.
            val target = FileProvider.getUriForFile(context, fileManager.getAuthority(), fileManager.createCaptureFile("jpg"))
            uri.value = target
            importMedia.launch(target)
        } else {
            badPermission.value = true
        }
    }
    // Asks for the permissions again once the user comes back from the app settings.
    val permission = rememberLauncherForActivityResult(StartActivityForResult()) {
        takePicture.launch(permissions)
    }
    val requested by state.requested.collectAsState()
    LaunchedEffect(requested) {
        if (requested) {
            takePicture.launch(permissions)
            // The flag is reset right after the launch so that a later takePicture call changes it
            // again and restarts the effect.
            state.requested.value = false
        }
    }
    // Both of the popup's buttons work as in the video version: OK opens the app settings page and
    // Cancel hides the popup.
    if (badPermission.value == true) {
        ConfirmPopup(
            state = rememberPopupState(true),
            title = context.getString(R.string.permission_rationale_title),
            onClickOk = {
                permission.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            },
            onDismissed = {},
            onClickCancel = { badPermission.value = false }
        ) {
            Text(context.getString(R.string.permission_rationale_text) + "\n\n" + context.getString(R.string.app_settings_allow_message), Modifier.padding(16.dp))
        }
    }
}

/**
 * Both composables share this list, and their grant checks require every entry to be granted.
 */
val permissions = arrayOf(android.Manifest.permission.CAMERA)

/**
 * remember keeps one state object per composition position, so takePicture calls on it reach the
 * WithTakePicture that watches it.
 */
@Composable
fun rememberTakePictureState() = remember { TakePictureState() }

/**
 * The same object must be passed to WithCaptureVideo so that its request flag is observed.
 */
@Composable
fun rememberCaptureVideoState() = remember { CaptureVideoState() }
