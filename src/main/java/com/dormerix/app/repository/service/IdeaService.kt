/*
 * Declares idea reads and comment posting as suspend functions returning Response. A non-2xx reply
 * comes back as an unsuccessful Response for the caller to check, while network failures are
 * thrown.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.model.VotersDto
import com.dormerix.app.repository.service.dto.CommentDto
import com.dormerix.app.repository.service.dto.IdeaDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@KeepForKoin
interface IdeaService {
    @GET("/ideas/{id}.json")
    suspend fun load(@Path("id") ideaId: String): Response<IdeaDto>

    /**
     * The idea id goes both in the path and in comment[idea_id], so the caller passes it twice;
     * properties is one string field, not a map.
     */
    @FormUrlEncoded
    @POST("/ideas/{id}/comments.json")
    suspend fun createComment(
        @Path("id") id: String,
        @Field("comment[user_id]") userId: String,
        @Field("comment[idea_id]") ideaId: String,
        @Field("comment[type]") type: String,
        @Field("comment[value]") value: String,
        @Field("comment[properties]") properties: String
    ): Response<CommentDto>

    @GET("/ideas/{id}/voters.json")
    suspend fun loadIdeaVoters(@Path("id") ideaId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Response<VotersDto>

    @GET("/ideas/{id}/comments.json")
    suspend fun loadIdeaComments(@Path("id") ideaId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Response<List<CommentDto>>
}
