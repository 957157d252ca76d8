/*
 * Answers moderation queries from the local DormerixDatabase and sends reports through
 * ModerationService. Blocked checks and block or unblock only touch the matching DAO's row by id.
 * Reporting only calls the server through toReport and leaves the local blocked flag alone, so
 * reporting content does not block it locally.
 */
package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.Report
import com.dormerix.app.repository.model.ReportType
import com.dormerix.app.repository.service.ModerationService

internal class ModerationRepositoryImpl(
    private val database: DormerixDatabase,
    private val service: ModerationService
) : ModerationRepository {

    /**
     * A missing row counts as not blocked, so an id never saved locally returns false instead of
     * failing.
     */
    override suspend fun isQuestionBlocked(id: String): Boolean {
        return database.questionDao().get(id)?.blocked ?: false
    }

    override suspend fun isStoryBlocked(id: String): Boolean {
        return database.storyDao().get(id)?.blocked ?: false
    }

    override suspend fun isUserBlocked(id: String): Boolean {
        return database.userDao().get(id)?.blocked ?: false
    }

    override suspend fun isCommentBlocked(id: String): Boolean {
        return database.commentDao().get(id)?.blocked ?: false
    }

    override suspend fun isChatMessageBlocked(id: String): Boolean {
        return database.chatMessageDao().get(id)?.blocked ?: false
    }

    override suspend fun isIdeaBlocked(id: String): Boolean {
        return database.ideaDao().get(id)?.blocked ?: false
    }

    /**
     * Each report method pairs one service call with its ReportType, so the Report returned
     * carries the same id and the kind it was sent as.
     */
    override suspend fun reportQuestion(id: String): Result<Report> {
        return service.reportQuestion(id).toReport(id, ReportType.Question)
    }

    override suspend fun reportStory(id: String): Result<Report> {
        return service.reportStory(id).toReport(id, ReportType.Story)
    }

    override suspend fun reportUser(id: String): Result<Report> {
        return service.reportUser(id).toReport(id, ReportType.User)
    }

    override suspend fun reportComment(id: String): Result<Report> {
        return service.reportComment(id).toReport(id, ReportType.Comment)
    }

    override suspend fun reportChatMessage(id: String): Result<Report> {
        return service.reportChatMessage(id).toReport(id, ReportType.ChatMessage)
    }

    override suspend fun reportIdea(id: String): Result<Report> {
        return service.reportIdea(id).toReport(id, ReportType.Idea)
    }

    /**
     * Dispatches on the runtime type of content. Anything other than the six model types matches
     * no branch and is ignored without error.
     */
    override suspend fun block(content: Any) {
        when (content) {
            is QuestionModel -> database.questionDao().block(content.id)
            is StoryModel -> database.storyDao().block(content.id)
            is UserModel -> database.userDao().block(content.id)
            is CommentModel -> database.commentDao().block(content.id)
            is ChatMessageModel -> database.chatMessageDao().block(content.id)
            is IdeaModel -> database.ideaDao().block(content.id)
        }
    }

    /**
     * Mirror of block: the same six types map to the same DAOs, and other types are ignored.
     */
    override suspend fun unblock(content: Any) {
        when (content) {
            is QuestionModel -> database.questionDao().unblock(content.id)
            is StoryModel -> database.storyDao().unblock(content.id)
            is UserModel -> database.userDao().unblock(content.id)
            is CommentModel -> database.commentDao().unblock(content.id)
            is ChatMessageModel -> database.chatMessageDao().unblock(content.id)
            is IdeaModel -> database.ideaDao().unblock(content.id)
        }
    }
}
