/*
 * Holds one chosen option index for each mask part, from palette to nose.
 */
package com.dormerix.app.ui.onboarding.model

data class MaskConfiguration(
    val palette: Int,
    val misc: Int,
    val mask: Int,
    val cheeks: Int,
    val eyes: Int,
    val mouth: Int,
    val nose: Int
)
