package com.dormerix.app.ui.shared

/**
 * Default values for circular progress indicators.
 */
object CircularProgressDefaults {
    /**
     * Stroke width for circular progress indicators.
     */
    val StrokeWidth = 2f
}
