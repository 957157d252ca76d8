/*
 * Both calls read the same recommendation endpoint with limit and offset; the per-story variant
 * adds a story_id query parameter.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.RecommendDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@KeepForKoin
interface MatchService {
    @GET("/users/recommend.json")
    fun loadRecommended(@Query("limit") limit: Int, @Query("offset") offset: Int): Call<RecommendDto>

    @GET("/users/recommend.json")
    fun loadRecommendedPerStory(@Query("story_id") storyId: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Call<RecommendDto>
}
