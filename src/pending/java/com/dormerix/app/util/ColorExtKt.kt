package com.dormerix.app.util

import graphics.ColorConversion
import java.util.Locale

/**
 * Masking with 0xFFFFFF drops alpha, so 0x80FF0000 formats as "#FF0000".
 */
fun Long.formatColorHex(): String = String.format(Locale.getDefault(), "#%06X", ColorConversion.toArgb(this) and 0xFFFFFF)
