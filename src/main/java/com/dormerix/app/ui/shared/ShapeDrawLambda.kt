package com.dormerix.app.ui.shared

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.sqrt

/**
 * [animSize] holds two packed floats: for kind 0 the reveal origin as fractions of the
 * drawing size, otherwise the packed value of the fill color.
 */
class ShapeDrawLambda(
    private val animSize: Long,
    private val animProgress: State<Float>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val cache = arg as CacheDrawScope
                val path = Path()
                val size = cache.size
                // The high 32 bits hold the origin's x fraction and the low 32 bits its y
                // fraction, both as float bits. For example, 0.5f and 0.5f put the centre in the
                // middle.
                val originX = Float.fromBits((animSize shr 32).toInt())
                val originY = Float.fromBits((animSize and 0xFFFFFFFFL).toInt())
                val center = Offset(size.width * originX, size.height * originY)

                // Distance to the farthest corner, so the full circle covers the whole area.
                val farX = size.width * (if (originX > 0.5f) originX else 1f - originX)
                val farY = size.height * (if (originY > 0.5f) originY else 1f - originY)
                val radius = sqrt(farY * farY + farX * farX)

                // A progress of 0 gives an empty circle and 1 gives a circle that covers the area;
                // progress values outside that range are not clamped here.
                path.addOval(Rect(center, animProgress.value * radius), Path.Direction.CounterClockwise)
                return cache.onDrawWithContent {
                    clipPath(path) {
                        this@onDrawWithContent.drawContent()
                    }
                }
            }
            else -> {
                val scope = arg as DrawScope
                // Here the long is read as a packed Color, and alpha is clamped so overshooting
                // animations stay in the valid 0..1 range.
                scope.drawRect(Color(animSize.toULong()), alpha = animProgress.value.coerceIn(0f, 1f))
                return Unit
            }
        }
    }
}
