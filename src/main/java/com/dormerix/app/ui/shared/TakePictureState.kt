/*
 * Requests a photo by setting a flag that WithTakePicture watches and resets.
 */
package com.dormerix.app.ui.shared

import kotlinx.coroutines.flow.MutableStateFlow

class TakePictureState {
    val requested = MutableStateFlow(false)

    fun takePicture() {
        requested.value = true
    }
}
