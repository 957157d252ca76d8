/*
 * Fetches explore ideas and questions from ExploreService, stores them in DormerixDatabase and
 * returns models read back from it. Inside safeCall, thrown exceptions become reported failures,
 * while unsuccessful responses become unreported BaseException failures carrying the HTTP status
 * code.
 */
package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.getIdea
import com.dormerix.app.database.util.getQuestion
import com.dormerix.app.database.util.saveIdea
import com.dormerix.app.database.util.upsertQuestion
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.repository.service.ExploreService
import com.dormerix.app.repository.service.dto.IdeaDto
import reporting.ErrorReporter

class ExploreRepositoryImpl(
    private val service: ExploreService,
    private val database: DormerixDatabase,
) : ExploreRepository {

    override suspend fun loadExploreIdeas(
        userId: String,
        storyId: String,
        filter: ExploreFilter,
        page: Int,
        limit: Int,
    ) = safeCall {
        // Offset is page times limit and one extra item is requested, e.g. page 2 with limit 20
        // sends offset "40" and limit "21"; nothing here trims the result back to limit.
        val params = hashMapOf<String, String>(
            "offset" to (page * limit).toString(),
            "limit" to (limit + 1).toString()
        )

        // A selected question wins: only question_id is sent then, and story_id is sent only when
        // no question is set.
        if (filter.questionFilter?.question != null) {
            params["question_id"] = filter.questionFilter.question.id
        } else {
            params["story_id"] = storyId
        }

        // Content filter order: explore ideas, user's ideas, user's votes
        val response = when (filter.contentFilter.ordinal) {
            // Dispatch uses the content filter's ordinal, so reordering its entries changes the
            // endpoint; any ordinal above 2 throws, which safeCall returns as a failure.
            0 -> service.loadExploreIdeas(userId, params)
            1 -> service.loadUserIdeas(userId, params)
            2 -> service.loadUserVotes(userId, params)
            else -> throw NoWhenBranchMatchedException()
        }.execute()

        if (response.isSuccessful)
            Result.success(ideaListToModel(response.body() ?: error("Empty body")))
        else
            Result.failure(BaseException(response.code()))
    }

    override suspend fun loadExploreQuestions(userId: String, storyId: String) = safeCall {
        val response = service.loadExploreQuestions(storyId, userId).execute()
        if (!response.isSuccessful) return@safeCall Result.failure(BaseException(response.code()))

        val questions = response.body() ?: error("Empty body")

        // All upserts share one transaction, then each question is read back from the database by
        // id, keeping response order.
        database.runInTransaction {
            questions.forEach { questionDto ->
                database.upsertQuestion(questionDto, storyId)
            }
        }

        Result.success(questions.map {
            getQuestion(database, it.id)
        })
    }

    private suspend fun ideaListToModel(list: List<IdeaDto>) = list.map {
        database.saveIdea(it)
        val idea = database.getIdea(it.id)
        // Their vote comes from the DTO; a missing or non-numeric vote gives null.
        idea.copy(
            theirVote = it.their_vote?.toIntOrNull()
        )
    }

    // Unexpected errors are reported and wrapped; unsuccessful responses are returned as failures directly
    private inline fun <T> safeCall(block: () -> Result<T>): Result<T> =
        try {
            // Being inline, safeCall runs the block inside the calling suspend function, so the
            // block may call suspend functions.
            block()
        } catch (e: Exception) {
            reportFailure(e)
        }

    private fun reportFailure(e: Exception): Result<Nothing> {
        ErrorReporter.report()
        return Result.failure(e)
    }
}
