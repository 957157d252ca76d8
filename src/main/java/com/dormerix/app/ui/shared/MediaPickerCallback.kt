/*
 * Handles a permission-result map and then opens a picker, with kind 0 for videos and any other
 * kind for images. If the map shows a refusal, it sets the denied state for the UI to react to.
 * Otherwise it uses the visual media picker where isPhotoPickerAvailable says so, and falls back
 * to the content-type launcher elsewhere.
 */
package com.dormerix.app.ui.shared

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

class MediaPickerCallback(
    val context: Context,
    val videoLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    val imageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val deniedState: MutableState<Boolean>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val hasDenied = value as Map<*, *>
        when (kind) {
            0 -> {
                // A false value means at least one requested permission was refused. An empty map
                // counts as fully granted and goes on to a picker.
                if (hasDenied.containsValue(false)) {
                    deniedState.value = true
                } else if (isPhotoPickerAvailable(context)) {
                    videoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                } else {
                    // The fallback launcher takes a MIME type string rather than a
                    // PickVisualMediaRequest.
                    imageLauncher.launch("video/*")
                }
                return Unit
            }

            else -> {
                if (hasDenied.containsValue(false)) {
                    deniedState.value = true
                } else if (isPhotoPickerAvailable(context)) {
                    // Same flow as kind 0, but it restricts the picker to images.
                    videoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                } else {
                    imageLauncher.launch("image/*")
                }
                return Unit
            }
        }
    }
}
