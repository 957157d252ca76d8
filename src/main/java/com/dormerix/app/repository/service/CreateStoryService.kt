/*
 * Declares the story-editing calls: creating and loading stories, adding, reordering, updating and
 * deleting paragraphs, attaching questions, fetching upload settings, and changing question text,
 * dates and story status. Several methods share one endpoint and differ only in the form fields
 * they send. The shared endpoints are the PUT on a story, the PUT on a paragraph and the PUT on a
 * question. Form values are strings except page numbers and positions, so flags such as
 * story[public] or end_of_page travel as text the caller formats. Each method returns an
 * unexecuted Call, whether or not its name ends in Sync.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.QuestionDto
import com.dormerix.app.repository.service.dto.StoryDto
import com.dormerix.app.repository.service.dto.SuggestedHtmlDto
import com.dormerix.app.repository.service.dto.SuggestedQuestionsDto
import com.dormerix.app.repository.service.dto.UploaderResponseDto
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

@KeepForKoin
interface CreateStoryService {
    @GET("/stories/{id}.json")
    fun loadStorySync(@Path("id") id: String): Call<StoryDto>

    /**
     * A new story gets its status and visibility in this one request; later changes go through
     * updateStory, updateStoryStatus and updateStoryClosed.
     */
    @FormUrlEncoded
    @POST("/stories.json")
    fun createStory(
        @Field("story[title]") title: String,
        @Field("story[purpose]") purpose: String,
        @Field("story[context]") context: String,
        @Field("story[status]") status: String,
        @Field("story[public]") isPublic: String,
    ): Call<StoryDto>

    /**
     * Begin and end dates travel as strings, so the caller sets their format. The reply is the
     * whole story, not just the new question.
     */
    @FormUrlEncoded
    @POST("/stories/{storyId}/paragraphs/{paragraphId}/questions.json")
    fun createParagraphQuestionSync(
        @Path("storyId") storyId: String,
        @Path("paragraphId") paragraphId: String,
        @Field("question[text]") questionText: String,
        @Field("question[response_type]") questionType: String,
        @Field("question[begin_at]") questionBeginAt: String,
        @Field("question[end_at]") questionEndAt: String
    ): Call<StoryDto>

    /**
     * Posts with no form body; the question id in the path is the only input.
     */
    @POST("/questions/{questionId}/terminate.json")
    fun terminateQuestion(@Path("questionId") questionId: String): Call<QuestionDto>

    /**
     * Two overloads post to the same path. This one leaves page placement out, while the next adds
     * paragraph[page] and paragraph[page_position] as integers.
     */
    @FormUrlEncoded
    @POST("/stories/{storyId}/paragraphs.json")
    fun createParagraphTextSync(
        @Path("storyId") storyId: String,
        @Field("paragraph[text]") text: String,
        @Field("paragraph[html_text]") htmlText: String,
        @Field("paragraph[end_of_page]") endOfPage: String
    ): Call<StoryDto>

    @FormUrlEncoded
    @POST("/stories/{storyId}/paragraphs.json")
    fun createParagraphTextSync(
        @Path("storyId") storyId: String,
        @Field("paragraph[text]") text: String,
        @Field("paragraph[html_text]") htmlText: String,
        @Field("paragraph[end_of_page]") endOfPage: String,
        @Field("paragraph[page]") indexPath: Int,
        @Field("paragraph[page_position]") positionInPage: Int
    ): Call<StoryDto>

    /**
     * Moves a paragraph by a single string position, while reorderPageParagraphSync below places
     * it by page and by position within that page.
     */
    @FormUrlEncoded
    @POST("/stories/{storyId}/paragraphs/{paragraphId}/reorder.json")
    fun reorderParagraphSync(@Path("storyId") storyId: String, @Path("paragraphId") paragraphId: String, @Field("paragraph[position]") position: String): Call<StoryDto>

    @FormUrlEncoded
    @POST("/stories/{storyId}/paragraphs/{paragraphId}/reorder_with_page.json")
    fun reorderPageParagraphSync(@Path("storyId") storyId: String, @Path("paragraphId") paragraphId: String, @Field("paragraph[page]") page: Int, @Field("paragraph[page_position]") pagePosition: Int): Call<StoryDto>


    /**
     * Returns upload settings for one paragraph; storyCoverUploaderSync does the same for the
     * cover through the story's edit endpoint.
     */
    @GET("/stories/{storyId}/paragraphs/{paragraphId}/edit.json")
    fun getParagraphUploaderSync(@Path("storyId") storyId: String, @Path("paragraphId") paragraphId: String): Call<UploaderResponseDto>

    @DELETE("/stories/{storyId}/paragraphs/{paragraphId}.json")
    fun deleteStoryParagraphSync(@Path("storyId") storyId: String, @Path("paragraphId") paragraphId: String): Call<StoryDto>

    /**
     * updateParagraphTextSync, updateParagraphEndOfPage and terminateUploadSync all PUT to this
     * paragraph path. They differ only in which fields each request carries.
     */
    @FormUrlEncoded
    @PUT("/stories/{storyId}/paragraphs/{paragraphId}.json")
    fun updateParagraphTextSync(
        @Path("storyId") storyId: String,
        @Path("paragraphId") paragraphId: String,
        @Field("paragraph[text]") text: String,
        @Field("paragraph[html_text]") htmlText: String,
        @Field("paragraph[end_of_page]") endOnPage: String
    ): Call<StoryDto>

    @FormUrlEncoded
    @PUT("/stories/{storyId}/paragraphs/{paragraphId}.json")
    fun updateParagraphEndOfPage(
        @Path("storyId") storyId: String,
        @Path("paragraphId") paragraphId: String,
        @Field("paragraph[end_of_page]") endOnPage: String
    ): Call<StoryDto>

    /**
     * FieldMap adds no prefix, so the caller must give full field names; the reply body is read as
     * a String.
     */
    @FormUrlEncoded
    @PUT("/stories/{storyId}/paragraphs/{paragraphId}.json")
    fun terminateUploadSync(@Path("storyId") storyId: String, @Path("paragraphId") paragraphId: String, @FieldMap realKey: HashMap<String, String>): Call<String>

    @GET("/stories/{storyId}/edit.json")
    fun storyCoverUploaderSync(@Path("storyId") storyId: String): Call<UploaderResponseDto>

    /**
     * Sends only story[key], through the same story path that updateStory and updateStoryClosed
     * also PUT to.
     */
    @FormUrlEncoded
    @PUT("/stories/{storyId}.json")
    fun terminateCoverUploadSync(@Path("storyId") storyId: String, @Field("story[key]") key: String): Call<String>

    @FormUrlEncoded
    @PUT("/questions/{questionId}.json")
    fun updateQuestionTextSync(
        @Path("questionId") questionId: String,
        @Field("question[text]") questionText: String,
    ): Call<QuestionDto>

    @FormUrlEncoded
    @PUT("/questions/{questionId}.json")
    fun updateQuestionSync(@Path("questionId") questionId: String, @Field("question[text]") questionText: String, @Field("question[question_type]") questionType: String, @Field("question[end_at]") questionEndAt: String): Call<QuestionDto>

    /**
     * context is nullable and omitted when null, so title and purpose can be sent without it.
     */
    @FormUrlEncoded
    @PUT("/stories/{storyId}.json")
    fun updateStory(@Path("storyId") storyId: String, @Field("story[title]") title: String, @Field("story[purpose]") purpose: String, @Field("story[context]") context: String?): Call<StoryDto>

    /**
     * updateStoryStatusSync and updateStoryStatus build identical requests, as do
     * updateStoryClosed and updateStoryClosedSync below.
     */
    @FormUrlEncoded
    @PUT("/stories/{storyId}/status.json")
    fun updateStoryStatusSync(@Path("storyId") storyId: String, @Field("story[status]") status: String): Call<StoryDto>

    @FormUrlEncoded
    @PUT("/stories/{storyId}/status.json")
    fun updateStoryStatus(@Path("storyId") storyId: String, @Field("story[status]") status: String): Call<StoryDto>

    @GET("/stories/{storyId}/suggest_questions.json")
    fun suggestQuestions(@Path("storyId") storyId: String, @Query("paragraph_id") paragraphId: String): Call<SuggestedQuestionsDto>

    @GET("/stories/{storyId}/suggest_intro.json")
    fun suggestIntro(@Path("storyId") storyId: String): Call<SuggestedHtmlDto>

    @FormUrlEncoded
    @PUT("/stories/{storyId}.json")
    fun updateStoryClosed(@Path("storyId") storyId: String, @Field("story[closed]") closed: String): Call<StoryDto>

    @FormUrlEncoded
    @PUT("/stories/{storyId}.json")
    fun updateStoryClosedSync(@Path("storyId") storyId: String, @Field("story[closed]") closed: String): Call<StoryDto>

    /**
     * A null beginAt or endAt is left out of the form, so either date can be changed alone;
     * extendQuestion below sends just end_at.
     */
    @FormUrlEncoded
    @PUT("/questions/{questionId}.json")
    fun updateQuestionDates(@Path("questionId") questionId: String, @Field("question[begin_at]") beginAt: String?, @Field("question[end_at]") endAt: String?): Call<QuestionDto>

    @FormUrlEncoded
    @PUT("/questions/{questionId}.json")
    fun extendQuestion(@Path("questionId") questionId: String, @Field("question[end_at]") endAt: String): Call<QuestionDto>
}
