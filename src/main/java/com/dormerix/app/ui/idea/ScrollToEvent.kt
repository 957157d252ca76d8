/*
 * Pairs a target position with the ScrollToAnimation to apply when scrolling there.
 */
package com.dormerix.app.ui.idea

data class ScrollToEvent(val position : Int, val animation: ScrollToAnimation)
