package com.dormerix.app.ui.shared

import kotlinx.coroutines.flow.MutableStateFlow

class CaptureVideoState {
    /**
     * A capture request: WithCaptureVideo starts the camera when it turns true and clears it.
     */
    val state = MutableStateFlow(false)
}
