/*
 * Shows a QR scanner that turns camera frames into deeplink callbacks, asking for camera
 * permission first. ScannerScreen checks the CAMERA permission once and shows either
 * CameraPermission or CameraScreen. CameraScreen builds a camera controller and a QR-only ML Kit
 * scanner, both remembered, and attaches them to a PreviewView through an MlKitAnalyzer. Each
 * analysis result goes to a BarcodeResultHandler. The handler shares the url state with the
 * screen, so a code that stays in view is reported only once.
 */
package com.dormerix.app.ui.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.camera.core.ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.dormerix.app.R
import com.dormerix.app.model.Deeplink
import com.dormerix.app.ui.shared.CameraPermission
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.ButtonHeight

@Composable
fun CameraScreen(
    enabled: Boolean = true,
    onClickCancel: () -> Unit,
    onClickJoinByCode: () -> Unit,
    onDeeplinkScanned: (Deeplink) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the URL of the last reported deeplink, so holding one code in front of the camera
    // fires onDeeplinkScanned once rather than on every frame. It starts null and lasts as long as
    // this composition does.
    val url = remember { mutableStateOf<String?>(null) }
    // Remembered so that recomposition keeps the same controller, which is bound once in the view
    // factory.
    val controller = remember { LifecycleCameraController(context) }
    val scanner = remember {
        // Restricting the scanner to QR codes means no other barcode format reaches the handler.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        BarcodeScanning.getClient(options)
    }
    val density = LocalDensity.current
    // Keeps the bottom bar clear of the system bars
    val paddingLastButton = with(density) {
        WindowInsets.systemBars.getBottom(density).toDp()
    }
    StatusBarColor(color = MaterialTheme.colorScheme.background, true)
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            DormerixBottomBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = paddingLastButton),
                onClick = onClickCancel,
            )
        }
    ) { it ->
        Box(
            modifier = Modifier.padding(it).fillMaxSize()
        ) {
            // The factory runs only when the view is created. The enabled and onDeeplinkScanned
            // values captured by the handler here are therefore those of that first composition,
            // since no update block replaces them.
            AndroidView(
                factory = { ctx ->
                    PreviewView(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        setBackgroundColor(Color.Transparent.toArgb())
                        // FILL_CENTER crops the preview so that it fills the box without
                        // letterboxing.
                        scaleType = PreviewView.ScaleType.FILL_CENTER
                        this.controller = controller
                        // The controller is assigned to the view on the line above this call, and
                        // COORDINATE_SYSTEM_VIEW_REFERENCED maps results into that view's
                        // coordinates. Both the analyzer and its result callback run on the main
                        // executor, so the handler writes the url state on the main thread.
                        controller.setImageAnalysisAnalyzer(
                            ContextCompat.getMainExecutor(ctx),
                            MlKitAnalyzer(
                                listOf(scanner),
                                COORDINATE_SYSTEM_VIEW_REFERENCED,
                                ContextCompat.getMainExecutor(ctx),
                                BarcodeResultHandler(scanner, ctx, enabled, url, onDeeplinkScanned)
                            )
                        )
                        // The camera now follows the owner's lifecycle, running while it is
                        // started and stopping when it stops.
                        controller.bindToLifecycle(lifecycleOwner)
                    }
                }
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This button sits over the top of the preview. It uses disabled-style colors but
                // stays clickable, because onClick is set and enabled is left at its default.
                Button(
                    onClick = onClickJoinByCode,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .height(ButtonHeight),
                    colors = DormerixButtonsDefaults.disabledButtonColors(),
                ) {
                    Text(context.getString(R.string.camera_button))
                }
            }
        }
    }
}

@Composable
fun ScannerScreen(
    onClickCancel: () -> Unit,
    onClickJoinByCode: () -> Unit,
    onDeeplinkScanned: (Deeplink) -> Unit
) {
    val context = LocalContext.current
    // The permission is read once, when this first composes. After that only CameraPermission,
    // which receives this same state, can switch the screen to the camera.
    val permissionState = remember { mutableStateOf( ContextCompat.checkSelfPermission( context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) }
    trackScreen("Scanner")
    if (!permissionState.value) {
        CameraPermission(permission = permissionState)
    } else {
        // Here enabled is always true, so the handler lets the parser accept connect deeplinks.
        CameraScreen(
            enabled = true,
            onClickCancel = onClickCancel,
            onClickJoinByCode = onClickJoinByCode,
            onDeeplinkScanned = onDeeplinkScanned
        )
    }
}
