/*
 * Declares a single Retrofit call that posts a vote on an idea.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.VoteDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

@KeepForKoin
interface VotingService {
    /**
     * The vote is form-encoded, with the value sent as a string under vote[value].
     */
    @POST("/ideas/{ideaId}/votes.json")
    @FormUrlEncoded
    fun vote(@Path("ideaId") ideaId: String, @Field("vote[value]") value: String): Call<VoteDto>
}
