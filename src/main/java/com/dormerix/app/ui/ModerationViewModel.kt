/*
 * Sends moderation actions (reporting, blocking and unblocking) to ModerationRepository on a
 * background IO scope, then switches to viewModelScope to run the caller's callbacks. The public
 * report entry point picks a type-specific private method by the content's runtime type. Each of
 * these waits for its repository call and pushes the success value, or null on failure, into a
 * shared state flow. It then hands the caller a localized thank-you or error string. Every public
 * action also logs an analytics event built from typeOf and idOf, and that event is sent as soon
 * as the work is launched, not after it finishes.
 */
package com.dormerix.app.ui

import android.content.ContentValues
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.ModerationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class ModerationViewModel(
    private val context: Context,
    private val repository: ModerationRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {
    /**
     * Background scope on the IO dispatcher; its SupervisorJob stops one failed launch, such as a
     * thrown repository error, from cancelling the other jobs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the latest report outcome: the success value, or null when the call failed, and starts
     * as null. As a StateFlow it skips values equal to the current one, so two failures in a row
     * notify collectors only once.
     */
    private val _reportEvents = MutableStateFlow<Any?>(null)

    /**
     * Waits for the repository call on the IO scope and records its outcome in the state flow. It
     * then passes the caller a localized message string, never the result itself.
     */
    private fun reportChatMessage(
        chatMessageId: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        scope.launch {
            val result = repository.reportChatMessage(chatMessageId)
            _reportEvents.emit(result.getOrNull())
            // Callbacks run in viewModelScope, which dispatches on the main thread, so they may
            // touch UI.
            viewModelScope.launch {
                if (result.isSuccess) {
                    onSuccess(context.getString(R.string.thank_you_your_report_was_sent_successfully_we_will_investigate_the_matter))
                } else {
                    onFailure(context.getString(R.string.something_went_wrong_please_report_later))
                }
            }
        }
    }

    /**
     * Same flow as reportChatMessage, using the comment endpoint.
     */
    private fun reportComment(
        commentId: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        scope.launch {
            val result = repository.reportComment(commentId)
            _reportEvents.emit(result.getOrNull())
            viewModelScope.launch {
                if (result.isSuccess) {
                    onSuccess(context.getString(R.string.thank_you_your_report_was_sent_successfully_we_will_investigate_the_matter))
                } else {
                    onFailure(context.getString(R.string.something_went_wrong_please_report_later))
                }
            }
        }
    }

    /**
     * Same flow as reportChatMessage, using the idea endpoint.
     */
    private fun reportIdea(
        ideaId: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        scope.launch {
            val result = repository.reportIdea(ideaId)
            _reportEvents.emit(result.getOrNull())
            viewModelScope.launch {
                if (result.isSuccess) {
                    onSuccess(context.getString(R.string.thank_you_your_report_was_sent_successfully_we_will_investigate_the_matter))
                } else {
                    onFailure(context.getString(R.string.something_went_wrong_please_report_later))
                }
            }
        }
    }

    /**
     * Same flow as reportChatMessage, using the question endpoint.
     */
    private fun reportQuestion(
        questionId: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        scope.launch {
            val result = repository.reportQuestion(questionId)
            _reportEvents.emit(result.getOrNull())
            viewModelScope.launch {
                if (result.isSuccess) {
                    onSuccess(context.getString(R.string.thank_you_your_report_was_sent_successfully_we_will_investigate_the_matter))
                } else {
                    onFailure(context.getString(R.string.something_went_wrong_please_report_later))
                }
            }
        }
    }

    /**
     * Same flow as reportChatMessage, using the story endpoint.
     */
    private fun reportStory(
        storyId: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        scope.launch {
            val result = repository.reportStory(storyId)
            _reportEvents.emit(result.getOrNull())
            viewModelScope.launch {
                if (result.isSuccess) {
                    onSuccess(context.getString(R.string.thank_you_your_report_was_sent_successfully_we_will_investigate_the_matter))
                } else {
                    onFailure(context.getString(R.string.something_went_wrong_please_report_later))
                }
            }
        }
    }

    /**
     * Same flow as reportChatMessage, using the user endpoint.
     */
    private fun reportUser(
        userId: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        scope.launch {
            val result = repository.reportUser(userId)
            _reportEvents.emit(result.getOrNull())
            viewModelScope.launch {
                if (result.isSuccess) {
                    onSuccess(context.getString(R.string.thank_you_your_report_was_sent_successfully_we_will_investigate_the_matter))
                } else {
                    onFailure(context.getString(R.string.something_went_wrong_please_report_later))
                }
            }
        }
    }

    /**
     * The repository result is ignored, so onCompletion runs after any normal return whether or
     * not the block took effect. If the call throws, onCompletion never runs.
     */
    fun block(content: Any, onCompletion: () -> Unit) {
        scope.launch {
            repository.block(content)
            viewModelScope.launch {
                onCompletion()
            }
        }
        // launch returns at once, so this event is recorded before the block is attempted, and it
        // is kept even if the block later fails.
        analyticsManager.trackEvent(
            "BlockContent",
            ContentValues().apply {
                put("type", typeOf(content))
                put("id", idOf(content))
            }
        )
    }

    /**
     * Mirrors block: onCompletion runs only if repository.unblock returns normally, and the
     * analytics event below is tracked right away.
     */
    fun unblock(content: Any, onCompletion: () -> Unit) {
        scope.launch {
            repository.unblock(content)
            viewModelScope.launch {
                onCompletion()
            }
        }
        analyticsManager.trackEvent(
            "UnblockContent",
            ContentValues().apply {
                put("type", typeOf(content))
                put("id", idOf(content))
            }
        )
    }

    /**
     * Content of any other type matches no branch, so nothing is reported, yet the ReportContent
     * event below is still tracked.
     */
    fun report(content: Any, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        when (content) {
            is QuestionModel -> reportQuestion(content.id, onSuccess, onFailure)
            is IdeaModel -> reportIdea(content.id, onSuccess, onFailure)
            is StoryModel -> reportStory(content.id, onSuccess, onFailure)
            is UserModel -> reportUser(content.id, onSuccess, onFailure)
            is CommentModel -> reportComment(content.id, onSuccess, onFailure)
            is ChatMessageModel -> reportChatMessage(content.id, onSuccess, onFailure)
        }
        // typeOf and idOf only recognise four types. Reporting a CommentModel therefore reaches
        // reportComment but tracks ReportContent with a null type and a null id.
        analyticsManager.trackEvent(
            "ReportContent",
            ContentValues().apply {
                put("type", typeOf(content))
                put("id", idOf(content))
            }
        )
    }

    /**
     * Comments, chat messages and any other type map to null, which is then stored as a null value
     * in the analytics ContentValues.
     */
    fun typeOf(content: Any): String? = when (content) {
        is QuestionModel -> "question"
        is IdeaModel -> "idea"
        is StoryModel -> "story"
        is UserModel -> "user"
        else -> null
    }

    /**
     * Covers the same four types as typeOf, so a non-null type always comes with a non-null id
     * lookup.
     */
    fun idOf(content: Any): String? = when (content) {
        is QuestionModel -> content.id
        is IdeaModel -> content.id
        is StoryModel -> content.id
        is UserModel -> content.id
        else -> null
    }
}
