package com.dormerix.app.ui.shared

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.dormerix.app.R
import com.dormerix.app.ui.dialog.ConfirmPopup
import com.dormerix.app.ui.dialog.rememberPopupState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A request flag that ImportImageButton watches and clears after handling it.
 */
class ImportImageState {
    /**
     * A level flag, not an event: setting true while already true changes nothing, so it must go
     * back to false before another launch can fire.
     */
    val launchRequest = MutableStateFlow(false)

    fun launch() {
        launchRequest.value = true
    }

    /**
     * ImportImageButton also clears the flag itself once the picker starts.
     */
    fun reset() {
        launchRequest.value = false
    }
}

/**
 * A request flag that ImportVideoButton watches and clears after handling it.
 */
class ImportVideoState {
    /**
     * There is no reset here; ImportVideoButton clears the flag after launching.
     */
    val launchRequest = MutableStateFlow(false)

    fun launch() {
        launchRequest.value = true
    }
}

/**
 * One state per composition; it is recreated if the caller leaves composition.
 */
@Composable
fun rememberImportImageState() = remember { ImportImageState() }

@Composable
fun rememberImportVideoState() = remember { ImportVideoState() }

/**
 * Read permissions for pictures, asked only where the system photo picker is missing.
 */
@JvmField
val imagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
} else {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

@JvmField
val videoPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
} else {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

fun isPhotoPickerAvailable(context: Context): Boolean =
    ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)

/**
 * Picks a picture from the gallery when [state] is launched and hands its address to onImport.
 */
@Composable
fun ImportImageButton(state: ImportImageState, onImport: (Uri) -> Unit) {
    val requested by state.launchRequest.collectAsState()
    WithMediaPicker(requested, imagePermissions, ActivityResultContracts.PickVisualMedia.ImageOnly, "image/*", onImport) {
        state.launchRequest.value = false
    }
}

/**
 * Picks a video from the gallery when [state] is launched and hands its address to onImport.
 */
@Composable
fun ImportVideoButton(state: ImportVideoState, onImport: (Uri) -> Unit) {
    val requested by state.launchRequest.collectAsState()
    WithMediaPicker(requested, videoPermissions, ActivityResultContracts.PickVisualMedia.VideoOnly, "video/*", onImport) {
        state.launchRequest.value = false
    }
}

/**
 * Uses the system photo picker where there is one; elsewhere asks for the read permissions, then
 * opens a content chooser of the given mime type. A refused permission shows the rationale popup.
 */
@Composable
private fun WithMediaPicker(
    requested: Boolean,
    readPermissions: Array<String>,
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType,
    mimeType: String,
    onImport: (Uri) -> Unit,
    onLaunched: () -> Unit,
) {
    // Previews skip everything, so no launcher is registered there.
    if (LocalView.current.isInEditMode) {
        return
    }
    val context = LocalContext.current
    // A cancelled pick returns null and is ignored.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onImport(uri)
    }
    val getContent = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onImport(uri)
    }
    val denied = remember { mutableStateOf(false) }
    val requestPermissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        if (results.containsValue(false)) {
            denied.value = true
        } else {
            getContent.launch(mimeType)
        }
    }
    // Runs when requested turns true; onLaunched clears it, so the next launch changes the value
    // and fires again.
    LaunchedEffect(requested) {
        if (requested) {
            if (isPhotoPickerAvailable(context)) {
                pickMedia.launch(PickVisualMediaRequest(mediaType))
            } else if (readPermissions.all { ContextCompat.checkSelfPermission(context, it) == 0 }) {
                getContent.launch(mimeType)
            } else {
                requestPermissions.launch(readPermissions)
            }
            // Called as soon as a launcher starts, not when a result comes back.
            onLaunched()
        }
    }
    // Asks for the permissions again once the user comes back from the app settings.
    val settings = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The settings result carries nothing useful, so the permissions are asked for again
        // whatever happened there.
        requestPermissions.launch(readPermissions)
    }
    if (denied.value) {
        ConfirmPopup(
            state = rememberPopupState(true),
            title = context.getString(R.string.permission_rationale_title),
            onClickOk = {
                settings.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            },
            onDismissed = {},
            onClickCancel = { denied.value = false }
        ) {
            Text(context.getString(R.string.permission_rationale_text) + "\n\n" + context.getString(R.string.app_settings_allow_message), Modifier.padding(16.dp))
        }
    }
}
