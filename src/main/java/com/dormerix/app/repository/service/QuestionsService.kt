/*
 * Declares Retrofit calls for a question, its stats and its ideas, each returned as an unexecuted
 * Call. The five idea calls share one endpoint. They differ only in which query parameter selects
 * the ordering or filter.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.IdeaDto
import com.dormerix.app.repository.service.dto.QuestionDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@KeepForKoin
interface QuestionsService {
    @GET("/questions/{questionId}.json")
    fun loadQuestion(@Path("questionId") questionId: String): Call<QuestionDto>

    /**
     * Returns the same QuestionDto type as loadQuestion, so callers read the stats from the fields
     * that this endpoint fills.
     */
    @GET("/questions/{questionId}/stats.json")
    fun loadQuestionStats(@Path("questionId") questionId: String): Call<QuestionDto>

    /**
     * Together with the three calls below, this pages the idea list with offset and limit, where
     * offset is the number of items to skip.
     */
    @GET("/questions/{id}/ideas.json")
    fun loadPodiumIdeas(@Path("id") questionId: String, @Query("order") order: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<IdeaDto>>

    @GET("/questions/{id}/ideas.json")
    fun loadFavoritesIdeas(@Path("id") questionId: String, @Query("favorites") favorites: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<IdeaDto>>

    /**
     * Has no offset, so it cannot be paged the way the other idea calls are.
     */
    @GET("/questions/{id}/ideas.json")
    fun loadRandomIdeas(@Path("id") questionId: String, @Query("random") random: String, @Query("limit") limit: Int): Call<List<IdeaDto>>

    @GET("/questions/{id}/ideas.json")
    fun loadRecentIdeas(@Path("id") questionId: String, @Query("voted") voted: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<IdeaDto>>

    /**
     * The search text is sent as q, alongside the question id in the path.
     */
    @GET("/questions/{id}/ideas.json")
    fun searchIdeas(@Path("id") questionId: String, @Query("q") query: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<IdeaDto>>
}
