/*
 * Serves ideas, their comments and their voters to callers, with the local database in front of
 * the network service. Loading methods fetch data from IdeaService, write it into the database
 * inside a transaction, then read it back, so every model returned is built from stored rows. The
 * comment and voter flows only read the database and change when the load methods store new rows.
 * Most failures come back as a Result instead of being thrown, and the paging loaders report
 * whether a full page arrived.
 */
package com.dormerix.app.repository

import android.content.Context
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.VoterEntity
import com.dormerix.app.database.util.fetchCommentListFlow
import com.dormerix.app.database.util.fetchIdeaOrNullFlow
import com.dormerix.app.database.util.getIdea
import com.dormerix.app.database.util.getVotersFlow
import com.dormerix.app.database.util.insertUserIfAbsent
import com.dormerix.app.database.util.requireCurrentEntityId
import com.dormerix.app.database.util.saveIdea
import com.dormerix.app.database.util.toCommentModel
import com.dormerix.app.database.util.upsertComment
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.IdeaService
import com.dormerix.app.repository.service.QuestionsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import reporting.ErrorReporterHolder

/**
 * appContext is used only to build the error message for an empty comment response. Both services
 * are used only for network loads.
 */
@KeepForKoin
class IdeaRepositoryImpl(
    private val appContext: Context,
    private val database: DormerixDatabase,
    private val service: IdeaService,
    private val questionsService: QuestionsService,
) : IdeaRepository {

    /**
     * Checks the cache first and uses the network only on a miss. Any exception after the cache
     * lookup becomes Result.failure, and the method never returns success(null).
     */
    private suspend fun getOrLoadIdea(
        ideaId: String,
    ): Result<IdeaModel?> {
        return try {
            // A failing cache lookup is reported and the idea is loaded from the server instead
            val cached = try {
                // first() takes a single snapshot of the stored idea and then stops collecting.
                database.fetchIdeaOrNullFlow(ideaId).first()
            } catch (ex: Exception) {
                ErrorReporterHolder.reportError()
                null
            }
            if (cached != null) {
                return Result.success(cached)
            }

            val response = service.load(ideaId)
            if (!response.isSuccessful) {
                return Result.failure(BaseException())
            }
            val ideaDto =
                response.body()?.apply {
                    // The question is fetched only when the idea names a question id, the response
                    // carries no question, and no question with that id is stored locally.
                    // execute() is the synchronous Retrofit call, so it runs on the calling
                    // thread.
                    if (question_id.isNullOrEmpty().not() && question == null) {
                        val questionEntity =
                            database.questionDao().get(question_id!!)
                        if (questionEntity == null) {
                            try {
                                question =
                                    questionsService.loadQuestion(question_id!!).execute().body()
                            } catch (ex: Exception) {
                                // the idea is kept without its question
                            }
                        }
                    }
                }
                    ?: return Result.failure(BaseException())

            // All writes made by saveIdea commit together inside one transaction.
            database.runInTransaction {
                database.saveIdea(dto = ideaDto)
            }

            // The idea is read back from the database, so it is built the same way as a cached
            // idea. A missing row after the save counts as a failure.
            val idea =
                database.getIdea(ideaDto.id) ?: return Result.failure(BaseException())
            Result.success(idea)
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    override suspend fun clearComments(ideaId: String) {
        database.commentDao().deleteByIdeaId(ideaId = ideaId)
    }

    override suspend fun clearVotersFlow(ideaId: String) {
        database.voterDao().deleteVoters(ideaId = ideaId)
    }

    /**
     * Posts the comment with ideaId as both id and ideaId, a fixed "Comment" type and empty
     * properties. The saved comment is then read back from the database.
     */
    override suspend fun createComment(
        ideaId: String,
        text: String,
        user: UserModel,
    ): Result<CommentModel> {
        return try {
            val authorId = user.id
            val response =
                service.createComment(
                    id = ideaId,
                    userId = authorId,
                    ideaId = ideaId,
                    type = "Comment",
                    value = text,
                    properties = "",
                )
            if (response.isSuccessful.not()) {
                // The HTTP status code goes into the exception so callers can tell failure kinds
                // apart.
                return Result.failure(BaseException(response.code()))
            }
            val commentDto =
                response.body()
                    ?: return Result.failure<CommentModel>(BaseException(appContext.getString(R.string.unexpected_error))).apply {
                        ErrorReporterHolder.reportNonFatal()
                    }

            database.runInTransaction {
                database.upsertComment(
                    commentDto = commentDto,
                    ideaId = ideaId,
                )
            }

            // The lookup uses the server-assigned id. If toCommentModel yields null, error()
            // throws IllegalStateException, which the catch below turns into a failure.
            val commentEntity =
                database.commentDao().get(commentDto.id)
            val entity =
                database.toCommentModel(
                    commentEntity = commentEntity,
                )
            Result.success(entity ?: error("no entry with this id"))
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    override fun getCommentsFlow(ideaId: String): Flow<List<CommentModel>> {
        return database.commentDao().observeByIdeaId(ideaId).fetchCommentListFlow(database)
    }

    /**
     * Looks up the ids one after another through getOrLoadIdea and silently drops any id that
     * fails. For ids [a, b, c] with b failing, the result is success([a, c]) in input order.
     * Repeated ids give repeated entries.
     */
    override suspend fun getOrLoadIdeas(
        ids: List<String>,
    ): Result<List<IdeaModel>> {
        return try {
            val list =
                ids.mapNotNull { ideaId ->
                    getOrLoadIdea(ideaId).getOrNull()
                }
            Result.success(list)
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    override fun getVotersFlow(ideaId: String): Flow<List<UserModel>> {
        return database.getVotersFlow(ideaId)
    }

    /**
     * Unlike getOrLoadIdea, this always goes to the network. The flow is cold, runs again on each
     * collection and emits exactly one Result. An empty body gives success(null), not a failure.
     */
    override suspend fun load(ideaId: String): Flow<Result<IdeaModel?>> {
        return flow {
            val response = service.load(ideaId)
            if (!response.isSuccessful) {
                emit(Result.failure(BaseException()))
                return@flow
            }
            val ideaDto =
                response.body()?.apply {
                    if (question_id.isNullOrEmpty().not() && question == null) {
                        val questionEntity =
                            database.questionDao().get(question_id!!)
                        if (questionEntity == null) {
                            try {
                                question =
                                    questionsService.loadQuestion(question_id!!).execute().body()
                            } catch (ex: Exception) {
                                // the idea is kept without its question
                            }
                        }
                    }
                }
                    ?: run {
                        emit(Result.success(null))
                        return@flow
                    }

            database.runInTransaction {
                database.saveIdea(dto = ideaDto)
            }

            // A null from getIdea here is emitted as success(null).
            val idea = database.getIdea(ideaDto.id)
            emit(Result.success(idea))
        }.catch {
            ErrorReporterHolder.reportFailure()
            emit(Result.failure(it))
        }
    }

    /**
     * Stores one page of comments in a single transaction. A null body throws BaseException inside
     * the transaction, and the catch below turns it into a failure.
     */
    override suspend fun loadComments(
        ideaId: String,
        offset: Int,
        limit: Int,
    ): Result<Boolean> {
        return try {
            val response =
                service.loadIdeaComments(ideaId, offset, limit)

            if (response.isSuccessful.not()) {
                return Result.failure(BaseException(response.code()))
            }

            database.runInTransaction {
                response.body()
                    ?.forEach { item ->
                        database.upsertComment(
                            commentDto = item,
                            ideaId = ideaId,
                        )
                    }
                    ?: throw BaseException()
            }

            // A page is treated as possibly followed by more only when it is exactly full. With
            // limit 20, 20 items give true and 13 give false.
            val moreEntriesAvailable = response.body()?.size.intOrZero() == limit

            Result.success(moreEntriesAvailable)
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    /**
     * Saves each voter's user first if absent, then the voter row, all tagged with the current
     * entity id in one transaction.
     */
    override suspend fun loadVoters(
        ideaId: String,
        offset: Int,
        limit: Int,
    ): Result<Boolean> {
        return try {
            val response = service.loadIdeaVoters(ideaId, offset, limit)
            if (!response.isSuccessful) {
                return Result.failure(BaseException(response.code()))
            }

            val votersDto = response.body() ?: return Result.failure(BaseException())
            database.runInTransaction {
                val userId = database.requireCurrentEntityId()
                votersDto.voters.forEachIndexed { index, voterDto ->
                    database.insertUserIfAbsent(
                        dto = voterDto,
                        entityId = userId,
                    )

                    database.voterDao().upsertVoter(
                        voter =
                            VoterEntity(
                                idea_id = ideaId,
                                user_id = voterDto.id,
                                entity_id = userId,
                                orderIndex = offset + index,
                            ),
                    )
                }
            }

            // The same full-page test as for comments applies. With limit 20, an empty list gives
            // false.
            val moreEntriesAvailable = votersDto.voters.size == limit
            Result.success(moreEntriesAvailable)
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }
}
