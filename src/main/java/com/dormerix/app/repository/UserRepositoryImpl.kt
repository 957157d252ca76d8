/*
 * Implements UserRepository by combining HTTP service calls with local database helpers. Most
 * network methods run the call synchronously with execute(), treat a failed status or a null body
 * as a BaseException, write the data to the database, and then read the models back from it, so
 * callers get the stored form. Errors are returned inside Result instead of being thrown;
 * getUserIdeas emits its Result through a Flow instead. The Flow getters only expose database
 * flows. loadUserProgress relies on the two public helpers at the end, which hit the network only
 * when a story or question is missing locally.
 */
package com.dormerix.app.repository

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import com.dormerix.app.database.util.currentEntityFlow
import com.dormerix.app.database.util.fetchIdeaListFlow
import com.dormerix.app.database.util.fetchStoryList
import com.dormerix.app.database.util.fetchStoryListFlow
import com.dormerix.app.database.util.getCurrentEntityModel
import com.dormerix.app.database.util.getCurrentUserModel
import com.dormerix.app.database.util.getIdea
import com.dormerix.app.database.util.getQuestion
import com.dormerix.app.database.util.fetchQuestionOrNullFlow
import com.dormerix.app.database.util.getStory
import com.dormerix.app.database.util.getStoryOrNull
import com.dormerix.app.database.util.getUser
import com.dormerix.app.database.util.currentUserFlow
import com.dormerix.app.database.util.getUserFlow
import com.dormerix.app.database.util.saveIdea
import com.dormerix.app.database.util.saveStoryDto
import com.dormerix.app.database.util.setUserPicture
import com.dormerix.app.database.util.updateUserForCurrentEntity
import com.dormerix.app.database.util.saveProgress
import com.dormerix.app.database.util.upsertQuestionInTransaction
import com.dormerix.app.extension.filterParagraphPages
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.FileManager
import com.dormerix.app.manager.RateLimiter
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.QuestionProgressModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryProgressModel
import com.dormerix.app.model.StorySimilarityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.QuestionsService
import com.dormerix.app.repository.service.StoriesService
import com.dormerix.app.repository.service.UserService
import com.dormerix.app.repository.util.toStoryUserSimilarityModel
import com.dormerix.app.ui.onboarding.model.MaskConfiguration
import com.dormerix.app.uploader.enqueueUploadWork
import com.dormerix.app.util.formatUtcTimestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.Date
import java.util.HashMap
import reporting.ErrorReporter

/**
 * Holds no mutable state of its own; all caching goes through the database and the rate limiter.
 */
class UserRepositoryImpl(
    private val appContext: Application,
    private val database: DormerixDatabase,
    private val service: UserService,
    private val rateLimiter: RateLimiter,
    private val contentLocalization: ContentLocalization,
    private val fileManager: FileManager,
    private val storyService: StoriesService,
    private val questionService: QuestionsService
) : UserRepository {
    
    override fun currentFlow(): Flow<UserModel?> = database.currentUserFlow()
    
    override fun currentEntityFlow(): Flow<EntityModel?> = database.currentEntityFlow()
    
    /**
     * Takes the similarity list from the network but builds each model from local data. A
     * similarity with no story id, or whose story is not stored locally, fails the whole Result
     * rather than being skipped.
     */
    override suspend fun getStorySimilarities(
        userId: String
    ): Result<List<StorySimilarityModel>> = try {
        val response = service.loadSimilarityPerStory(userId).execute()
        val similarities = response.body()
        if (!response.isSuccessful || similarities == null) {
            throw BaseException(response.code())
        }
        similarities.map { similarity ->
            val user = database.getUser(userId)
            val storyId = similarity.story?.id ?: throw BaseException()
            val story = database.getStoryOrNull(storyId) ?: throw BaseException()
            similarity.toStoryUserSimilarityModel(user, story)
        }.sortedBy { it.similarity?.clusterSimilarity }.let {
            Result.success(it)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    override fun getUserFlow(userId: String): Flow<UserModel?> {
        return database.getUserFlow(userId).distinctUntilChanged()
    }
    
    /**
     * Emits exactly one Result per collection. A bad response gives a BaseException with no status
     * code, unlike the other loaders.
     */
    override suspend fun getUserIdeas(userId: String): Flow<Result<List<IdeaModel>>> = flow {
        val response = service.getUserIdeas(userId).execute()
        val ideas = response.body()
        if (!response.isSuccessful || ideas == null) {
            emit(Result.failure(BaseException()))
            return@flow
        }
        emit(Result.success(ideas.map { dto ->
            var questionId: String? = null
            // The question is upserted before its idea is saved, so the idea can be stored with
            // the question's id. Ideas without a question are saved with a null questionId.
            dto.question?.let { question ->
                database.upsertQuestionInTransaction(question)
                questionId = question.id
            }
            database.saveIdea(dto, userId = userId, questionId = questionId)
            database.getIdea(dto.id)
        }))
    }.catch {
        emit(Result.failure(it))
    }
    
    /**
     * distinctUntilChanged drops re-emissions whose list equals the previous one, such as a table
     * write that did not change these ideas.
     */
    override fun getUserIdeasFlow(userId: String): Flow<List<IdeaModel>> {
        return database.fetchIdeaListFlow(database.ideaDao().getUserIdeasFlow(userId)).distinctUntilChanged()
    }
    
    override fun getUserStoriesFlow(userId: String): Flow<List<StoryModel>> {
        return database.fetchStoryListFlow(database.storyDao().getUserStoriesFlow(userId)).distinctUntilChanged()
    }
    
    /**
     * Stories are saved in one transaction. The current user is looked up only afterwards, so
     * without a current user the stories stay stored but the call still returns a failure.
     */
    override suspend fun loadMyStories(): Result<List<StoryModel>> = try {
        val response = service.getMyStories().execute()
        val result = response.body()
        if (!response.isSuccessful || result == null) {
            throw BaseException(response.code())
        }
        database.runInTransaction {
            result.stories.forEach { dto ->
                database.saveStoryDto(dto)
            }
        }
        // The list returned is whatever the database holds for the current user, which can include
        // stories that were not in this response.
        val userId = database.userDao().getCurrentUser()?.id
            ?: throw IllegalStateException("No current user")
        val stories = fetchStoryList(database, database.storyDao().getUserStories(userId))
        Result.success(stories)
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    override suspend fun loadUser(userId: String): Result<UserModel?> = try {
        // The key is "user_" followed by the id. A stored copy is used only when the rate limiter
        // says not to fetch and the database has the user. If the limiter says not to fetch and
        // nothing is stored, the code falls through to the network.
        val shouldFetch = rateLimiter.shouldFetch("user_${userId}")
        val cached = if (!shouldFetch) database.getUser(userId) else null
        if (cached != null) {
            Result.success(cached)
        } else {
            val response = service.loadUser(userId).execute()
            val dto = response.body()
            if (!response.isSuccessful || dto == null) {
                throw BaseException(response.code())
            }
            // The returned value is read back from the database after the update, so it reflects
            // the stored form of the user.
            database.updateUserForCurrentEntity(dto)
            Result.success(database.getUser(userId))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    /**
     * Progress is saved before the models are built. The stories and questions are then resolved
     * one by one through the helpers below, so a single failed lookup turns the whole call into a
     * failure.
     */
    override suspend fun loadUserProgress(): Result<List<StoryProgressModel>> = try {
        val response = service.loadUserProgress().execute()
        val progress = response.body()
        if (!response.isSuccessful || progress == null) {
            Result.failure(BaseException())
        } else {
            database.saveProgress(progress)
            Result.success(progress.map { storyProgress ->
                val story = getOrLoadStoryOrThrow(storyProgress.story)
                // A null questions list becomes an empty list. It is then copied into a mutable
                // list for the model.
                val questions = storyProgress.questions?.map { questionProgress ->
                    val question = getOrLoadQuestionOrThrow(questionProgress.question)
                    val text = questionProgress.text
                    questionProgress.status
                    QuestionProgressModel(
                        question = question,
                        text = text,
                        current = questionProgress.voted_count,
                        total = questionProgress.ideas_count
                    )
                } ?: ArrayList()
                story.paragraphs?.size
                story.filterParagraphPages()?.size
                StoryProgressModel(
                    story = story,
                    title = story.title ?: "",
                    status = story.status ?: "",
                    parCount = storyProgress.paragraphs_count,
                    readCount = storyProgress.paragraphs_read_count,
                    questions = mutableListOf(*questions.toTypedArray())
                )
            })
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    override suspend fun loadUserStories(userId: String): Result<List<StoryModel>> = try {
        val response = service.getUserStories(userId).execute()
        val result = response.body()
        if (!response.isSuccessful || result == null) {
            throw BaseException(response.code())
        }
        database.runInTransaction {
            result.stories.forEach { dto ->
                database.saveStoryDto(dto)
            }
        }
        val stories = fetchStoryList(database, database.storyDao().getUserStories(userId))
        Result.success(stories)
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    /**
     * A blocking variant of the network branch of loadUser with no rate-limit check, so every call
     * makes a request.
     */
    override fun loadUserSync(userId: String): Result<UserModel?> = try {
        val response = service.loadUser(userId).execute()
        val dto = response.body()
        if (response.isSuccessful && dto != null) {
            database.updateUserForCurrentEntity(dto)
            Result.success(database.getUser(userId))
        } else {
            Result.failure(BaseException(response.code()))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    /**
     * Copies the picked content through the file manager. A null copy result fails at once;
     * otherwise the result's string form must name an existing File before success is returned.
     */
    override suspend fun saveImportedFile(uri: Uri): Result<Uri> = try {
        requireNotNull(
            fileManager.copyFromSource(uri)
                ?: throw IllegalStateException("Failed to save source image")
        )
            .also {
                if (!File(it.toString()).exists()) {
                    throw IllegalStateException("Failed to save image locally")
                }
            }.let {
                Result.success(it)
            }
    } catch (e: Exception) {
        // Both failure paths report to ErrorReporter before the failure is returned.
        ErrorReporter.log()
        Result.failure(e)
    }
    
    override suspend fun saveMaskLocally(
        configuration: MaskConfiguration
    ): Result<Uri> = try {
        // Each configuration index is shifted by one before being formatted into the URL, and the
        // palette fills two placeholders. For example, palette 0 and mask 2 are written as 1, 1
        // and 3.
        val download = fileManager.downloadImage(
            appContext.getString(
                R.string.eye_texture_part_url_format,
                configuration.palette + 1,
                configuration.palette + 1,
                configuration.misc + 1,
                configuration.mask + 1,
                configuration.cheeks + 1,
                configuration.eyes + 1,
                configuration.mouth + 1,
                configuration.nose + 1
            )
        )
        val file = download.getOrNull()
        if (download.isFailure || file == null) {
            // The download's own exception is rethrown when it has one. Otherwise a plain
            // BaseException is used.
            throw (download.exceptionOrNull() ?: BaseException())
        }
        // The downloaded file is exposed as a content URI under the file manager's FileProvider
        // authority instead of as a raw file path.
        Result.success(FileProvider.getUriForFile(appContext, fileManager.getAuthority(), file))
    } catch (e: Exception) {
        ErrorReporter.log()
        Result.failure(e)
    }
    
    override suspend fun updateUser(
        model: UserModel,
        instanceId: String?,
        historyConsent: Boolean?,
        diaryConsent: Boolean?,
        metaConsent: Boolean?,
        attributes: HashMap<String, String>?
    ): Result<UserModel?> = try {
        // The model's segments are written first and the extra attributes second, so an attribute
        // with the same key replaces the segment. For example, segment age=20 and attribute age=21
        // send "user[segments][age]"=21.
        val segments = HashMap<String, String>()
        model.segments?.keys?.forEach { key ->
            model.segments[key]?.let { value ->
                segments["user[segments][$key]"] = value
            }
        }
        if (attributes != null && attributes.isNotEmpty()) {
            for (key in attributes.keys) {
                attributes[key]?.let { value ->
                    segments["user[segments][$key]"] = value
                }
            }
        }
        val response = service.updateUserSync(
            model.id,
            instanceId,
            when (historyConsent) {
                null -> null
                true -> "true"
                false -> "false"
            },
            when (diaryConsent) {
                null -> null
                true -> "true"
                false -> "false"
            },
            when (metaConsent) {
                null -> null
                true -> "true"
                false -> "false"
            },
            segments
        ).execute()
        val dto = response.body()
        if (response.isSuccessful && dto != null) {
            database.updateUserForCurrentEntity(dto)
            Result.success(database.getUser(model.id))
        } else {
            // The failure carries no status code here, unlike loadUser.
            Result.failure(BaseException())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    override suspend fun uploadAvatar(
        uri: Uri
    ): Result<UserModel?> = try {
        val user = database.getCurrentUserModel()
        val userId = user.id
        val entity = database.getCurrentEntityModel()
            ?: throw IllegalStateException("No current entity")
        // The record id is the user id plus "-avatar". Its created and upload-at times are both
        // the current time, and uploadedAt stays null until an upload finishes.
        database.pendingUploadDao().update(PendingUploadEntity(
            id = "$userId-avatar",
            status = PendingUploadStatus.Waiting,
            createdAt = Date().formatUtcTimestamp(),
            uploadedAt = null,
            type = PendingUploadType.UserAvatar,
            entityId = entity.id,
            userId = user.id,
            srcUri = uri.toString(),
            uploadAt = Date().formatUtcTimestamp()
        ))
        // The local picture is set to the source URI before the upload work is enqueued. The
        // returned model is read after this change.
        database.setUserPicture(userId, uri.toString())
        
        appContext.enqueueUploadWork()
        Result.success(database.getCurrentUserModel())
    } catch (e: Exception) {
        Result.failure(e)
    }
    
    /**
     * Returns the stored question, fetching and storing it first when it is not in the database.
     */
    suspend fun getOrLoadQuestionOrThrow(questionId: String): QuestionModel {
        // A stored question returns immediately with no request. Both a failed status and a
        // missing body raise BaseException with the response code.
        fetchQuestionOrNullFlow(database, questionId)?.let { return it }
        val response = questionService.loadQuestion(questionId).execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val dto = response.body() ?: throw BaseException(response.code())
        database.upsertQuestionInTransaction(dto)
        // The question is re-read from the database after the upsert, so the model comes from the
        // stored data.
        return getQuestion(database, questionId)
    }
    
    /**
     * Returns the stored story, fetching and storing it first when it is not in the database.
     */
    suspend fun getOrLoadStoryOrThrow(storyId: String): StoryModel {
        // The local copy wins even if it is stale. A network fetch happens only when the story is
        // absent, and the saved DTO is then read back as a model.
        database.getStoryOrNull(storyId)?.let { return it }
        val response = storyService.loadStory(storyId).execute()
        if (!response.isSuccessful) {
            throw BaseException(response.code())
        }
        val dto = response.body() ?: throw BaseException(response.code())
        database.saveStoryDto(dto)
        return database.getStory(storyId)
    }
}
