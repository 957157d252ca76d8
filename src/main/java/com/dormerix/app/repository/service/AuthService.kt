/*
 * Declares the Retrofit calls for web-app sessions, privacy-policy consent, joining by token or
 * passcode, registration, login, entity switching and push-based code validation. Every method
 * returns an unexecuted Call, which the caller executes or enqueues once, cloning it to repeat.
 * Form-encoded calls send their named @Field values plus each entry of the properties map as its
 * own form field. A null @Field value is left out of the body, while map keys and values are
 * non-null by type.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.WebAppSession
import com.dormerix.app.repository.service.dto.LoginDto
import com.dormerix.app.repository.service.dto.MessageDto
import com.dormerix.app.repository.service.dto.PrivacyPolicyResponseDto
import com.dormerix.app.repository.service.dto.QuestionJoinDto
import com.dormerix.app.repository.service.dto.StoryJoinDto
import com.dormerix.app.repository.service.dto.TopicJoinDto
import com.dormerix.app.repository.service.dto.UserDto
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.HashMap

@KeepForKoin
interface AuthService {

    /**
     * The token travels as a query parameter here and in invalidateToken, but as a form field in
     * storeToken.
     */
    @GET("/webapp/has_valid.json")
    fun hasValid(@Query("token") token: String): Call<WebAppSession>

    @DELETE("/webapp/invalidate_token.json")
    fun invalidateToken(@Query("token") token: String): Call<WebAppSession>

    @GET
    fun loadPrivacyPolicy(@Url url: String?): Call<PrivacyPolicyResponseDto>

    @FormUrlEncoded
    @POST
    fun acceptPrivacyPolicy(@Url url: String, @Field("privacy_policy_consent[version]") version: String): Call<PrivacyPolicyResponseDto>

    /**
     * src and enroller are nullable; when null, Retrofit omits them from the form rather than
     * sending them empty, and the other join calls work the same way.
     */
    @FormUrlEncoded
    @POST("/question_join/{token}.json")
    fun questionJoin(@Path("token") token: String, @Field("src") src: String?, @Field("enroller") enroller: String?, @FieldMap properties: HashMap<String, String>): Call<QuestionJoinDto>

    @FormUrlEncoded
    @POST("/topic_join/{passcode}")
    fun topicJoin(@Path("passcode") passcode: String, @Field("entity_name") entityName: String?, @Field("short_code") short_code: String?, @Field("enroller") enroller: String?, @FieldMap properties: HashMap<String, String>): Call<TopicJoinDto>

    @FormUrlEncoded
    @POST("/story_join/{token}.json")
    fun storyJoin(@Path("token") token: String, @Field("src") src: String?, @Field("enroller") enroller: String?, @FieldMap properties: HashMap<String, String>): Call<StoryJoinDto>

    @FormUrlEncoded
    @POST("/user_join/{token}.json")
    fun userJoin(@Path("token") token: String, @Field("src") src: String?, @Field("enroller") enroller: String?, @FieldMap properties: HashMap<String, String>): Call<LoginDto>

    /**
     * Two overloads share this path: this one returns a UserDto and sends no src, while the next
     * adds src and returns a LoginDto.
     */
    @FormUrlEncoded
    @POST("/pre_user_join/{token}.json")
    fun preUserJoin(@Path("token") token: String?, @Field("enroller") enroller: String?, @FieldMap properties: HashMap<String, String>): Call<UserDto>

    @FormUrlEncoded
    @POST("/pre_user_join/{token}.json")
    fun preUserJoin(@Path("token") token: String, @Field("src") src: String?, @Field("enroller") enroller: String?, @FieldMap properties: HashMap<String, String>): Call<LoginDto>

    /**
     * register and login send nothing but the map, so every credential or profile field must be
     * put in it by the caller.
     */
    @FormUrlEncoded
    @POST("/register.json")
    fun register(@FieldMap properties: HashMap<String, String>): Call<LoginDto>

    @FormUrlEncoded
    @POST("/login.json")
    fun login(@FieldMap properties: HashMap<String, String>): Call<LoginDto>

    @FormUrlEncoded
    @POST("/switch/{entityId}.json")
    fun switchEntity(@Path("entityId") entityId: String, @FieldMap properties: HashMap<String, String>): Call<LoginDto>

    @FormUrlEncoded
    @POST("/webapp/store_token.json")
    fun storeToken(@Field("token") token: String): Call<WebAppSession>

    /**
     * requestPushMessage is a GET and validatePushMessage a POST, but both carry every value in
     * the query string, the code included; the POST has no form body.
     */
    @GET("/pauth_init.json")
    fun requestPushMessage(@Query("api_version") apiVersion: String, @Query("app_version") appVersion: String, @Query("app_key") appKey: String): Call<MessageDto>

    @POST("/pauth_validate.json")
    fun validatePushMessage(@Query("api_version") apiVersion: String, @Query("app_version") appVersion: String, @Query("app_key") appKey: String, @Query("code") token: String): Call<MessageDto>

}
