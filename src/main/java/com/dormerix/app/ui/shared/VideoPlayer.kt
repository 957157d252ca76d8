/*
 * Shows an inline video whose PlayerView has rounded corners and is sized by aspect ratio, plus a
 * full-screen dialog that shares the same ExoPlayer. VideoPlayer builds the player once. Whenever
 * the URI changes, it loads the stored ratio and the media. It also attaches a lifecycle observer
 * and a VideoSizeListener that updates and saves the ratio; PlayerDisposeEffect undoes all of
 * this. The isFullScreen state switches between the inline view and FullScreenVideoDialog, and the
 * dialog's own effect restores the system bar settings when it closes.
 */
package com.dormerix.app.ui.shared

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dormerix.app.ui.LocalLocalStorage
import com.dormerix.app.util.findActivity

/**
 * Hosts the given player in a black, full-size dialog. The caller owns the player, and this dialog
 * never releases it.
 */
@Composable
fun FullScreenVideoDialog(exoPlayer: ExoPlayer, onDismissRequest: () -> Unit) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val lightStatusBars = remember { mutableStateOf(false) }
    val lightNavigationBars = remember { mutableStateOf(false) }
    // Nothing in this function writes these states, so SystemBarsRestoreEffect applies whatever
    // they hold when the effect is disposed.
    val systemBarsBehavior = remember { mutableIntStateOf(0) }
    val statusBarColor = remember { mutableIntStateOf(0) }
    val navigationBarColor = remember { mutableIntStateOf(0) }
    val rootView = LocalView.current

    // Because the key is Unit, the restore runs once, when the dialog leaves composition, and not
    // on recompositions.
    DisposableEffect(Unit) {
        SystemBarsRestoreEffect(
            activity,
            rootView,
            lightStatusBars,
            lightNavigationBars,
            systemBarsBehavior,
            statusBarColor,
            navigationBarColor
        )
    }

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        // Black bars with light icons are set while the dialog shows; the effect above puts
        // the window back afterwards.
        StatusBarColor(
            color = Color.Black,
            darkIcons = false
        )

        Box(
            Modifier
                .fillMaxSize()
                .padding(0.dp)
                .background(Color.Black)
        ) {
            AndroidView(
                factory = { _ ->
                    PlayerView(context).apply {
                        player = exoPlayer
                        useController = true
                        // This view starts in full screen, so its toggling button's first tap
                        // reports false: the user asked to leave full screen and the dialog closes.
                        setFullscreenButtonState(true)
                        setFullscreenButtonClickListener { isFullScreen ->
                            if (!isFullScreen) onDismissRequest()
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun VideoPlayer(
    modifier: Modifier,
    videoUri: Uri,
    defaultRatio: Float = 16f / 9f  // Fallback if storage is empty
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val localStorage = LocalLocalStorage.current
    val scope = rememberCoroutineScope()
    val isFullScreen = remember { mutableStateOf(false) }
    val isTransitioning = remember { mutableStateOf(false) }
    // The player is built once per composition of VideoPlayer. Since playWhenReady is false,
    // prepare() loads the media without starting playback.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            playWhenReady = false
        }
    }
    // Local state for aspect ratio
    val aspectRatio = remember { mutableFloatStateOf(defaultRatio) }

    // Load initial ratio from storage and set up media (URL can change)
    LaunchedEffect(videoUri) {
        // This uses the same key format that VideoSizeListener uses when saving, so a ratio
        // measured earlier for this URI is found.
        val key = "video_ratio_$videoUri"
        val savedRatio = localStorage.getDoubleOrNull(key)?.toFloat()
        // A missing value falls back to defaultRatio, which also replaces any ratio loaded for a
        // previous URI.
        aspectRatio.floatValue = savedRatio ?: defaultRatio

        val mediaItem = MediaItem.fromUri(videoUri)
        // setMediaItem replaces whatever item the player held, so a URI change swaps the video
        // inside the same player.
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }

    // This block is keyed only on the player and the lifecycle owner, so a URI change does not
    // re-run it.
    DisposableEffect(exoPlayer, lifecycleOwner) {
        val lifecycleObserver = PlayerLifecycleObserver(exoPlayer, isTransitioning)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Listen for video size changes
        val listener = VideoSizeListener(videoUri, scope, aspectRatio, localStorage)

        exoPlayer.addListener(listener)

        // Returned so that Compose disposes the observer, the listener and the player when this
        // effect leaves composition or its keys change.
        PlayerDisposeEffect(
            lifecycleOwner = lifecycleOwner,
            lifecycleObserver = lifecycleObserver,
            player = exoPlayer,
            listener = listener
        )
    }

    // Main container - always takes full available space
    Box(modifier = modifier) {
        // Player container - hidden when fullscreen OR during transitions
        if (!isFullScreen.value && !isTransitioning.value) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16))
                    .aspectRatio(aspectRatio.floatValue)  // Reactive!
            ) {
                AndroidView(
                    factory = { _ ->
                        PlayerView(context).apply {
                            player = exoPlayer
                            useController = true
                            // Only a tap that asks to enter full screen is handled here; leaving
                            // full screen is handled by the dialog.
                            setFullscreenButtonClickListener { enterFullScreen ->
                                if (enterFullScreen) isFullScreen.value = true
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )

            }
        }

        // Full screen dialog (only when active)
        if (isFullScreen.value) {
            FullScreenVideoDialog(
                exoPlayer = exoPlayer,
                onDismissRequest = remember { { isFullScreen.value = false } }
            )
        }
    }
}
