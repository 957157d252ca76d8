/*
 * Returns the element at an index, or null when the index is out of range.
 */
package com.dormerix.app.util

fun <T> List<T>.getOrNull(index: Int): T? {
    return if (index in indices) this[index] else null
}
