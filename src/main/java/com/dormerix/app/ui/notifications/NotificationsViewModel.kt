/*
 * Exposes the notification messages and a loading flag to the notifications screen as read-only
 * state flows. On creation it follows the current entity from AuthRepository. On each change it
 * cancels the previous collector and starts a new one that copies messagesFlow into messages.
 * reload and load run repository fetches on IO, raise isLoading around them and hand failures to
 * ErrorManager.
 */
package com.dormerix.app.ui.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.NotifMessageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class NotificationsViewModel(
    private val authRepository: AuthRepository,
    private val repository: NotifMessageRepository,
    private val errorManager: ErrorManager
) : ViewModel() {
    /**
     * Written only through setLoading, so every change is posted on the main dispatcher.
     */
    private var _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Starts as null rather than an empty list, so null means messagesFlow has not emitted yet.
     */
    private var _messages = MutableStateFlow<List<NotifMessageModel>?>(null)
    val messages: StateFlow<List<NotifMessageModel>?> = _messages.asStateFlow()

    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )

    /**
     * Holds the collector started for the latest entity, so the next entity change can cancel it
     * first.
     */
    private var messageJob: Job? = null

    /**
     * Callers run on IO, so the write is launched on Main and lands after the caller moves on, not
     * at the call.
     */
    private fun setLoading(value: Boolean) {

        viewModelScope.launch(Dispatchers.Main, block = {
            _isLoading.value = value
        })

    }

    /**
     * Returns at once; the repository call runs later in viewModelScope and is cancelled if the
     * view model is cleared.
     */
    fun messageRead(message: NotifMessageModel) {
        viewModelScope.launch(Dispatchers.IO, block = {
            repository.messageRead(message)
        })
    }

    /**
     * A tapped message is marked read and handed to its click callback; the options sheet's choices
     * need no work here.
     */
    fun onAction(action: Any?) {
        // Any other value, null included, matches no branch and is ignored.
        when (action) {
            is Action.SaveMessageIntent -> {
                messageRead(action.message)
                // The read is only launched above, so onClick can run before the repository has
                // recorded it.
                action.onClick(action.message)
            }
        }
    }

    /**
     * Messages are only ever set from messagesFlow, so a successful reload shows up through that
     * flow, not through this result.
     */
    fun reload() {
        viewModelScope.launch(Dispatchers.IO, block = {

            setLoading(true)

            repository.reloadNotifMessages().onFailure {
                errorManager.handleError(
                    isRetryable = false,
                    error = it,
                    onRetry = { reload() }
                )
            }

            setLoading(false)

        })
    }

    /**
     * Same loading and error steps as reload, but calls loadNewNotifs, and a retry calls load
     * again.
     */
    fun load() {
        viewModelScope.launch(Dispatchers.IO, block = {

            setLoading(true)

            repository.loadNewNotifs().onFailure {
                errorManager.handleError(
                    isRetryable = false,
                    error = it,
                    onRetry = { load() }
                )
            }

            setLoading(false)

        })
    }

    init {
        viewModelScope.launch(Dispatchers.IO, block = {

            // Restart collecting messages each time the current entity changes
            authRepository.currentEntityFlow().collect { user ->

                messageJob?.cancel()

                // Launched as a child of the collecting coroutine, so it also stops when
                // viewModelScope is cancelled.
                messageJob = launch(Dispatchers.IO, block = {
                    repository.messagesFlow().collect {
                        _messages.value = it
                    }
                })
            }
        })
    }
}

/** What the notifications screen asks of its view model. */
sealed class Action {
    /** A tapped message with the callback that opens it. */
    class SaveMessageIntent(val message: NotifMessageModel, val onClick: (NotifMessageModel) -> Unit) : Action()
}
