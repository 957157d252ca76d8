/*
 * Moves each colour channel toward white as 1 − (1 − c)(1 − fraction), clamped to 0..1, keeping
 * alpha unchanged.
 */
package com.dormerix.app.extension

import androidx.compose.ui.graphics.Color

fun Color.lighten(fraction: Float): Color {
    val f = 1f - this.red // valeur vers blanc
    val a = 1f - fraction
    // For example, red 0.4 with fraction 0.5 gives 1 − 0.6·0.5 = 0.7.
    return copy(
        red = (1f - f * a).coerceIn(0f, 1f),
        green = (1f - (1f - this.green) * a).coerceIn(0f, 1f),
        blue = (1f - (1f - this.blue) * a).coerceIn(0f, 1f)
    )
}
