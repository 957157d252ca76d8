/*
 * Keeps a story being authored in step with a remote service and mirrors each server answer into
 * the local database. Most operations send one request, wait for its response, turn a failed
 * status or a missing body into a BaseException, store the returned story in a database
 * transaction and read the model back from the database. Compound steps reuse one another: adding
 * a question paragraph refreshes the story, marks the old last paragraph as end of page, creates
 * the paragraph and then its question. Media is never sent directly; a copied file becomes a
 * pending upload row and background upload work is enqueued. Apart from the story flow, each
 * public method returns exceptions as a failed Result.
 */
package com.dormerix.app.repository

import android.app.Application
import android.content.Context
import android.net.Uri
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import com.dormerix.app.database.util.fetchStoryOrNullFlow
import com.dormerix.app.database.util.fetchStoryParagraphById
import com.dormerix.app.database.util.getCurrentEntityModel
import com.dormerix.app.database.util.getQuestion
import com.dormerix.app.database.util.getStory
import com.dormerix.app.database.util.getStoryOrNull
import com.dormerix.app.database.util.saveStoryDto
import com.dormerix.app.database.util.saveStoryInTransaction
import com.dormerix.app.database.util.upsertQuestionInTransaction
import com.dormerix.app.manager.FileManager
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration
import com.dormerix.app.repository.service.CreateStoryService
import com.dormerix.app.uploader.enqueueUploadWork
import com.dormerix.app.util.addQuestionDuration
import com.dormerix.app.util.formatUtcTimestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.util.Date
import java.util.UUID
import reporting.ErrorReporterHolder

/**
 * Works over three collaborators: the remote story service, a file manager that copies picked
 * media into app storage, and the app database holding stories, paragraphs, questions and pending
 * uploads.
 */
class CreateStoryRepositoryImpl(
    appContext: Application,
    private val service: CreateStoryService,
    private val fileManager: FileManager,
    private val database: DormerixDatabase,
) : CreateStoryRepository {
    /**
     * The Application is kept as a Context for localized error messages and for enqueuing upload
     * work. In createStory and updateStoryCover a parameter named context shadows this field.
     */
    private val context: Context = appContext

    /**
     * Inside this method, context is the story's optional context text, not the Android context;
     * null is sent as an empty string and the visibility flag is sent as the string "true" or
     * "false".
     */
    override suspend fun createStory(
        title: String,
        purpose: String,
        context: String?,
        isPublic: Boolean,
    ): Result<StoryModel> {
        return try {
            val call = service.createStory(
                title = title,
                purpose = purpose,
                context = context.orEmpty(),
                status = "draft",
                isPublic = if (isPublic) "true" else "false",
            )
            val response = call.execute()
            if (!response.isSuccessful) {
                throw BaseException(response.code())
            }
            val responseBody = response.body() ?: throw BaseException()
            // The first response is stored before its status is checked, so the local copy exists
            // even if the follow-up request below fails.
            database.saveStoryInTransaction(responseBody)
            // If the server created the story with any status other than "draft", a second request
            // sets it to draft, and that call's Result is returned in place of the first story.
            if (responseBody.status != "draft") {
                return updateStoryStatus(responseBody.id, "draft")
            }
            // Reading back from the database gives callers the stored shape rather than the raw
            // response body.
            Result.success(database.getStory(responseBody.id))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Asks the server for an intro suggestion and returns it as a pair of plain text and HTML; a
     * missing field becomes an empty string, and nothing is written locally.
     */
    override suspend fun suggestIntro(storyId: String): Result<Pair<String, String>> = try {
        val call = service.suggestIntro(storyId)
        val response = call.execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val responseBody = response.body() ?: throw BaseException()

        Result.success(responseBody.suggestion.orEmpty() to responseBody.suggestion_html.orEmpty())
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun suggestQuestions(
        storyId: String,
        mode: String,
    ): Result<List<QuestionDraft>> = try {
        val call = service.suggestQuestions(storyId, mode)
        val response = call.execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val responseBody = response.body() ?: throw BaseException()

        // Each suggested text becomes an unsaved draft whose id is the text's hashCode, so two
        // identical texts get the same id. An empty suggestion list gives an empty success.
        Result.success(
            responseBody.suggestions.map {
                QuestionDraft(
                    id = it.hashCode().toString(),
                    text = it,
                )
            }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Sets the story status on the server, stores the answer and reads it back. A successful
     * response with no body still fails, carrying the success code in the exception.
     */
    override suspend fun updateStoryStatus(
        storyId: String,
        status: String,
    ): Result<StoryModel> = try {
        val call = service.updateStoryStatus(storyId, status)
        val response = call.execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw BaseException(response.code())
        }
        database.saveStoryInTransaction(body)
        Result.success(database.getStory(storyId))
    } catch (e: Exception) {
        // Every failure here, whether an HTTP error or an exception from the database, is sent to
        // the error reporter before being returned.
        ErrorReporterHolder.reporter.logException()
        Result.failure(e)
    }

    /**
     * Sends the cover fields. Here context is the nullable parameter and is passed through
     * unchanged, unlike createStory, which replaces null with an empty string.
     */
    override suspend fun updateStoryCover(
        storyId: String,
        title: String,
        purpose: String,
        context: String?,
    ): Result<StoryModel> = try {
        val call = service.updateStory(
            storyId = storyId,
            title = title,
            purpose = purpose,
            context = context,
        )
        val response = call.execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw BaseException(response.code())
        }
        database.saveStoryInTransaction(body)
        Result.success(database.getStory(storyId))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Forwards every value of the database flow for this id; null stands for no stored story with
     * that id.
     */
    override suspend fun getStoryFlow(storyId: String): Flow<StoryModel?> = flow {
        emitAll(database.fetchStoryOrNullFlow(storyId))
    }

    override suspend fun updateQuestionEndAt(
        questionId: String,
        storyId: String?,
        newEndAt: Date?,
    ): Result<QuestionModel> = try {
        // The question must already be stored locally, because its stored begin date is sent again
        // unchanged alongside the end date.
        val question = getQuestion(database, questionId)
        // Without a new date the question's current end date is sent again
        val formattedEndAt = if (newEndAt == null) question.endAt else newEndAt.formatUtcTimestamp()

        val call = service.updateQuestionDates(
            questionId = questionId,
            beginAt = question.beginAt,
            endAt = formattedEndAt,
        )
        val response = call.execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val body = response.body() ?: throw BaseException()
        // The server returns the updated question, which is upserted and then read back so the
        // result matches the database.
        database.upsertQuestionInTransaction(dto = body)

        Result.success(getQuestion(database, questionId))
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun updateParagraph(
        storyId: String,
        paragraphId: String,
        text: String,
        htmlText: String,
    ): Result<StoryParagraphModel> = try {
        // Sends both the plain and the HTML text, with the end-of-page flag as the string "true".
        // The answer is a whole story, which is stored before the paragraph is read back by id.
        val call = service.updateParagraphTextSync(
            storyId = storyId,
            paragraphId = paragraphId,
            text = text,
            htmlText = htmlText,
            endOnPage = true.toString(),
        )
        val response = call.execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw BaseException(response.code())
        }
        database.saveStoryInTransaction(body)
        Result.success(fetchStoryParagraphById(database, paragraphId))
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun loadStory(
        storyId: String,
        refresh: Boolean,
    ): Result<StoryModel> = try {
        // Cache first: a stored story is returned without any request unless refresh is true. For
        // example, loadStory(id, false) on a stored id makes no network call, while loadStory(id,
        // true) always fetches and stores.
        val story = database.getStoryOrNull(storyId)
        if (story != null && !refresh) {
            Result.success(story)
        } else {
            val call = service.loadStorySync(storyId)
            val response = call.execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                database.saveStoryInTransaction(body)
                Result.success(database.getStory(storyId))
            } else {
                // A failed response uses the localized generic message rather than the HTTP code.
                // It is reported once here as an error and once more as an exception by the catch
                // below.
                val exc = BaseException(context.getString(R.string.error_occurred))
                ErrorReporterHolder.reporter.logError()
                throw exc
            }
        }
    } catch (e: Exception) {
        ErrorReporterHolder.reporter.logException()
        Result.failure(e)
    }

    override suspend fun createParagraph(
        storyId: String,
        text: String?,
        title: String?,
    ): Result<StoryParagraphModel> = try {
        // A fresh server copy ensures the paragraph checked next is the server's current last one,
        // not a stale local one.
        val story = refreshStory(storyId)
        // Before appending, the current last paragraph is flagged as end of page; a story with no
        // paragraphs skips this step.
        story.paragraphs.lastOrNull()?.also {
            syncParagraphEndOfPage(storyId, it)
        }

        val call = service.createParagraphTextSync(
            storyId = storyId,
            text = text.orEmpty(),
            htmlText = title.orEmpty(),
            endOfPage = true.toString(),
        )
        val response = call.execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw BaseException(response.code())
        }
        database.saveStoryInTransaction(body)
        // The new paragraph is taken as the last one of the re-read story, so this relies on the
        // stored order placing it last; an empty list makes last() throw, which becomes a failed
        // Result.
        Result.success(database.getStory(storyId).paragraphs.last())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Creates an empty paragraph, then attaches an "idea" question to it that is open from now
     * until now plus the chosen duration.
     */
    override suspend fun createParagraphQuestion(
        storyId: String,
        question: QuestionDraft,
        duration: QuestionDuration,
    ): Result<StoryParagraphModel> = try {
        val paragraphResult = createParagraph(storyId, null, null)
        // Rethrows the paragraph failure so the outer catch returns it; the generic message only
        // covers a failure with no exception.
        if (paragraphResult.isFailure) {
            throw paragraphResult.exceptionOrNull() ?: BaseException(context.getString(R.string.error_occurred))
        }
        val paragraph = paragraphResult.getOrThrow()
        try {
            // One Date feeds both bounds, so the window is exactly the chosen duration from the
            // same instant.
            val date = Date()
            val call = service.createParagraphQuestionSync(
                storyId = storyId,
                paragraphId = paragraph.id,
                questionText = question.text,
                questionType = "idea",
                questionBeginAt = date.formatUtcTimestamp(),
                questionEndAt = date.addQuestionDuration(duration).formatUtcTimestamp(),
            )
            val response = call.execute()
            if (!response.isSuccessful) {
                throw BaseException(response.code())
            }
            val body = response.body() ?: throw BaseException()
            database.saveStoryInTransaction(body)
            Result.success(fetchStoryParagraphById(database, paragraph.id))
        } catch (e: Exception) {
            // If the question step fails, the fresh empty paragraph is deleted so no paragraph
            // without a question remains; the deletion's own Result is ignored and the original
            // error is rethrown.
            deleteParagraph(storyId, paragraph.id)
            throw e
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun deleteParagraph(
        storyId: String,
        paragraphId: String,
    ): Result<StoryModel> = try {
        // An id with no local paragraph fails before any server request.
        val paragraph = database.storyParagraphDao().getById(paragraphId) ?: throw BaseException()
        // A linked question, with a non-empty id, is unlinked and the paragraph saved before the
        // question row is deleted, so the paragraph never points at a removed question.
        paragraph.question_id?.takeIf { it.isNotEmpty() }?.also { questionId ->
            paragraph.question_id = null
            database.storyParagraphDao().insert(paragraph)
            database.questionDao().delete(questionId)
        }
        // Local rows are removed before the request; the story the server then returns replaces
        // the local copy.
        database.storyParagraphDao().delete(paragraphId)
        val call = service.deleteStoryParagraphSync(storyId, paragraphId)
        val response = call.execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val body = response.body() ?: throw BaseException()
        database.saveStoryInTransaction(body)
        Result.success(database.getStory(storyId))
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun createQuestionParagraphs(
        storyId: String,
        selectedQuestions: List<QuestionDraft>,
        duration: QuestionDuration,
    ): Result<List<StoryParagraphModel>> =
        try {
            // Questions are processed one after another in list order. The first failure ends the
            // loop and becomes the overall failure, while paragraphs created before it stay. An
            // empty list gives an empty success.
            Result.success(
                selectedQuestions.map { question ->
                    createParagraphQuestion(storyId, question, duration).getOrElse {
                        throw it
                    }
                }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun moveUpParagraph(
        storyId: String,
        paragraphId: String,
    ): Result<StoryModel> = try {
        val story = refreshStory(storyId)
        // The index comes from a fresh server copy, so positions match the server's current order.
        val paragraphIndex = story.paragraphs.indexOfFirst { it.id == paragraphId }
        // Rejects -1 (paragraph not found) and 0 (already first). For example, with paragraphs a,
        // b, c, moving c finds index 2 and sends position "1".
        if (paragraphIndex <= 0) {
            throw BaseException()
        }

        val call = service.reorderParagraphSync(
            storyId = storyId,
            paragraphId = paragraphId,
            position = (paragraphIndex - 1).toString(),
        )
        val response = call.execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val body = response.body() ?: throw BaseException()
        database.saveStoryInTransaction(body)
        Result.success(database.getStory(storyId))
    } catch (e: Exception) {
        Result.failure(e)
    }


    override suspend fun moveDownParagraph(
        storyId: String,
        paragraphId: String,
    ): Result<StoryModel> = try {
        val story = refreshStory(storyId)
        val paragraphIndex = story.paragraphs.indexOfFirst { it.id == paragraphId }
        // The last paragraph cannot move further down. For example, with a, b, c, moving a finds
        // index 0 and sends position "1".
        if (paragraphIndex >= story.paragraphs.size - 1) {
            throw BaseException()
        }

        val call = service.reorderParagraphSync(
            storyId = storyId,
            paragraphId = paragraphId,
            position = (paragraphIndex + 1).toString(),
        )
        val response = call.execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val body = response.body() ?: throw BaseException()
        database.saveStoryInTransaction(body)
        Result.success(database.getStory(storyId))
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun terminateQuestion(
        questionId: String,
        storyId: String?,
    ): Result<QuestionModel> =
        try {
            // Ends the question now by sending the current UTC time as its new end date; the begin
            // date is not sent.
            val formattedEndAt = Date().formatUtcTimestamp()

            val call = service.extendQuestion(
                questionId = questionId,
                endAt = formattedEndAt,
            )
            val response = call.execute()
            if (!response.isSuccessful) {
                throw BaseException(response.code())
            }
            val body = response.body() ?: throw BaseException()
            database.upsertQuestionInTransaction(dto = body)

            Result.success(getQuestion(database, questionId))
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Sets the story's closed status and stores the answer. A failed response is reported twice:
     * as an error here and as an exception in the catch.
     */
    override suspend fun updateCloseStatus(
        storyId: String,
        status: String,
    ): Result<StoryModel> = try {
        val call = service.updateStoryClosed(storyId, status)
        val response = call.execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            val exc = BaseException(context.getString(R.string.error_occurred))
            ErrorReporterHolder.reporter.logError()
            throw exc
        }
        database.saveStoryInTransaction(body)
        Result.success(database.getStory(storyId))
    } catch (e: Exception) {
        ErrorReporterHolder.reporter.logException()
        Result.failure(e)
    }

    override suspend fun uploadCover(
        storyId: String,
        uri: Uri,
    ): Result<StoryModel> {
        return try {
            // A current entity must be stored locally, since the upload row is recorded under its
            // id.
            val currentEntity = database.getCurrentEntityModel()
                ?: throw BaseException(context.getString(R.string.error_occurred))

            // A null from the copy means the source could not be copied, and the failure uses the
            // "not supported" message.
            val storageName =
                fileManager.copyFromSource(uri) ?: throw BaseException(context.getString(R.string.error_not_supported))

            // The row id is built from the story id, so every cover upload for one story uses the
            // same id, while paragraph media get a random UUID per upload. Both timestamps are set
            // to now.
            database.pendingUploadDao().insert(
                PendingUploadEntity(
                    id = storyId + "-cover",
                    createdAt = Date().formatUtcTimestamp(),
                    status = PendingUploadStatus.Waiting,
                    type = PendingUploadType.StoryCover,
                    entityId = currentEntity.id,
                    storyId = storyId,
                    srcUri = storageName.toString(),
                    uploadAt = Date().formatUtcTimestamp()
                )
            )
            // Work is enqueued only after the row is inserted, so the worker can find it.
            context.enqueueUploadWork()
            // The returned story comes from a new server fetch; if that fetch fails the call
            // fails, although the upload row and work already exist.
            Result.success(refreshStory(storyId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Attaches a header image to the given paragraph or, when paragraphId is null, to a new empty
     * paragraph created for it.
     */
    override suspend fun createOrUpdateParagraphHeader(
        storyId: String,
        paragraphId: String?,
        uri: Uri,
    ): Result<StoryParagraphModel> {
        return try {
            val currentEntity = database.getCurrentEntityModel()
                ?: throw BaseException(context.getString(R.string.error_occurred))

            // The file is copied before any paragraph is created, so unsupported input fails
            // without creating anything on the server.
            val storageName =
                fileManager.copyFromSource(uri) ?: throw BaseException(context.getString(R.string.error_not_supported))

            // The value named story holds the paragraph, either fetched by id or newly created.
            val story = getOrCreateParagraphOrThrow(storyId, paragraphId)
            try {
                database.runInTransaction {
                    database.pendingUploadDao().insert(
                        PendingUploadEntity(
                            id = UUID.randomUUID().toString(),
                            createdAt = Date().formatUtcTimestamp(),
                            status = PendingUploadStatus.Waiting,
                            type = PendingUploadType.ParagraphHeader,
                            entityId = currentEntity.id,
                            paragraphId = story.id,
                            storyId = storyId,
                            srcUri = storageName.toString(),
                            uploadAt = Date().formatUtcTimestamp()
                        )
                    )
                }
                context.enqueueUploadWork()
                Result.success(fetchStoryParagraphById(database, story.id))
            } catch (e: Exception) {
                // A paragraph that already existed is left alone; only one created by this call is
                // deleted.
                if (paragraphId != null) throw e
                // Roll back the paragraph on the server and resync the local copy
                val call = service.deleteStoryParagraphSync(
                    storyId = storyId,
                    paragraphId = story.id,
                )
                val response = call.execute()
                if (response.isSuccessful) {
                    // Called with an empty array before the server's story body is saved; unlike
                    // the image and video methods, these two writes are not wrapped in one
                    // transaction.
                    database.storyParagraphDao().deleteParagraphsNotIn(storyId, arrayOf())
                    response.body()?.also { body ->
                        database.saveStoryDto(body)
                    }
                }
                // The original error is rethrown whether or not the deletion request succeeded.
                throw e
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same flow as the header method, recording the file as a paragraph image upload.
     */
    override suspend fun createOrUpdateParagraphImage(
        storyId: String,
        paragraphId: String?,
        uri: Uri,
    ): Result<StoryParagraphModel> {
        return try {
            val currentEntity = database.getCurrentEntityModel()
                ?: throw BaseException(context.getString(R.string.error_occurred))

            val storageName =
                fileManager.copyFromSource(uri) ?: throw BaseException(context.getString(R.string.error_not_supported))

            val story = getOrCreateParagraphOrThrow(storyId, paragraphId)
            try {
                database.runInTransaction {
                    database.pendingUploadDao().insert(
                        PendingUploadEntity(
                            id = UUID.randomUUID().toString(),
                            createdAt = Date().formatUtcTimestamp(),
                            status = PendingUploadStatus.Waiting,
                            type = PendingUploadType.ParagraphImage,
                            entityId = currentEntity.id,
                            paragraphId = story.id,
                            storyId = storyId,
                            srcUri = storageName.toString(),
                            uploadAt = Date().formatUtcTimestamp()
                        )
                    )
                }
                context.enqueueUploadWork()
                Result.success(fetchStoryParagraphById(database, story.id))
            } catch (e: Exception) {
                if (paragraphId != null) throw e
                val call = service.deleteStoryParagraphSync(
                    storyId = storyId,
                    paragraphId = story.id,
                )
                val response = call.execute()
                if (response.isSuccessful) {
                    // Clearing and saving run in one transaction, so either both take effect or
                    // neither does.
                    database.runInTransaction {
                        database.storyParagraphDao().deleteParagraphsNotIn(storyId, arrayOf())
                        response.body()?.also { body ->
                            database.saveStoryDto(body)
                        }

                    }
                }
                throw e
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same flow as the header method, recording the file as a paragraph video upload, with the
     * same deletion of a newly created paragraph on failure.
     */
    override suspend fun createOrUpdateParagraphVideo(
        storyId: String,
        paragraphId: String?,
        uri: Uri,
    ): Result<StoryParagraphModel> {
        return try {
            val currentEntity = database.getCurrentEntityModel()
                ?: throw BaseException(context.getString(R.string.error_occurred))

            val storageName =
                fileManager.copyFromSource(uri) ?: throw BaseException(context.getString(R.string.error_not_supported))

            val story = getOrCreateParagraphOrThrow(storyId, paragraphId)
            try {
                database.runInTransaction {
                    database.pendingUploadDao().insert(
                        PendingUploadEntity(
                            id = UUID.randomUUID().toString(),
                            createdAt = Date().formatUtcTimestamp(),
                            status = PendingUploadStatus.Waiting,
                            type = PendingUploadType.ParagraphVideo,
                            entityId = currentEntity.id,
                            paragraphId = story.id,
                            storyId = storyId,
                            srcUri = storageName.toString(),
                            uploadAt = Date().formatUtcTimestamp()
                        )
                    )
                }
                context.enqueueUploadWork()
                Result.success(fetchStoryParagraphById(database, story.id))
            } catch (e: Exception) {
                if (paragraphId != null) throw e
                val call = service.deleteStoryParagraphSync(
                    storyId = storyId,
                    paragraphId = story.id,
                )
                val response = call.execute()
                if (response.isSuccessful) {
                    database.runInTransaction {
                        database.storyParagraphDao().deleteParagraphsNotIn(storyId, arrayOf())
                        response.body()?.also { body ->
                            database.saveStoryDto(body)
                        }

                    }
                }
                throw e
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the stored paragraph for a given id, or creates an empty one. A failed Result is
     * turned back into an exception so the caller's try block handles it.
     */
    private suspend fun getOrCreateParagraphOrThrow(
        storyId: String,
        paragraphId: String?,
    ): StoryParagraphModel {
        return if (paragraphId != null) {
            fetchStoryParagraphById(database, id = paragraphId)
        } else {
            val result = createParagraph(storyId, null, null)
            if (result.isFailure) {
                throw result.exceptionOrNull() ?: BaseException(context.getString(R.string.error_occurred))
            }
            result.getOrThrow()
        }
    }

    /**
     * Unlike loadStory, this always fetches from the server before returning the stored model; on
     * failure it reports an error and throws the generic localized message.
     */
    private suspend fun refreshStory(storyId: String): StoryModel {
        val call = service.loadStorySync(storyId)
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            database.saveStoryInTransaction(body)
            return database.getStory(storyId)
        }
        val exc = BaseException(context.getString(R.string.error_occurred))
        ErrorReporterHolder.reporter.logError()
        throw exc
    }

    private fun syncParagraphEndOfPage(
        storyId: String,
        paragraph: StoryParagraphModel,
    ) {
        // A paragraph already flagged as end of page needs no request.
        if (paragraph.endOfPage) {
            return
        }

        val call = service.updateParagraphEndOfPage(
            storyId = storyId,
            paragraphId = paragraph.id,
            endOnPage = true.toString(),
        )
        // A failure here throws, so createParagraph stops before the new paragraph is requested.
        val response = call.execute()
        if (!response.isSuccessful) {
            throw BaseException(context.getString(R.string.error_occurred))
        }
        val body = response.body() ?: throw BaseException(context.getString(R.string.error_occurred))
        database.saveStoryInTransaction(body)
    }
}
