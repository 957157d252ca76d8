/*
 * Declares reads of a user's own ideas, voted ideas, and the two combined, each shaped by
 * caller-built query parameters, plus a question list filtered by story and user ids.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.IdeaDto
import com.dormerix.app.repository.service.dto.QuestionDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

@KeepForKoin
interface ExploreService {
    /**
     * Each map entry becomes one query parameter and nothing is added here, so paging or ordering
     * values must be put in the map by the caller.
     */
    @GET("/users/{userId}/ideas.json")
    fun loadUserIdeas(@Path("userId") userId: String, @QueryMap queryParams: HashMap<String, String>): Call<List<IdeaDto>>

    @GET("/users/{userId}/voted_ideas.json")
    fun loadUserVotes(@Path("userId") userId: String, @QueryMap queryParams: HashMap<String, String>): Call<List<IdeaDto>>

    @GET("/users/{userId}/voted_ideas_and_contributions_by_user.json")
    fun loadExploreIdeas(@Path("userId") userId: String, @QueryMap queryParams: HashMap<String, String>): Call<List<IdeaDto>>

    @GET("/questions/voted_or_contributed_by_user_and_story.json")
    fun loadExploreQuestions(@Query("story_id") storyId: String, @Query("user_id") userId: String): Call<List<QuestionDto>>
}
