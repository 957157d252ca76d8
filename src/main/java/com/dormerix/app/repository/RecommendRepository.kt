/*
 * Declares suspending operations for a general recommendation feed and for a per-story feed. Each
 * one pairs a flow with a load call that takes an optional offset. All of their element types are
 * star-projected.
 */
package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import kotlinx.coroutines.flow.Flow

@KeepForKoin
interface RecommendRepository {
    suspend fun getRecommendedFlow(): Flow<*>

    suspend fun getRecommendedPerStoryFlow(storyId: String): Flow<*>

    suspend fun loadMoreRecommended(
        offset: Int?,
        forceLoad: Boolean
    ): Result<*>

    suspend fun loadRecommendedPerStory(
        storyId: String,
        offset: Int?
    ): Result<*>
}
