/*
 * Formats a packed Compose color as an uppercase #RRGGBB string, dropping alpha.
 */
package com.dormerix.app.util

import java.util.Locale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun Long.formatColorHex(): String = String.format(Locale.getDefault(), "#%06X", Color(this.toULong()).toArgb() and 0xFFFFFF)
