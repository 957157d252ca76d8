/*
 * Wraps one page number as an immutable value with data-class equality.
 */
package com.dormerix.app.ui.question.model

data class PrevPageItem(
    val page: Int
)
