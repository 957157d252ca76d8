/*
 * Declares Retrofit calls that read user data, such as the profile, ideas, stories, progress and
 * per-story similarity, and one form-encoded PUT that updates the user. Each returns an unexecuted
 * Call.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.IdeaDto
import com.dormerix.app.repository.service.dto.StoriesDto
import com.dormerix.app.repository.service.dto.StoryDto
import com.dormerix.app.repository.service.dto.StoryProgressDto
import com.dormerix.app.repository.service.dto.StorySimilarityDto
import com.dormerix.app.repository.service.dto.UserDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

@KeepForKoin
interface UserService {

    /**
     * Same endpoint and return type as StoriesService.loadStory.
     */
    @GET("/stories/{storyId}.json")
    fun loadStory(@Path("storyId") storyId: String): Call<StoryDto>

    @GET("/users/{userId}/similarity_per_story.json")
    fun loadSimilarityPerStory(@Path("userId") userId: String): Call<List<StorySimilarityDto>>

    @GET("/users/{userId}.json")
    fun loadUser(@Path("userId") userId: String): Call<UserDto>

    /**
     * Declared as ArrayList rather than List, so the converter must build that concrete type.
     */
    @GET("/users/{userId}/ideas.json")
    fun getUserIdeas(@Path("userId") userId: String): Call<ArrayList<IdeaDto>>

    @GET("/users/{userId}/stories.json")
    fun getUserStories(@Path("userId") userId: String): Call<StoriesDto>

    /**
     * Takes no user id, so the server decides whose stories are returned.
     */
    @GET("/stories/my.json")
    fun getMyStories(): Call<StoriesDto>

    @GET("/users/progress.json")
    fun loadUserProgress(): Call<List<StoryProgressDto>>

    @FormUrlEncoded
    @PUT("/users/{userId}.json")
    fun updateUserSync(@Path("userId") userId: String, @Field("user[nickname]") nickName: String?, @Field("user[notification_new]") notifiedNew: String?, @Field("user[notification_end]") notifiedEnd: String?, @Field("user[notification_feedback]") notifiedFeedback: String?, @FieldMap segments: Map<String, String>): Call<UserDto>

}
