/*
 * Result handler used for camera capture and for HTML layout. Kinds 0 and 1 receive a
 * permission-result map. On a refusal they set the camera state. Otherwise they create an mp4 or
 * jpg capture file, turn it into a FileProvider content URI, store that URI in the given state and
 * launch capture with it. The other kind launches a coroutine that lays out HTML for a width it
 * receives. Each of the two constructors fills the same untyped fields, and invoke casts them back
 * by kind.
 */
package com.dormerix.app.ui.shared

import android.content.Context
import android.net.Uri
import com.dormerix.app.manager.FileManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CaptureResultHandler : (Any?) -> Any? {
    /**
     * Fields are untyped because their meaning changes with kind: for kind 2, manager holds the
     * Density, context the scope, cameraState the HTML, launcher the renderer and uriState the
     * bloc.
     */
    val kind: Int
    val manager: Any?
    val context: Any?
    val cameraState: Any?
    val launcher: Any?
    val uriState: Any?

    constructor(manager: FileManager, context: Context, cameraState: MutableState<Boolean>, launcher: ManagedActivityResultLauncher<Uri, Boolean>, uriState: MutableState<Uri?>, kind: Int) : super() {
        this.kind = kind
        this.manager = manager
        this.context = context
        this.cameraState = cameraState
        this.launcher = launcher
        this.uriState = uriState
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val fileManager = manager as FileManager
                val context = context as Context
                val permissionState = cameraState as MutableState<Boolean>
                val hasDenied = value as Map<*, *>
                val launcher = launcher as ManagedActivityResultLauncher<Uri, Boolean>
                val videoUriState = uriState as MutableState<Uri?>
                // A false value means at least one permission was refused, and in that case no
                // file is created.
                if (hasDenied.containsValue(false)) {
                    permissionState.value = true
                } else {
                    val captureFile = fileManager.createCaptureFile("mp4")
                    // getUriForFile throws IllegalArgumentException if the file lies outside the
                    // paths configured for this authority.
                    val captureUri: Uri? = FileProvider.getUriForFile(context, fileManager.authority, captureFile)
                    if (captureUri != null) {
                        // The URI is stored before the launch, so it is already in the state when
                        // the capture result arrives.
                        videoUriState.value = captureUri
                        launcher.launch(captureUri)
                    }
                }
                return Unit
            }

            1 -> {
                val fileManager = manager as FileManager
                val context = context as Context
                val permissionState = cameraState as MutableState<Boolean>
                val hasDenied = value as Map<*, *>
                val launcher = launcher as ManagedActivityResultLauncher<Uri, Boolean>
                val imageUriState = uriState as MutableState<Uri?>
                if (hasDenied.containsValue(false)) {
                    permissionState.value = true
                } else {
                    // Same flow as kind 0, but it creates a jpg file for a still image.
                    val captureFile = fileManager.createCaptureFile("jpg")
                    val captureUri: Uri? = FileProvider.getUriForFile(context, fileManager.authority, captureFile)
                    if (captureUri != null) {
                        imageUriState.value = captureUri
                        launcher.launch(captureUri)
                    }
                }
                return Unit
            }

            else -> {
                val constraints = manager as Density
                val scope = context as CoroutineScope
                val html = cameraState as String
                val htmlBloc = uriState as HtmlBloc
                val renderer = launcher as HTMLRenderer
                // The width may be null, and it is passed on without a check.
                val width = value as Int?
                scope.launch(
                    block = `AdjustableWebviewKt$AdjustableWebViewContainer$4$1$1$1`(width, constraints, html, htmlBloc, renderer, null),
                )
                // Returns as soon as the coroutine is launched and does not wait for it to finish.
                return Unit
            }
        }
    }

    /**
     * Fixes the kind at 2 and stores the HTML layout inputs in the fields that the camera kinds
     * use for other values.
     */
    constructor(constraints: Density, scope: CoroutineScope, html: String, htmlBloc: HtmlBloc, renderer: HTMLRenderer) : super() {
        manager = constraints
        kind = 2
        context = scope
        cameraState = html
        launcher = renderer
        uriState = htmlBloc
    }
}
