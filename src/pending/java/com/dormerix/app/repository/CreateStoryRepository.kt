package com.dormerix.app.repository

import android.net.Uri

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration

import java.util.Date

import kotlinx.coroutines.flow.Flow

@KeepForKoin
interface CreateStoryRepository {
    /**
     * forceLoad asks for a reload even when the story may already be available locally.
     */
    suspend fun loadStory(storyId: String, forceLoad: Boolean): Result<Unit>
    /**
     * The flow's element type is left as a star projection, so callers must cast its emissions.
     */
    suspend fun getStoryFlow(storyId: String): Flow<*>
    suspend fun createStory(title: String, purpose: String, context: String?, isPublic: Boolean): Result<Unit>
    suspend fun uploadCover(storyId: String, srcUri: Uri): Result<Unit>
    suspend fun updateStoryCover(storyId: String, title: String, purpose: String, context: String?): Result<Unit>
    suspend fun updateStoryStatus(storyId: String, status: String): Result<Unit>
    suspend fun suggestIntro(storyId: String): Result<Unit>
    /**
     * All question drafts share the single duration given.
     */
    suspend fun createQuestionParagraphs(
        storyId: String,
        questionDrafts: List<QuestionDraft>,
        duration: QuestionDuration
    ): Result<Unit>
    suspend fun suggestQuestions(
        storyId: String,
        paragraphId: String
    ): Result<Unit>
    suspend fun updateCloseStatus(storyId: String, isClosed: String): Result<Unit>
    suspend fun createParagraph(
        storyId: String,
        text: String?,
        html: String?
    ): Result<Unit>
    suspend fun deleteParagraph(storyId: String, paragraphId: String): Result<Unit>
    suspend fun updateParagraph(storyId: String, paragraphId: String, text: String, html: String): Result<Unit>
    suspend fun moveUpParagraph(storyId: String, paragraphId: String): Result<Unit>
    suspend fun moveDownParagraph(storyId: String, paragraphId: String): Result<Unit>
    /**
     * A null paragraphId creates a new image paragraph; a non-null one updates the existing
     * paragraph.
     */
    suspend fun createOrUpdateParagraphImage(
        storyId: String,
        paragraphId: String?,
        srcUri: Uri
    ): Result<Unit>
    suspend fun createOrUpdateParagraphVideo(
        storyId: String,
        paragraphId: String?,
        srcUri: Uri
    ): Result<Unit>
    suspend fun createOrUpdateParagraphHeader(
        storyId: String,
        paragraphId: String?,
        srcUri: Uri
    ): Result<Unit>
    /**
     * storyId is nullable, so a question can be terminated without naming its story.
     */
    suspend fun terminateQuestion(
        questionId: String,
        storyId: String?
    ): Result<Unit>
    /**
     * endAt is nullable, so the end time can be cleared as well as set.
     */
    suspend fun updateQuestionEndAt(
        questionId: String,
        storyId: String?,
        endAt: Date?
    ): Result<Unit>
    suspend fun createParagraphQuestion(
        storyId: String,
        questionDraft: QuestionDraft,
        questionDuration: QuestionDuration
    ): Result<Unit>
}
