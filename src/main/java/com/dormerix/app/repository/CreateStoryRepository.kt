/*
 * Declares the story-editing operations: loading and observing a story, creating it, and changing
 * its cover, status and closed state. It also covers adding, editing, reordering and deleting
 * paragraphs and their media, and creating, suggesting or ending questions. Every operation is
 * suspend. All except getStoryFlow return a Result, and most of them return the affected story or
 * paragraph.
 */
package com.dormerix.app.repository

import android.net.Uri

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration

import java.util.Date

import kotlinx.coroutines.flow.Flow

@KeepForKoin
interface CreateStoryRepository {
    /**
     * shouldBeSynchronized asks for a reload even when the story may already be available locally.
     */
    suspend fun loadStory(storyId: String, shouldBeSynchronized: Boolean): Result<StoryModel>
    /**
     * Emits the stored story, or null while it is missing.
     */
    suspend fun getStoryFlow(storyId: String): Flow<StoryModel?>
    /**
     * context is optional, and isPublic is fixed when the story is created.
     */
    suspend fun createStory(title: String, purpose: String, context: String?, isPublic: Boolean): Result<StoryModel>
    suspend fun uploadCover(storyId: String, srcUri: Uri): Result<StoryModel>
    suspend fun updateStoryCover(storyId: String, title: String, purpose: String, context: String?): Result<StoryModel>
    suspend fun updateStoryStatus(storyId: String, status: String): Result<StoryModel>
    /**
     * Returns two strings as a Pair with no named fields, so callers depend on their order.
     */
    suspend fun suggestIntro(storyId: String): Result<Pair<String, String>>
    suspend fun createQuestionParagraphs(
        storyId: String,
        questionDrafts: List<QuestionDraft>,
        duration: QuestionDuration
    ): Result<List<StoryParagraphModel>>
    suspend fun suggestQuestions(
        storyId: String,
        paragraphId: String
    ): Result<List<QuestionDraft>>
    /**
     * The closed flag is passed as a String rather than a Boolean.
     */
    suspend fun updateCloseStatus(storyId: String, isClosed: String): Result<StoryModel>
    suspend fun createParagraph(
        storyId: String,
        text: String?,
        html: String?
    ): Result<StoryParagraphModel>
    /**
     * Deleting and moving return the whole story rather than a single paragraph.
     */
    suspend fun deleteParagraph(storyId: String, paragraphId: String): Result<StoryModel>
    suspend fun updateParagraph(storyId: String, paragraphId: String, text: String, html: String): Result<StoryParagraphModel>
    suspend fun moveUpParagraph(storyId: String, paragraphId: String): Result<StoryModel>
    suspend fun moveDownParagraph(storyId: String, paragraphId: String): Result<StoryModel>
    /**
     * paragraphId may be null. This applies to the image, video and header variants alike, each of
     * which takes a local media uri.
     */
    suspend fun createOrUpdateParagraphImage(
        storyId: String,
        paragraphId: String?,
        uri: Uri
    ): Result<StoryParagraphModel>
    suspend fun createOrUpdateParagraphVideo(
        storyId: String,
        paragraphId: String?,
        uri: Uri
    ): Result<StoryParagraphModel>
    suspend fun createOrUpdateParagraphHeader(
        storyId: String,
        paragraphId: String?,
        uri: Uri
    ): Result<StoryParagraphModel>
    /**
     * storyId is nullable here, so a question can be ended without a story id.
     */
    suspend fun terminateQuestion(
        questionId: String,
        storyId: String?
    ): Result<QuestionModel>
    /**
     * endAt is nullable, so a question's end time can be passed as absent.
     */
    suspend fun updateQuestionEndAt(
        questionId: String,
        storyId: String?,
        endAt: Date?
    ): Result<QuestionModel>
    suspend fun createParagraphQuestion(
        storyId: String,
        questionDraft: QuestionDraft,
        questionDuration: QuestionDuration
    ): Result<StoryParagraphModel>
}
