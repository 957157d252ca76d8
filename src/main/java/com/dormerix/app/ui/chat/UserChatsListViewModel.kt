package com.dormerix.app.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.ChatRepository
import com.dormerix.app.repository.LocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The home chat tab: the last message of each one-to-one chat, read from the database, which
 * load() refreshes from the server.
 */
@KeepForKoin
class UserChatsListViewModel(
    authRepository: AuthRepository,
    private val chatRepository: ChatRepository,
    localStorage: LocalStorage,
    private val errorManager: ErrorManager
) : ViewModel() {
    private var isDisplayed = false
    private var flowJob: Job? = null
    private val _messages = MutableStateFlow<List<ChatMessageModel>?>(null)
    val messages: StateFlow<List<ChatMessageModel>?> = _messages.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private var entityId: String? = null

    init {
        // The chats belong to the current community: a switch reloads the list if it was loaded.
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.currentEntityFlow().collect { entity ->
                if (entity != null && entity.id != entityId) {
                    // The first community only records its id. A later switch reloads only if the
                    // list was loaded before, so a tab that was never opened stays unloaded.
                    if (entityId != null && _messages.value != null) load()
                    entityId = entity.id
                }
            }
        }
    }

    fun load() {
        // At most one collector runs at a time. clearFlowJob resets the field when the job
        // completes or is cancelled, so the next load starts a fresh collector.
        if (flowJob == null) {
            flowJob = viewModelScope.launch(Dispatchers.IO) {
                chatRepository.getUserChatsFow().collect { _messages.value = it }
            }.apply { invokeOnCompletion { clearFlowJob(this@UserChatsListViewModel, it) } }
        }
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.loadUsersChats().onFailure { errorManager.push(error = it, retry = { load() }) }
            // The flag is cleared after success and failure alike; the retry pushed with the error
            // calls load() again.
            _isLoading.value = false
        }
    }

    fun setIsDisplayed(isDisplayed: Boolean) {
        this.isDisplayed = isDisplayed
    }

    /**
     * A choice in the options sheet that changes the list (a blocked user) reloads it.
     */
    fun onOptionSelected(option: Any?) {
        // A hidden tab is not reloaded here.
        if (isDisplayed) load()
    }

    companion object {
        fun clearFlowJob(viewModel: UserChatsListViewModel, cause: Throwable?) {
            viewModel.flowJob = null
        }
    }
}
