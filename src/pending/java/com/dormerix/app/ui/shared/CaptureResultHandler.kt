package com.dormerix.app.ui.shared

import android.content.Context
import android.net.Uri
import com.dormerix.app.manager.FileManager
import e.i_2
import g4.e_2
import j1.b1_2

/**
 * Kind 0 captures video, 1 captures an image, anything else starts HTML measuring once a width is
 * known.
 */
class CaptureResultHandler : (Any?) -> Any? {
    val kind: Int
    val manager: Any?
    val context: Any?
    val cameraState: Any?
    val launcher: Any?
    val uriState: Any?

    constructor(manager: FileManager, context: Context, cameraState: b1_2, launcher: i_2, uriState: b1_2, kind: Int) : super() {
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
                val permissionState = cameraState as b1_2
                val hasDenied = value as Map<*, *>
                val launcher = launcher as i_2
                val videoUriState = uriState as b1_2
                // A false in the result map means at least one permission was refused, so the
                // denied state is shown instead of starting capture.
                if (hasDenied.containsValue(false)) {
                    permissionState.value = true
                } else {
                    // The file extension picks the capture format; it must match what the launcher
                    // records.
                    val captureFile = fileManager.createCaptureFile("mp4")
                    val captureUri: Uri? = e_2.d(context, fileManager.authority, captureFile)
                    // When no URI can be made for the file, nothing is launched and the state
                    // stays unchanged.
                    if (captureUri != null) {
                        // The URI is stored before launching so the result callback can read it
                        // back.
                        videoUriState.value = captureUri
                        launcher.a(captureUri)
                    }
                }
                return Unit
            }

            1 -> {
                val fileManager = manager as FileManager
                val context = context as Context
                val permissionState = cameraState as b1_2
                val hasDenied = value as Map<*, *>
                val launcher = launcher as i_2
                val imageUriState = uriState as b1_2
                if (hasDenied.containsValue(false)) {
                    permissionState.value = true
                } else {
                    val captureFile = fileManager.createCaptureFile("jpg")
                    val captureUri: Uri? = e_2.d(context, fileManager.authority, captureFile)
                    if (captureUri != null) {
                        imageUriState.value = captureUri
                        launcher.a(captureUri)
                    }
                }
                return Unit
            }

            else -> {
                val constraints = manager as s3.c_2
                val scope = context as nb.z_2
                val html = cameraState as String
                val htmlBloc = uriState as HtmlBloc
                val renderer = launcher as HTMLRenderer
                // The width may be null and is passed on unchanged.
                val width = value as Int?
                nb.c0_2.y(
                    scope,
                    null,
                    null,
                    `AdjustableWebviewKt$AdjustableWebViewContainer$4$1$1$1`(width, constraints, html, htmlBloc, renderer, null),
                    3,
                )
                return Unit
            }
        }
    }

    /**
     * This constructor always sets kind 2, the HTML branch.
     */
    constructor(constraints: s3.c_2, scope: nb.z_2, html: String, htmlBloc: HtmlBloc, renderer: HTMLRenderer) : super() {
        manager = constraints
        kind = 2
        context = scope
        cameraState = html
        launcher = renderer
        uriState = htmlBloc
    }
}
