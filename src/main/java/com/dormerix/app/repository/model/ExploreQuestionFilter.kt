/*
 * Wraps a single QuestionModel so it can be held as a filter value.
 */
package com.dormerix.app.repository.model

import com.dormerix.app.model.QuestionModel

data class ExploreQuestionFilter(val question: QuestionModel)
