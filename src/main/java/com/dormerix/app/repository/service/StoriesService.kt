/*
 * Declares Retrofit calls that load stories and their stats, and that post read completion for a
 * paragraph or a whole story.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.ItemReadDto
import com.dormerix.app.repository.service.dto.StoriesDto
import com.dormerix.app.repository.service.dto.StoryDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@KeepForKoin
interface StoriesService {

    @GET("/stories.json")
    fun getStories(): Call<StoriesDto>

    @GET("/stories/{storyId}.json")
    fun loadStory(@Path("storyId") storyId: String): Call<StoryDto>

    @GET("/stories/{storyId}/stats.json")
    fun loadStoryStats(@Path("storyId") storyId: String): Call<StoryDto>

    /**
     * The path parameters are nullable, but Retrofit throws IllegalArgumentException when a path
     * value is null, so callers must pass ids.
     */
    @POST("/stories/{storyId}/paragraphs/{paragraphId}/complete_read.json")
    fun paragraphReadSync(@Path("storyId") storyId: String?, @Path("paragraphId") paragraphId: String?): Call<ItemReadDto>

    /**
     * A POST with no body, in which the story id in the path is the only input.
     */
    @POST("/stories/{storyId}/complete_read.json")
    fun storyFullyReadSync(@Path("storyId") storyId: String?): Call<ItemReadDto>
}
