/*
 * Holds how many options each mask part has, the bounds for random picks.
 */
package com.dormerix.app.ui.onboarding.model

data class MaskCounts(
    val palettes: Int,
    val miscs: Int,
    val masks: Int,
    val cheeks: Int,
    val eyes: Int,
    val mouths: Int,
    val noses: Int
)
