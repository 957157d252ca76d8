/*
 * Toggles a nullable Boolean flow that the caller assigns, and visible must be set before show or
 * hide is called.
 */
package com.dormerix.app.ui.dialog

import kotlinx.coroutines.flow.MutableStateFlow

class PopupState {
    lateinit var visible: MutableStateFlow<Boolean?>

    fun hide() {
        visible.value = false
    }

    fun show() {
        visible.value = true
    }
}
