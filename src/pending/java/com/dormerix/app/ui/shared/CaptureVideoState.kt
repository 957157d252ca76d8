package com.dormerix.app.ui.shared

import qb.m1_2

class CaptureVideoState {
    /**
     * Current state of the capture session, or null if none is set.
     */
    var state: m1_2? = null
}
