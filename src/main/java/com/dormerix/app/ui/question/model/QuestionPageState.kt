/*
 * Groups a category with a nullable current page, page count and idea index range.
 */
package com.dormerix.app.ui.question.model

import kotlin.ranges.IntRange

data class QuestionPageState(
    val category: ListCategory,
    val currentPage: Int?,
    val pageCount: Int?,
    val ideaIndices: IntRange?
)
