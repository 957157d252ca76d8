/*
 * Loads questions, question statistics and pages of ideas from a remote service through blocking
 * execute calls, stores the results in the local database, and returns outcomes wrapped in Result.
 * The idea loaders each build a cold Flow that emits one Result when collected: on success every
 * idea DTO is saved under the question id and read back from the database, a non-success HTTP
 * response becomes a BaseException failure, and exceptions are turned into failures by catch.
 * Question loading emits a cached copy first and then may refresh it from the network. Idea
 * requests ask for limit + 1 items, and the list is passed on untrimmed.
 */
package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.getIdea
import com.dormerix.app.database.util.saveIdea
import com.dormerix.app.database.util.fetchQuestion
import com.dormerix.app.database.util.fetchQuestionOrNullFlow
import com.dormerix.app.database.util.getQuestion
import com.dormerix.app.database.util.upsertQuestionInTransaction
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.QuestionStatsModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.QuestionsService
import com.dormerix.app.repository.service.dto.IdeaDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import reporting.ErrorReporter

@KeepForKoin
class QuestionRepository(
    val service: QuestionsService,
    val database: DormerixDatabase,
    val contentLocalization: ContentLocalization,
) {
    private suspend fun ideaListToModel(question: QuestionModel, dto: List<IdeaDto>): List<IdeaModel> {
        // Each DTO is written and then read back by its id, so the models come from database state
        // in DTO order. A failure in either call ends the flow and reaches the caller's catch.
        return dto.map{database.saveIdea(it, questionId = question.id); database.getIdea(it.id)}
    }

    suspend fun loadCategory(question: QuestionModel, category: String, page: Int, limit: Int): Flow<Result<List<IdeaModel>>> = flow<Result<List<IdeaModel>>>{
        // The offset is page * limit and the count is limit + 1. For example, page 2 with limit 20
        // sends offset 40 and count 21. This is the same endpoint searchIdeas uses, with the
        // category passed as the query string.
        val resp = service.searchIdeas(question.id, category, page * limit, limit + 1).execute()
        when {
            resp.isSuccessful -> {
                // A missing body throws here, and the catch below emits it as a failure rather
                // than letting the flow crash.
                val dto = resp.body() ?: throw IllegalStateException()
                emit(Result.success(ideaListToModel(question, dto)))
            }
            else -> {
                emit(Result.failure(BaseException(resp.code())))
            }
        }
    }.catch { emit(Result.failure<List<IdeaModel>>(it)) }

    suspend fun loadFavorites(question: QuestionModel, page: Int, limit: Int): Flow<Result<List<IdeaModel>>> = flow {
        val resp = service.loadFavoritesIdeas(question.id, "true", page * limit, limit + 1).execute()
        when {
            resp.isSuccessful -> {
                val dto = resp.body() ?: throw IllegalStateException()
                emit(Result.success(ideaListToModel(question, dto)))
            }
            else -> {
                // Unlike the other loaders, this failure carries no response code.
                emit(Result.failure(BaseException()))
            }
        }
    }.catch { emit(Result.failure<List<IdeaModel>>(it)) }

    suspend fun loadMorePodium(question: QuestionModel, page: Int, limit: Int): Flow<Result<List<IdeaModel>>> = flow {
        val resp = service.loadPodiumIdeas(question.id, "popular", page * limit, limit + 1).execute()
        when {
            resp.isSuccessful -> {
                val dto = resp.body() ?: throw IllegalStateException()
                emit(Result.success(ideaListToModel(question, dto)))
            }
            else -> {
                emit(Result.failure(BaseException(resp.code())))
            }
        }
    }.catch {
        // Only this loader and searchIdeas report caught errors before emitting the failure.
        ErrorReporter.reportError()
        emit(Result.failure<List<IdeaModel>>(it)) }

    suspend fun loadQuestion(questionId: String, forceLoad: Boolean = true): Flow<Result<QuestionModel?>> = flow {
        // This flow can emit twice, first the cached question and then the refreshed one. A
        // collector may therefore see a success followed by a failure when the network call fails.
        val cachedQuestion = fetchQuestionOrNullFlow(database, questionId)
        if (cachedQuestion != null) {
            emit(Result.success(cachedQuestion))
        }
        
        // Skip network load if question exists in DB and forceLoad is false
        if (cachedQuestion != null && !forceLoad) {
            // With the default forceLoad of true, the network is always queried even when a cached
            // copy exists.
            return@flow
        }
        
        val resp = service.loadQuestion(questionId).execute()
        when {
            resp.isSuccessful -> {
                val dto = resp.body() ?: throw IllegalStateException("parsing question error")
                database.upsertQuestionInTransaction(dto)
                // The emitted model is re-read after the upsert, so it is whatever the database
                // now holds, and it may be null.
                val updatedQuestion = fetchQuestionOrNullFlow(database, questionId)
                emit(Result.success(updatedQuestion))
            }
            else -> emit(Result.failure(BaseException(resp.code())))
        }
    }.catch { emit(Result.failure<QuestionModel?>(it)) }

    /**
     * Returns a Result directly instead of a Flow, and any Exception thrown during the call
     * becomes a failure.
     */
    suspend fun loadQuestionStats(questionId: String): Result<QuestionStatsModel> {
        try {
            val resp = service.loadQuestionStats(questionId).execute()
            when {
                resp.isSuccessful -> {
                    val dto = resp.body()
                    // A null body or missing stats falls through to the IllegalStateException,
                    // which the catch below returns as a failure. The histo-based fields stay null
                    // when histo is absent.
                    dto?.stats?.let {
                        return Result.success(QuestionStatsModel().apply {
                            totalCount = it.ideas
                            answeredCount = it.unique_ideas
                            votedCount = it.votes
                            skippedCount = it.unique_votes
                            agreementRate = it.creativity
                            supportRate = it.coverage
                            opposedRate = it.engagement
                            countsByOption = it.histo?.votes
                            countsByUser = it.histo?.ideas
                            ratesByOption = it.histo?.unique_ideas
                            ratesByUser = it.histo?.unique_votes
                        })
                    } ?: throw IllegalStateException("parsing question error")
                }
                else -> return Result.failure(BaseException(resp.code()))
            }
        } catch (t: Exception) {
            return Result.failure(t)
        }
    }

    suspend fun loadRandom(question: QuestionModel, limit: Int): Flow<Result<List<IdeaModel>>> = flow {
        // Makes a single request with no offset, so paging does not apply here.
        val resp = service.loadRandomIdeas(question.id, "true", limit +1).execute()
        when {
            resp.isSuccessful -> {
                val dto = resp.body() ?: throw IllegalStateException()
                emit(Result.success(ideaListToModel(question, dto)))
            }
            else -> emit(Result.failure(BaseException(resp.code())))
        }
    }.catch { emit(Result.failure<List<IdeaModel>>(it)) }

    suspend fun loadRecent(question: QuestionModel, offset: Int, limit: Int): Flow<Result<List<IdeaModel>>> = flow {
        // Takes a raw offset rather than a page number, so callers compute the offset themselves.
        val resp = service.loadRecentIdeas(question.id, "false", offset, limit + 1).execute()
        when {
            resp.isSuccessful -> {
                val dto = resp.body() ?: throw IllegalStateException()
                emit(Result.success(ideaListToModel(question, dto)))
            }
            else -> emit(Result.failure(BaseException(resp.code())))
        }
    }.catch { emit(Result.failure<List<IdeaModel>>(it)) }

    suspend fun searchIdeas(question: QuestionModel, query: String, page: Int, limit: Int): Flow<Result<List<IdeaModel>>> = flow<Result<List<IdeaModel>>> {
        val resp = service.searchIdeas(question.id, query, page * limit, limit + 1).execute()
        when {
            resp.isSuccessful -> {
                val dto = resp.body() ?: throw IllegalStateException()
                emit(Result.success(ideaListToModel(question, dto)))
            }
            else -> emit(Result.failure(BaseException(resp.code())))
        }
    }.catch {
        ErrorReporter.reportError()
        emit(Result.failure(it))
    }

    suspend fun getIdeaQuestion(ideaId: String): Result<QuestionModel?> {
        try {
            // An unknown idea or one without a question_id yields success(null), not a failure.
            val idea = database.ideaDao().get(ideaId) ?: return Result.success(null)
            val questionId = idea.question_id ?: return Result.success(null)

            // Check if question exists in local database
            var question = fetchQuestionOrNullFlow(database, questionId)

            // A locally stored question is returned without touching the network.
            if (question != null) {
                return Result.success(question)
            }

            val resp = service.loadQuestion(questionId).execute()
            when {
                resp.isSuccessful -> {
                    val dto = resp.body() ?: throw IllegalStateException("parsing question error")
                    database.upsertQuestionInTransaction(dto)
                    // After the upsert the question is read back with getQuestion, not with the
                    // lookup used above.
                    question = getQuestion(database, questionId)
                    return Result.success(question)
                }
                else -> return Result.failure(BaseException(resp.code()))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Reads only the local database and never calls the service.
     */
    suspend fun getQuestionFlow(questionId: String) = fetchQuestionOrNullFlow(database, questionId)
}
