/*
 * Shows an image full screen inside a dialog on a black background, with pinch-to-zoom and
 * panning, and closes on a tap or back press. ImageViewer keeps a visibility flag and wraps the
 * caller's callback so that dismissing also hides the dialog. ImageViewerContent keeps scale and
 * offset as state, updates them from transform gestures and applies them through graphicsLayer. An
 * effect asks the tutorial manager about the image-viewer tutorial and, when it is not dismissed,
 * adds a themed text overlay.
 */
package com.dormerix.app.ui.imageviewer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dormerix.app.model.ImageViewerItem
import com.dormerix.app.model.Tutorial
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DarkColorScheme
import coil.compose.AsyncImage

@Composable
fun ImageViewer(
    item: ImageViewerItem,
    onDismiss: () -> Unit
) {
    // Remembered across recompositions; once set to false, nothing here sets it back to true, so
    // the dialog stays closed while this composable remains in the composition.
    var show = remember { mutableStateOf(true) }
    if (show.value) {
        // onDismissRequest does nothing, so the dialog closes only through safeOnDismiss, which
        // the tap and back handlers call.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            trackScreen("ImageViewer")
            // Runs the caller's callback first and then hides the dialog, so one call both
            // notifies the caller and removes the dialog.
            val safeOnDismiss = {
                onDismiss()
                show.value = false
            }
            ImageViewerContent(item, safeOnDismiss)
        }
    }
}

@Composable
fun ImageViewerContent(item: ImageViewerItem, onDismiss: () -> Unit) {
    val tutorialManager = LocalTutorial.current

    // Zoom factors multiply: pinches of 2 and then 1.5 give a scale of 3. Neither scale nor offset
    // is clamped.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    var isEffectFired = remember { mutableStateOf(false) }

    BackHandler {
        onDismiss()
    }

    // Keyed on item, so it runs again when a different item is passed and rereads the tutorial
    // state.
    LaunchedEffect(item) {
        isEffectFired.value = tutorialManager.isNotDismissed(Tutorial.imageViewerTutorial)
    }

    // Pinch-to-zoom and pan
    val state = rememberTransformableState { zoomChange, offsetChange, rotationChange ->
        scale *= zoomChange
        offset += offsetChange
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) {
                // A tap on this box calls the wrapped dismiss.
                detectTapGestures(
                    onTap = {
                        onDismiss()
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        MaterialTheme(
            colorScheme = DarkColorScheme
        ) {
            AsyncImage(
                model = item.url,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        translationX = offset.x,
                        translationY = offset.y
                    )
                    .transformable(state = state),
            )
            // Stays false until the effect has run and found the tutorial not dismissed.
            if (isEffectFired.value) {
                ProvideTextStyle(
                    MaterialTheme.typography.bodyMedium.copy(color = DarkColorScheme.onSurface)
                ) {
                    Text("")
                }
            }
        }
    }
}
