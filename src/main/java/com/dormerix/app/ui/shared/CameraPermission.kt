/*
 * Shows a screen asking for camera access and writes the result into the caller's permission
 * state. On first composition it sends the system request at once, and the button sends the same
 * request again. The result callback ignores the returned map and asks ContextCompat whether the
 * camera permission is granted, so permission.value follows the system's answer.
 */
package com.dormerix.app.ui.shared

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

@Composable
fun CameraPermission(modifier: Modifier = Modifier, permission: MutableState<Boolean>) {
    val ctx = LocalContext.current
    // remember keyed on the context keeps the callback stable while the context stays the same,
    // and that callback sets permission from a direct system check.
    val mapr =
        remember(ctx) {
            { _: Map<String, Boolean> ->
                permission.value = ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
    // The launcher is registered during composition and may only be launched afterwards, so the
    // first request is placed in LaunchedEffect.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), mapr
    )
    // The Unit key runs this once on entering composition, so recomposition does not send the
    // request again.
    LaunchedEffect(Unit) { launcher.launch(arrayOf(Manifest.permission.CAMERA)) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(0)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(PaddingValues(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("you need to authorize the app to access to the camera")
            Spacer(Modifier.height(32.dp))
            // The click handler is remembered per launcher and sends the same single-permission
            // array as the first request.
            val prcl = remember(launcher) { { launcher.launch(arrayOf(Manifest.permission.CAMERA)) } }
            Button(onClick = prcl) { Text("authorize") }
        }
    }
}

@Preview(device = "spec:width=896dp,height=1824dp")
@Composable
private fun CameraPermissionPreview() {
    MaterialTheme {
        // The state starts as false, so the preview shows the screen as if access has not been
        // granted.
        val permission = remember { mutableStateOf(false) }
        CameraPermission(Modifier.fillMaxSize(), permission)
    }
}
