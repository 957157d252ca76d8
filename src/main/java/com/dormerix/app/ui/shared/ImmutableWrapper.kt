package com.dormerix.app.ui.shared

import androidx.compose.runtime.Immutable

/**
 * Marks a value (a list or map of the text sizer's arguments) as immutable for Compose, so a call
 * with an equal value can be skipped.
 */
@Immutable
data class ImmutableWrapper<T>(val value: T)
