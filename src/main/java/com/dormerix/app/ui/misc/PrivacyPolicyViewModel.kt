/*
 * Loads the privacy policy for the signed-in user's current entity and lets the UI accept it,
 * exposing entity, policy and a loading flag as read-only state flows. The init block collects the
 * repository's current-user flow on the IO dispatcher and reloads the policy each time a user with
 * a current entity is emitted. accept sends the acceptance on its own IO scope and runs the
 * caller's callbacks on the main thread. Failures in both paths go to ErrorManager.
 */
package com.dormerix.app.ui.misc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.PrivacyPolicyModel
import com.dormerix.app.repository.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import reporting.ErrorReporter

@KeepForKoin
class PrivacyPolicyViewModel(
    val authRepository: AuthRepository,
    private val errorManager: ErrorManager,
) : ViewModel() {

    private val _entity = MutableStateFlow<EntityModel?>(null)
    private val _privacyPolicy = MutableStateFlow<PrivacyPolicyModel?>(null)
    private val _isLoading = MutableStateFlow(value = false)

    val entity: StateFlow<EntityModel?> = _entity.asStateFlow()

    val privacyPolicy: StateFlow<PrivacyPolicyModel?> = _privacyPolicy.asStateFlow()

    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.currentUserFlow().collect {
                // Emissions with no user or no current entity are skipped without touching the
                // loading flag or the published values.
                val entity = it?.currentEntity ?: return@collect
                _isLoading.value = true
                try {
                    // The entity is published before the policy loads, so after a failed load
                    // entity holds the new entity while privacyPolicy keeps its previous value.
                    _entity.value = entity
                    val policy = authRepository.loadPrivacyPolicy(entity).getOrThrow()
                    _privacyPolicy.value = policy
                } catch (e: Exception) {
                    ErrorReporter.log()
                    errorManager.reportError(exception = e)
                }
                // Runs after both success and a caught Exception; the loader and accept share this
                // flag, so either can clear it while the other is still running.
                _isLoading.value = false
            }
        }
    }

    fun accept(
        entity: EntityModel,
        privacyPolicy: PrivacyPolicyModel,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        // Uses the separate IO scope, whose SupervisorJob keeps one failed launch from cancelling
        // the others.
        scope.launch {
            _isLoading.value = true
            try {
                authRepository.acceptPrivacyPolicy(entity, privacyPolicy).getOrThrow()
                // Callbacks are posted to Main through viewModelScope, so they do not run once
                // that scope is cancelled.
                viewModelScope.launch(Dispatchers.Main) { onSuccess() }
            } catch (e: Exception) {
                errorManager.reportError(exception = e)
                viewModelScope.launch(Dispatchers.Main) { onFailure() }
            }
            _isLoading.value = false
        }
    }
}
