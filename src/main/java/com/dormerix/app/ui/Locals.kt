package com.dormerix.app.ui

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static locals default to null, so a reader outside a matching provider gets null rather than an
 * error; changing a provided value recomposes the whole subtree under it.
 */
internal val sizeRule20 = staticCompositionLocalOf<Any?> { null }

internal val sizeRule27 = staticCompositionLocalOf<Any?> { null }

internal val sizeRule28 = staticCompositionLocalOf<Any?> { null }

internal val sizeRule29 = staticCompositionLocalOf<Any?> { null }

internal val sizeRuleA0 = staticCompositionLocalOf<Any?> { null }

internal val sizeRuleA1 = staticCompositionLocalOf<Any?> { null }

internal val sizeRuleA2 = staticCompositionLocalOf<Any?> { null }



/**
 * These six are public, unlike the internal ones above; all share the same null default.
 */
val sizeRule21 = staticCompositionLocalOf<Any?> { null }

val sizeRule22 = staticCompositionLocalOf<Any?> { null }

val sizeRule23 = staticCompositionLocalOf<Any?> { null }

val sizeRule24 = staticCompositionLocalOf<Any?> { null }

val sizeRule25 = staticCompositionLocalOf<Any?> { null }

val sizeRule26 = staticCompositionLocalOf<Any?> { null }
