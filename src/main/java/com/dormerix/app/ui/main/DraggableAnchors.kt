/*
 * Declares an internal generic interface whose only member is a positional threshold value.
 */
package com.dormerix.app.ui.main

internal interface DraggableAnchors<T : Any>  {

    val positionalThreshold: Float
}
