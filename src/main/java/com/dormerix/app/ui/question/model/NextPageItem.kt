/*
 * Pairs a page number with a text resource that defaults to question_show_more_ideas.
 */
package com.dormerix.app.ui.question.model

import androidx.annotation.StringRes
import com.dormerix.app.R

data class NextPageItem(
    val page: Int,
    @StringRes val textRes: Int = R.string.question_show_more_ideas
)
