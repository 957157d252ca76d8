/*
 * Declares an empty class with no fields or behaviour.
 */
package com.dormerix.app.ui.shared

class GlowingState
