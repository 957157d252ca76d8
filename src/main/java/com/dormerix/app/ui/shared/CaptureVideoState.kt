package com.dormerix.app.ui.shared

import kotlinx.coroutines.flow.MutableStateFlow

class CaptureVideoState {
    /**
     * Current state of the capture session, or null if none is set.
     */
    var state: MutableStateFlow<Boolean>? = null
}
