package com.dormerix.app.ui.idea

/**
 * Request to scroll a list back to its first item.
 */
object ScrollToTop
