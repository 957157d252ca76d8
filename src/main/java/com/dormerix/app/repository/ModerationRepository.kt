/*
 * Declares moderation operations for six content kinds: local blocked checks, server reports, and
 * block and unblock. toReport turns one report call into a Result.
 */
package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.model.Report
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.ReportType
import retrofit2.Call
import reporting.ErrorReporterHolder

@KeepForKoin
interface ModerationRepository {

    suspend fun isQuestionBlocked(id: String): Boolean

    suspend fun isStoryBlocked(id: String): Boolean

    suspend fun isUserBlocked(id: String): Boolean

    suspend fun isCommentBlocked(id: String): Boolean

    suspend fun isChatMessageBlocked(id: String): Boolean

    suspend fun isIdeaBlocked(id: String): Boolean

    suspend fun reportQuestion(id: String): Result<Report>

    suspend fun reportStory(id: String): Result<Report>

    suspend fun reportUser(id: String): Result<Report>

    suspend fun reportComment(id: String): Result<Report>

    suspend fun reportChatMessage(id: String): Result<Report>

    suspend fun reportIdea(id: String): Result<Report>

    suspend fun block(content: Any)

    suspend fun unblock(content: Any)
}

/**
 * Runs the call synchronously, and a 2xx status yields Report(type, id) without reading the body.
 * A non-2xx status is thrown as BaseException(code) and caught at once, so a 404 becomes
 * Result.failure(BaseException(404)). Network exceptions come back the same way, and callers only
 * ever get a Result.
 */
fun Call<out Any>.toReport(
    id: String,
    type: ReportType
): Result<Report> {
    try {
        val response = execute()
        if (response.isSuccessful) {
            return Result.success(Report(type, id))
        } else {
            ErrorReporterHolder.reporter.j("${response.code()} ${response.errorBody() ?: ""}")
            throw BaseException(response.code())
        }
    } catch (exception: Exception) {
        return Result.failure(exception)
    }
}
