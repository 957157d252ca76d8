/*
 * Acts as a one-argument function whose kind picks one of three Compose callbacks. Each branch
 * reads the current value of state and casts both the target and that value to the types it
 * expects, so a mismatched type throws ClassCastException.
 */
package com.dormerix.app.ui.stats

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

// kind 0 computes a horizontal offset, kind 1 fills the background, any other kind sets the alpha
class StatsCanvasLambda(
    private val kind: Int,
    private val state: State<Any?>
) : (Any?) -> Any {
    override fun invoke(target: Any?): Any {
        return when (this.kind) {
            // Rounds the Dp in state to whole pixels under the given density and offsets on x
            // only.
            0 -> with(target as Density) {
                IntOffset((state.value as Dp).roundToPx(), 0)
            }
            1 -> {
                val drawScope = target as DrawScope
                val color = state.value as Color
                if (color != Color.Unspecified) {
                    drawScope.drawRect(color)
                }
                Unit
            }
            else -> {
                (target as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                Unit
            }
        }
    }
}
