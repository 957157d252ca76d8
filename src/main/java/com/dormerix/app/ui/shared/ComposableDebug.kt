/*
 * Declares a private modifier whose composed factory returns the receiver unchanged, with empty
 * debug inspector info.
 */
package com.dormerix.app.ui.shared

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

private val highlightRecomposeModifier = Modifier.composed(
    inspectorInfo = debugInspectorInfo { }
) {
    this
}
