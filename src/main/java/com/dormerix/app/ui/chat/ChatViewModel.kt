/*
 * Backs a one-to-one chat screen. load fetches the other user and then pages older messages
 * through loadMoreMessages, while reload keeps one collector on the repository's message flow, and
 * that collector alone publishes the sorted list. Requests run on the IO dispatcher and report
 * failures to errorManager, some with a retry lambda. sendingMessage holds a local placeholder
 * until the server returns the sent message. The view reads scrollToMessage and clears it through
 * scrolledToMessage.
 */
package com.dormerix.app.ui.chat

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.ChatRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.model.BaseException

import java.util.Date
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

@KeepForKoin
class ChatViewModel(
    private val appContext: Application,
    private val authRepository: AuthRepository,
    private val chatRepository: ChatRepository,
    private val localStorage: LocalStorage,
    private val errorManager: ErrorManager
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isLoadingMessages = MutableStateFlow(false)
    val isLoadingMessages = _isLoadingMessages.asStateFlow()

    private val _user = MutableStateFlow<UserModel?>(null)
    val user = _user.asStateFlow()

    private val _messages = MutableStateFlow<List<ChatMessageModel>?>(null)
    val messages = _messages.asStateFlow()

    private val _hasMore = MutableStateFlow(false)
    val hasMore = _hasMore.asStateFlow()

    private val _sendingMessage = MutableStateFlow<ChatMessageModel?>(null)
    val sendingMessage = _sendingMessage.asStateFlow()

    private val _scrollToMessage = MutableStateFlow<ChatMessageModel?>(null)
    val scrollToMessage = _scrollToMessage.asStateFlow()

    /**
     * The collector started by reload, kept so the next reload can cancel it; only one collector
     * writes _messages at a time.
     */
    private var flowJob: Job? = null

    fun load(userId: String) {
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Counted on every call, including each retry, since retry calls load again.
                localStorage.incrementInt("com.dormerix.app.storage_profile_opened")

                val user = chatRepository.loadUser(userId).getOrThrow()
                _user.value = user

                // Must follow setting _user, because loadMoreMessages returns early without a user
                // id.
                loadMoreMessages()
            } catch (ex: Exception) {
                // Only cleared here on failure; on success loadMoreMessages clears it when its own
                // request ends.
                _isLoading.value = false
                errorManager.push(
                    appContext.getString(R.string.error),
                    statusCode = when (ex) {
                        is HttpException -> ex.code()
                        is BaseException -> ex.statusCode
                        else -> null
                    },
                    error = ex,
                    retry = { load(userId) }
                )
            }
        }

        // Starts collecting messages at once, in parallel with the user fetch rather than after
        // it.
        reload(userId)
    }

    fun loadMoreMessages() {
        val user = _user.value?.id ?: return
        // Oldest loaded message, used as the paging anchor
        val before = _messages.value?.minByOrNull { it.createdAt ?: Date() }
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // The result carries only the has-more flag; the page's messages reach _messages
            // through the flow collected in reload.
            val result = chatRepository.loadChat(user, before)
            if (result.isSuccess) {
                // Points the view at the previous oldest message so it keeps its place once older
                // ones arrive; null on the first page.
                _scrollToMessage.value = before
                _hasMore.value = result.getOrThrow()
            } else {
                errorManager.push(
                    error = result.exceptionOrNull(),
                    retry = { loadMoreMessages() }
                )
            }

            _isLoading.value = false
        }
    }

    fun reload(userId: String) {
        flowJob?.cancel()
        // The completion handler clears flowJob only if it still refers to this job, so a
        // cancelled collector cannot null out its replacement.
        flowJob = viewModelScope.launch(Dispatchers.IO) {
            chatRepository.getChatFow(userId).collect {
                val existing = _messages.value ?: emptyList()
                // Each emission replaces the whole list.
                _messages.value = it.sortedBy { m -> m.createdAt }

                // Scroll to the last of the newly arrived messages
                if (existing.size < it.size) {
                    // The tail is taken by position in the emission as received, not in the sorted
                    // list; with 20 held and 23 emitted, indices 20 to 22 are taken and index 22
                    // is scrolled to.
                    val items = it.subList(existing.size, it.size)
                    _scrollToMessage.value = items.lastOrNull()
                }
            }
        }.also { job -> job.invokeOnCompletion { if (flowJob === job) flowJob = null } }
    }

    fun createChatMessage(text: String) {
        val user = _user.value ?: return
        val currentUser = authRepository.getCurrentUser() ?: return

        // Identifies only the local placeholder; the server request does not receive it.
        val tempId = UUID.randomUUID().toString()

        _sendingMessage.value = ChatMessageModel(
            tempId,
            fromUser = currentUser,
            toUser = user,
            text = text,
            createdAt = Date()
        )
        viewModelScope.launch(Dispatchers.IO) {
            val result = chatRepository.createChatMessage(
                user.id,
                text
            )

            val message = result.getOrNull()
            if (message != null) {
                // On failure the placeholder stays set.
                _sendingMessage.value = null
                _scrollToMessage.value = message
            } else {
                errorManager.push(
                    error = result.exceptionOrNull()
                )
            }
        }
    }

    fun readChatMessage(message: ChatMessageModel) {
        if (message.read) {
            return
        }

        // Set before the request so repeat calls return early, and it stays true even if the
        // request fails.
        message.read = true
        viewModelScope.launch(Dispatchers.IO) {
            val chatMessageId = message.id
            val result2 = chatRepository.readChatMessage(chatMessageId)
            if (result2.isSuccess) {
                val inList = _messages.value?.firstOrNull {
                    it.id == chatMessageId
                }

                // The list may hold a different object with the same id; it is changed in place,
                // so no new list is emitted.
                inList?.read = true
            } else {
                errorManager.push(
                    appContext.getString(R.string.error),
                    statusCode = when (val ex = result2.exceptionOrNull()) {
                        is HttpException -> ex.code()
                        is BaseException -> ex.statusCode
                        else -> 500
                    },
                    error = result2.exceptionOrNull(),
                )
            }
        }
    }

    /**
     * A choice in a message's options sheet (a user opened, a message or user blocked) reloads the
     * chat, so blocked messages leave the list.
     */
    fun onOptionSelected(userId: String, option: Any?) {
        // The option itself is not inspected; every choice reloads.
        reload(userId)
    }

    fun scrolledToMessage() {
        // Resetting to null lets a later assignment of an equal message emit again, since
        // StateFlow skips equal values.
        _scrollToMessage.value = null
    }
}
