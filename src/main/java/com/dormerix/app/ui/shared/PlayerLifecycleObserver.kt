/*
 * Links an ExoPlayer to a lifecycle: clearing playWhenReady on pause keeps the player and its
 * position, so playback can resume later. This observer never sets isStopped back to false.
 */
package com.dormerix.app.ui.shared

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * Pauses the player when the lifecycle pauses and records when it stops.
 */
class PlayerLifecycleObserver(
    private val player: ExoPlayer,
    private val isStopped: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> isStopped.value = true
            Lifecycle.Event.ON_PAUSE -> player.playWhenReady = false
            else -> {}
        }
    }
}
