/*
 * A player listener that turns each reported video size into a width/height ratio. It pushes the
 * ratio into the shared aspect-ratio state and saves it on the IO dispatcher under a key built
 * from the URI.
 */
package com.dormerix.app.ui.shared

import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.dormerix.app.repository.LocalStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VideoSizeListener(
    private val videoUri: Uri,
    private val scope: CoroutineScope,
    private val aspectRatioState: MutableFloatState,
    private val storage: LocalStorage
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val width = videoSize.width
        val height = videoSize.height
        // A zero height, as in an unknown size, is skipped to avoid dividing by zero; for example,
        // 1280x720 gives about 1.778.
        if (height != 0) {
            val newRatio = width.toFloat() / height.toFloat()
            aspectRatioState.floatValue = newRatio
            // Store ratio keyed by URL
            val key = "video_ratio_$videoUri"
            scope.launch(Dispatchers.IO) {
                // The state is read inside the coroutine, so a newer size change may be the value
                // that ends up stored.
                storage.putDouble(key, aspectRatioState.floatValue.toDouble())
            }
        }
    }
}
