/*
 * Declares loading of explore content for a user in a story: a paged, filtered idea list and the
 * story's questions, both returned as Result.
 */
package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.repository.model.ExploreFilter

@KeepForKoin
interface ExploreRepository {
    suspend fun loadExploreIdeas(
        userId: String,
        storyId: String,
        filter: ExploreFilter,
        page: Int,
        limit: Int
    ): Result<List<IdeaModel>>

    suspend fun loadExploreQuestions(userId: String, storyId: String): Result<List<QuestionModel>>
}
