/*
 * Result of TutorialAnchor's DisposableEffect: on dispose it first clears the anchor's ready flag,
 * so later placements register nothing, then unregisters the key with the manager.
 */
package com.dormerix.app.ui.tuto

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.dormerix.app.manager.TutorialManager

class TutorialAnchorDisposable(
    val manager: TutorialManager,
    val anchorKey: String,
    val visibleState: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        visibleState.value = false
        manager.anchorDisposed(anchorKey)
    }
}
