/*
 * Declares Retrofit upload calls for idea images, user avatars, story paragraphs and story covers.
 * Each target has a GET on its edit.json endpoint. Most also have a form-encoded PUT that sends a
 * key to the matching resource path.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.IdeaDto
import com.dormerix.app.repository.service.dto.StoryDto
import com.dormerix.app.repository.service.dto.UploaderResponseDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

@KeepForKoin
interface UploaderService {

    /**
     * Unlike the other edit calls, this one returns an IdeaDto rather than an UploaderResponseDto.
     */
    @GET("/ideas/{ideaId}/edit.json")
    fun uploadIdeaSync(@Path("ideaId") ideaId: String): Call<IdeaDto>

    @GET("/users/{userId}/edit.json")
    fun editUserAvatar(@Path("userId") userId: String): Call<UploaderResponseDto>

    /**
     * The key is sent as the user[key] form field. The String result needs a converter that can
     * produce a plain String.
     */
    @FormUrlEncoded
    @PUT("/users/{userId}.json")
    fun terminateUserAvatarUploadSync(@Path("userId") userId: String, @Field("user[key]") key: String): Call<String>

    @FormUrlEncoded
    @PUT("/ideas/{ideaId}.json")
    fun terminateUploadIdea(@Path("ideaId") ideaId: String, @Field("idea[key]") key: String): Call<IdeaDto>

    @GET("/stories/{storyId}/paragraphs/{paragraphId}/edit.json")
    fun paragraphUploader(@Path("storyId") storyId: String, @Path("paragraphId") paragraphId: String): Call<UploaderResponseDto>

    /**
     * Each map entry becomes a form field under its own key, so the caller chooses the field
     * names. Retrofit throws if a key or value is null.
     */
    @FormUrlEncoded
    @PUT("/stories/{storyId}/paragraphs/{paragraphId}.json")
    fun terminateParagraphUpload(@Path("storyId") storyId: String, @Path("paragraphId") paragraphId: String, @FieldMap realKey: HashMap<String, String>): Call<String>

    @GET("/stories/{storyId}/edit.json")
    fun storyCoverUploaderSync(@Path("storyId") storyId: String): Call<UploaderResponseDto>

    /**
     * Sends the key as story[key] and returns the updated story.
     */
    @FormUrlEncoded
    @PUT("/stories/{storyId}.json")
    fun terminateCoverUploadSync(@Path("storyId") storyId: String, @Field("story[key]") key: String): Call<StoryDto>
}
