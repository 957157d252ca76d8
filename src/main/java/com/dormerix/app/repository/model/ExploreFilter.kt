/*
 * Immutable filter state holding an optional question filter, a content filter defaulting to
 * IdeasAndVotes, and an initially empty question list.
 */
package com.dormerix.app.repository.model

import com.dormerix.app.model.QuestionModel

data class ExploreFilter(
  val questionFilter: ExploreQuestionFilter? = null,
  val contentFilter: ExploreContentFilter = ExploreContentFilter.IdeasAndVotes,
  val availableQuestions: List<QuestionModel> = emptyList()
)
