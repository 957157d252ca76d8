/*
 * Undoes a VideoPlayer's setup in order: it detaches the lifecycle observer, stops playback,
 * clears the media items and removes the size listener before releasing the player.
 */
package com.dormerix.app.ui.shared

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: PlayerLifecycleObserver,
    private val player: ExoPlayer,
    private val listener: VideoSizeListener
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        player.stop()
        player.clearMediaItems()
        player.removeListener(listener)
        // Release comes last because the player cannot be used after it.
        player.release()
    }
}
