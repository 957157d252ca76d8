/*
 * Draw callbacks for DrawScope. MultiBranchFunction fills the whole area with a colour at an alpha
 * read on every draw. MultiBranchFunction3 fills it only while the state reports pressed or
 * focused.
 */
package com.dormerix.app.ui.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import state.HighlightState

class MultiBranchFunction(
    private val color: Color,
    private val alpha: () -> Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color, alpha = alpha())
    }
}

class MultiBranchFunction3(
    private val state: HighlightState,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (state.isPressed.value || state.isFocused.value) {
            drawScope.drawRect(color)
        }
    }
}
