/*
 * Declares an internal generic class that has no members or behavior.
 */
package com.dormerix.app.ui.main

internal class DraggableAnchorsConfig<T : Any>
