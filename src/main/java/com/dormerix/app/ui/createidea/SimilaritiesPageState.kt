/*
 * Holds a nullable idea position label and a nullable index range.
 */
package com.dormerix.app.ui.createidea

import kotlin.ranges.IntRange

data class SimilaritiesPageState(
    val currentIdeaPosition: String?,
    val ideaIndices: IntRange?
)
