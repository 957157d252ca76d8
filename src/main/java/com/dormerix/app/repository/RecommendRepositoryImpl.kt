/*
 * Loads recommended users from the match service into the local database and exposes database
 * flows that observe them. The two flow getters only read from the database, so their lists change
 * when the two load methods write rows. Each loader requests pages of 50 and asks the rate limiter
 * only on the first page. On the first page it clears the earlier recommendation data, then writes
 * stories, users and join rows in one transaction. Every error, including a non-successful
 * response turned into BaseException, is returned as Result.failure instead of being thrown.
 */
package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.RecommendEntity
import com.dormerix.app.database.util.getCurrentEntityId
import com.dormerix.app.database.util.getRecommendedUsersFlow
import com.dormerix.app.database.util.getRecommendedUsersPerStoryFlow
import com.dormerix.app.database.util.insertStoryIfAbsent
import com.dormerix.app.database.util.requireCurrentEntityId
import com.dormerix.app.database.util.updateUser
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.manager.RateLimiter
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.MatchService
import kotlinx.coroutines.flow.Flow

class RecommendRepositoryImpl(
    private val database: DormerixDatabase,
    private val matchService: MatchService,
    private val rateLimiter: RateLimiter
) :
    RecommendRepository {
    /**
     * No network call happens here; the emitted list changes only when rows are written, for
     * example by loadMoreRecommended.
     */
    override suspend fun getRecommendedFlow(): Flow<List<UserModel?>?> =
        database.getRecommendedUsersFlow()

    override suspend fun getRecommendedPerStoryFlow(storyId: String): Flow<List<UserModel>> {
        return database.getRecommendedUsersPerStoryFlow(storyId)
    }

    /**
     * Returns success(true) when a full page arrived, and success(false) when the limiter blocks
     * the call or the page is short; refresh clears the limiter key before it is checked.
     */
    override suspend fun loadMoreRecommended(offset: Int?, refresh: Boolean): Result<Boolean> {
        return try {
            if (refresh)
                rateLimiter.reset("RateLimiter::Home::load_recommended")
            // Only the first page (offset null or 0) is throttled, so later pages fetched by
            // paging are never blocked by the limiter.
            if (offset.intOrZero() == 0 && !rateLimiter.shouldFetch("RateLimiter::Home::load_recommended"))
                return Result.success(false)
            val actualOffSet = offset.intOrZero()
            // A null or zero offset means the first page, so the stories' recommendation counts and
            // this entity's recommended flags are cleared before the new page is written.
            if (actualOffSet == 0) {
                val userId = database.getCurrentEntityId()
                // Without a current id nothing is cleared here.
                if (userId != null) {
                    database.storyDao().resetRecommendedUsersCount()
                    database.userDao().clearRecommended(userId)
                }
            }
            // The limit of 50 matches the size check that decides whether another page may follow.
            val response = matchService.loadRecommended(
                limit = 50,
                offset = actualOffSet
            )
                .execute()
            val recommendedDto = response.body()
            if (response.isSuccessful && recommendedDto != null) {
                val recommended = recommendedDto.recommended
                // An exception thrown here is caught below and returned as a failure, before
                // anything is written.
                val entityId = database.requireCurrentEntityId()
                // All inserts run in one transaction so observers of the recommended flows never see
                // users without their stories or join rows.
                database.runInTransaction {
                    // Stories go in first, skipping those already stored, so the join rows written
                    // below point at existing stories.
                    recommended.flatMap { it.stories }.forEach { database.insertStoryIfAbsent(it) }
                    // An unknown user is stored first, so the distance update has a row to change;
                    // the distance also marks the user recommended.
                    recommended.forEach { dto ->
                        val user = dto.user ?: return@forEach
                        if (database.userDao().get(user.id) == null) database.updateUser(user, entityId)
                        dto.distance?.let { database.userDao().updateDistance(user.id, it.toFloat()) }
                    }
                    // Each story of each entry with a user gets one join row of story, user and
                    // entity; a user with 3 stories yields 3 rows.
                    recommended.filter { it.user != null }.flatMap { dto ->
                        dto.stories.map {
                            RecommendEntity(
                                it.id,
                                dto.user!!.id,
                                entityId
                            )
                        }
                    }.forEach { database.recommendDao().insert(it) }
                };
                // A full page means more results may follow
                Result.success(recommendedDto.recommended.size == 50)
            } else {
                // Both a failed status and a missing body end here, and the catch below turns this
                // into a failure result.
                throw BaseException(response.code())
            }
        } catch (ignore: Exception) {
            Result.failure(ignore)
        }
    }

    /**
     * Unlike the general loader, this reports more pages while the returned page is non-empty, not
     * only when it is full.
     */
    override suspend fun loadRecommendedPerStory(storyId: String, offset: Int?): Result<Boolean> {
        return try {
            // The key holds the story id, so each story is throttled on its own.
            if (offset.intOrZero() == 0 && !rateLimiter.shouldFetch("RateLimiter::Home::load_recommended_story_" + storyId + " "))
                return Result.success(false)
            val actualOffset = offset.intOrZero()
            // The first page replaces the story's join rows instead of adding to them.
            if (actualOffset == 0)
                database.recommendDao()
                    .deleteByStoryId(storyId)
            val response =
                matchService.loadRecommendedPerStory(
                    storyId = storyId, limit = 50, offset = actualOffset
                ).execute()
            val recommendedDto = response.body()
            if (response.isSuccessful && recommendedDto != null) {
                // distinct keeps one join row per user even if the same user appears in several
                // entries.
                val recommendedUserIds = recommendedDto.recommended.mapNotNull { it.user?.id }.distinct()
                val userId = database.requireCurrentEntityId()
                database.runInTransaction {
                    // The users are stored when unknown, so the story's list can show them.
                    recommendedDto.recommended.mapNotNull { it.user }
                        .filter { database.userDao().get(it.id) == null }
                        .forEach { database.updateUser(it, userId) }
                    // Only join rows are written here; stories listed inside the entries are not
                    // stored by this method.
                    recommendedUserIds.map {
                        RecommendEntity(
                            story_id = storyId,
                            user_id = it,
                            entity_id = userId
                        )
                    }.forEach { database.recommendDao().insert(it) }
                    // The story's cover offers its recommendations by this count.
                    database.storyDao().updateRecommendedUsersCount(storyId, recommendedDto.recommended_count.toLong())
                }
                // An empty later page, such as offset 50 returning no entries, gives false and
                // ends paging.
                Result.success(recommendedDto.recommended.isNotEmpty())
            } else {
                throw BaseException(response.code())
            }
        } catch (ignore: Exception) {
            Result.failure(ignore)
        }
    }
}
