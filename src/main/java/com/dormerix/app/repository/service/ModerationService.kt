/*
 * Flags a chat message, idea, question, user, story or comment by posting to
 * flags/{kind}/{id}.json with no body. Only the path changes between methods, and each returns a
 * ReportDto in an unexecuted Call.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.ReportDto
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

@KeepForKoin
interface ModerationService {
    @POST("/flags/chat/{messageId}.json")
    fun reportChatMessage(@Path("messageId") id: String): Call<ReportDto>

    @POST("/flags/idea/{ideaId}.json")
    fun reportIdea(@Path("ideaId") ideaId: String): Call<ReportDto>

    @POST("/flags/question/{questionId}.json")
    fun reportQuestion(@Path("questionId") questionId: String): Call<ReportDto>

    @POST("/flags/user/{userId}.json")
    fun reportUser(@Path("userId") userId: String): Call<ReportDto>

    @POST("/flags/story/{storyId}.json")
    fun reportStory(@Path("storyId") storyId: String): Call<ReportDto>

    @POST("/flags/comment/{commentId}.json")
    fun reportComment(@Path("commentId") id: String): Call<ReportDto>
}
