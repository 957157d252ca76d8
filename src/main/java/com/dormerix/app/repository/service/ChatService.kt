/*
 * Declares the chat calls as unexecuted Calls: paged lists of connected users and of one user's
 * messages, the latest chats, and sending a text message to a user.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.ChatMessageDto
import com.dormerix.app.repository.service.dto.UserDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@KeepForKoin
interface ChatService {
    @GET("/users/connected.json")
    fun loadConnectedUsers(@Query("limit") limit: Int, @Query("offset") offset: Int): Call<List<UserDto>>

    /**
     * When from is null, Retrofit leaves it out of the query, so only limit is sent.
     */
    @GET("/users/{userId}/chats.json")
    fun loadChat(@Path("userId") userId: String, @Query("from") from: String?, @Query("limit") limit: Int): Call<List<ChatMessageDto>>

    @GET("/chats/lasts_users_chats.json")
    fun loadLastChats(): Call<List<ChatMessageDto>>

    @FormUrlEncoded
    @POST("/users/{userId}/chats.json")
    fun sendChatMessage(@Path("userId") userId: String, @Field("text") text: String): Call<ChatMessageDto>
}
