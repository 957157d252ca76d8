package com.dormerix.app.ui.shared

import qb.m1_2

class IdleState {
    var stateFlow: m1_2<Unit>? = null
    var eventFlow: m1_2<Unit>? = null

    companion object {
        const val initialCount = 0
    }
}
