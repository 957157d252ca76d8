/*
 * Drives the push check as a state machine exposed through state. requestPushMessage asks the
 * server for a push, the code that arrives is passed to onReceivedPushMessage, and its result sets
 * SUCCESS or ERROR_REGISTER. Both calls set LOADING before their network work runs on
 * Dispatchers.IO, and any failure is reported to errorManager.
 */
package com.dormerix.app.ui.pushs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.PushManager
import com.dormerix.app.repository.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Push sign-in check: asks the server to push a code to this device, then sends back the code that
 * the push manager receives.
 */
@KeepForKoin
class PushsValidationViewModel(
    private val authRepository: AuthRepository,
    val pushManager: PushManager,
    private val errorManager: ErrorManager
) : ViewModel() {

    enum class ValidationState { Init, LOADING, SUCCESS, ERROR_DEVICE_ALREADY_ADDED, ERROR_FCM, ERROR_REGISTER }

    private val _state = MutableStateFlow(ValidationState.Init)
    val state: StateFlow<ValidationState> = _state.asStateFlow()

    /**
     * Collection starts when the view model is built and runs in viewModelScope, so it stops only
     * when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            pushManager.authorizationToken.collect(PushsValidationCollector<String>(this@PushsValidationViewModel))
        }
    }

    fun requestPushMessage() {
        _state.value = ValidationState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            // Only a failure changes the state here; on success the state stays LOADING until a
            // code comes in through onReceivedPushMessage.
            authRepository.requestPushMessage().onFailure {
                errorManager.reportError(it)
                _state.value = ValidationState.ERROR_REGISTER
            }
        }
    }

    fun onReceivedPushMessage(code: String) {
        _state.value = ValidationState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = authRepository.validatePushMessage(code).fold(
                onSuccess = { ValidationState.SUCCESS },
                onFailure = {
                    errorManager.reportError(it)
                    ValidationState.ERROR_REGISTER
                }
            )
        }
    }
}
