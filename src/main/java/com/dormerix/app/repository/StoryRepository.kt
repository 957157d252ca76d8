/*
 * Fetches stories and reading progress from the network services and caches them in the local
 * database, while exposing database-backed flows that the UI can observe. Loaders run their HTTP
 * calls synchronously with execute(), so they must be called off the main thread, and they wrap
 * errors in Result rather than throwing. loadHomeStories and loadStoryOnce ask the shared
 * RateLimiter, keyed by string, whether a refresh is due. Read-tracking methods first report to
 * the server, then mark the row read locally, and always send an analytics event.
 */
package com.dormerix.app.repository

import android.content.ContentValues
import android.content.Context
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.fetchStoryOrNullFlow
import com.dormerix.app.database.util.getHomeStoriesFlow
import com.dormerix.app.database.util.getStory
import com.dormerix.app.database.util.getStoryOrNull
import com.dormerix.app.database.util.saveStoryDto
import com.dormerix.app.database.util.saveStoryInTransaction
import com.dormerix.app.database.util.saveProgress
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.RateLimiter
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryStatsModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.StoriesService
import com.dormerix.app.repository.service.UserService
import com.dormerix.app.repository.service.dto.StoriesDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import reporting.ErrorReporterHolder

@KeepForKoin
class StoryRepository(
    private val appContext: Context,
    private val database: DormerixDatabase,
    private val service: StoriesService,
    private val userService: UserService,
    private val rateLimiter: RateLimiter,
    private val analyticsManager: AnalyticsManager
) {

    // Saves the stories and links them to the current entity's home
    private fun saveStories(storiesDto: StoriesDto) {
        for(story in storiesDto.stories) {
            database.saveStoryDto(story)
        }
        // Ids keep the response order, so the home list stores them in the order the server sent.
        val ids = ArrayList<String>()
        for(story in storiesDto.stories) {
            ids.add(story.id)
        }
        val entityId = database.entityDao().getCurrentEntity()?.id
            ?: throw IllegalStateException("No current entity")
        // Clearing first makes the home list exactly the latest response, with nothing left over
        // from earlier loads.
        database.storyDao().clearHomeStories(entityId)
        database.storyDao().insertHomeStories(entityId, ids)
    }

    suspend fun getHomeStories(): Flow<List<StoryModel>> {
        // Wrapping in flow{} defers the database query until the flow is collected.
        return flow {
            emitAll(database.getHomeStoriesFlow())
        }
    }

    suspend fun getStoryFlow(id: String): Flow<StoryModel?> {
        return flow {
            emitAll(database.fetchStoryOrNullFlow(id))
        }
    }

    /**
     * Result true means a fetch ran, and false means the limiter skipped it. Any network or
     * database exception becomes a failure.
     */
    fun loadHomeStories(forceLoad: Boolean = false): Result<Boolean> {
        return try {
            // Resetting the key makes the next shouldFetch call allow a fetch.
            if(forceLoad) rateLimiter.reset("RateLimiter::Home::load_stories")
            if(rateLimiter.shouldFetch("RateLimiter::Home::load_stories")) {
                val response = service.getStories().execute()
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    throw BaseException(response.code())
                }
                database.runInTransaction {
                    saveStories(body)
                }
                // A progress response that is not successful is ignored and still yields
                // success(true). An exception thrown by this call still yields a failure, even
                // though the stories are already saved.
                val responseProgress = userService.loadUserProgress().execute()
                if(responseProgress.isSuccessful) {
                    responseProgress.body()?.let { progressList ->
                        database.runInTransaction {
                            database.saveProgress(progressList)
                        }
                    }
                }
                Result.success(true)
            }
            else Result.success(false)
        }
        catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * forceLoad defaults to true, so callers skip the cache unless they pass false. The limiter
     * key includes the story id, so each story is throttled on its own.
     */
    suspend fun loadStoryOnce(storyId: String, forceLoad: Boolean = true): Result<StoryModel> {
        return try {
            // Use the local copy when no refresh is due and it already has paragraphs
            if(!forceLoad && !rateLimiter.shouldFetch("RateLimiter::Home::load_story_$storyId")) {
                val story = database.getStoryOrNull(storyId)
                // A cached story with no paragraphs counts as incomplete and falls through to a
                // network load.
                if(story != null && story.paragraphs.isNotEmpty()) {
                    return Result.success(story)
                }
            }
            val response = service.loadStory(storyId).execute()
            val body = response.body()
            if(!response.isSuccessful || body == null) {
                val e = BaseException(appContext.getString(R.string.err_get_story_error))
                ErrorReporterHolder.warn()
                throw e
            }
            database.saveStoryInTransaction(body)
            // The result is read back from the database, so the caller gets the stored model
            // rather than the DTO.
            Result.success(database.getStory(storyId))
        }
        catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun loadStoryStats(storyId: String): Result<StoryStatsModel> {
        return try {
            val response = service.loadStoryStats(storyId).execute()
            // This early return exits the try block, so it yields a failure without reaching the
            // catch.
            if (!response.isSuccessful) {
                return Result.failure(BaseException())
            }
            // A missing body or a missing stats object throws, and the catch turns that into a
            // failure.
            val statsDto = response.body()?.stats
                ?: throw IllegalStateException("parsing question error")
            val storyStats = StoryStatsModel().apply {
                viewCount = statsDto.memberships; likeCount = statsDto.ideas; shareCount = statsDto.votes
                commentCount = statsDto.reads; averageRating = statsDto.awareness; completionRate = statsDto.success
                // When histo is null, all four daily series are left null while the totals are
                // still set.
                viewsByDay = statsDto.histo?.memberships; likesByDay = statsDto.histo?.ideas; sharesByDay = statsDto.histo?.votes
                commentsByDay = statsDto.histo?.reads
            }
            Result.success(storyStats)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Errors are swallowed and reported at info level. The paragraph is marked read locally only
     * after the server accepts the call.
     */
    fun paragraphRead(storyId: String, paragraphId: String) {
        try {
            val response = service.paragraphReadSync(storyId, paragraphId).execute()
            if(!response.isSuccessful) throw BaseException().also {
                response.message()
                ErrorReporterHolder.warn()
            }
            database.storyParagraphDao().read(paragraphId)
        }
        catch (e: Exception) {
            ErrorReporterHolder.info()
        }
        // The analytics event is sent whether or not the sync succeeded.
        val data = ContentValues()
        data.put("story_id", storyId)
        data.put("paragraph_id", paragraphId)
        analyticsManager.trackEvent("ParagraphRead", data)
    }

    /**
     * Follows the same steps as paragraphRead: the server call, then the local read flag on
     * success, then an analytics event every time.
     */
    fun storyRead(storyId: String) {
        try {
            val response = service.storyFullyReadSync(storyId).execute()
            if(!response.isSuccessful) throw BaseException().also {
                response.message()
                ErrorReporterHolder.warn()
            }
            database.storyDao().read(storyId)
        }
        catch (e: Exception) {
            ErrorReporterHolder.info()
        }
        val data = ContentValues()
        data.put("story_id", storyId)
        analyticsManager.trackEvent("StoryFullyRead", data)
    }
}
