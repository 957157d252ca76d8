package com.dormerix.app.extension

/**
 * Retourne la valeur du [Long] nullable, ou `0L` si null.
 */
fun Long?.longOrZero(): Long = this ?: 0L

/**
 * Retourne la valeur du [Int] nullable, ou `0` si null.
 */
fun Int?.intOrZero(): Int = this ?: 0

/**
 * Retourne la valeur du [Float] nullable, ou `0f` si null.
 */
fun Float?.floatOrZero(): Float = this ?: 0f
