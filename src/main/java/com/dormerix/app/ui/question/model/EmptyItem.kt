/*
 * Wraps a single Int text resource id as an immutable value.
 */
package com.dormerix.app.ui.question.model

data class EmptyItem(val textRes: Int)
