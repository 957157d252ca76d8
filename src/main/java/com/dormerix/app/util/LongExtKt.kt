/*
 * Formats numbers for display in the default locale: floats get a fixed number of decimals, and
 * integers and longs get a short form with a k, K or M suffix.
 */
package com.dormerix.app.util

import java.util.Locale

/**
 * The # flag keeps the decimal separator even when zero digits are requested.
 */
fun Float.formatDecimal(numDigitsAfterDecimal: Int): String {
    return "%#.${numDigitsAfterDecimal}f".format(Locale.getDefault(), this)
}

/**
 * In an English locale, 999 stays "999", 1500 gives "1.5k", 25000 gives "25.0K" and 2500000 gives
 * "2.5M". Negative values stay unformatted.
 */
fun Int.formatCompactInt(): String {
    return if (this < 1000) {
        this.toString()
    }
    else if (this < 10000) {
        "%.1fk".format(Locale.getDefault(), (this / 1000.0))
    }
    else if (this < 1000000) {
        "%.1fK".format(Locale.getDefault(), (this / 1000.0))
    }
    else {
        "%.1fM".format(Locale.getDefault(), (this / 1000000.0))
    }
}

/**
 * Uses the same thresholds and suffixes as formatCompactInt, applied to Long values.
 */
fun Long.formatCompactLong(): String {
    return if (this < 1000) {
        this.toString()
    }
    else if (this < 10000) {
        "%.1fk".format(Locale.getDefault(), (this / 1000.0))
    }
    else if (this < 1000000) {
        "%.1fK".format(Locale.getDefault(), (this / 1000.0))
    }
    else {
        "%.1fM".format(Locale.getDefault(), (this / 1000000.0))
    }
}
