/*
 * Declares idea creation, which posts the text, owner, question and poster styling as nested
 * idea[...] form fields, and a paged text search over one question's ideas.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.IdeaDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@KeepForKoin
interface CreateIdeaService {
    /**
     * All twelve fields are non-null, so each is always sent. The dominant colour travels as four
     * separate channel strings rather than one value.
     */
    @FormUrlEncoded
    @POST("/ideas.json")
    fun createIdea(
        @Field("idea[text]") text: String,
        @Field("idea[user_id]") userId: String,
        @Field("idea[question_id]") questionId: String,
        @Field("idea[poster_properties][poster_origin]") posterOrigin: String,
        @Field("idea[poster_properties][poster_license]") posterLicense: String,
        @Field("idea[poster_properties][poster_license_origin]") posterLicenseOrigin: String,
        @Field("idea[poster_properties][dominant_color_alpha]") colorAlpha: String,
        @Field("idea[poster_properties][dominant_color_red]") colorRed: String,
        @Field("idea[poster_properties][dominant_color_green]") colorGreen: String,
        @Field("idea[poster_properties][dominant_color_blue]") colorBlue: String,
        @Field("idea[poster_properties][filter_name]") filter: String,
        @Field("idea[poster_properties][font_name]") fontName: String,
    ): Call<IdeaDto>

    /**
     * order may be null and is then left out of the query; q, offset and limit are always sent.
     */
    @GET("/questions/{id}/ideas.json")
    fun searchSimilarIdeas(@Path("id") questionId: String, @Query("order") order: String?, @Query("q") query: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<IdeaDto>>
}
