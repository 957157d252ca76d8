/*
 * Runs the two join requests for a user, both on the IO dispatcher in viewModelScope, and
 * publishes their results through read-only StateFlows. preUserJoin only fills dstUser. userJoin
 * also drives isLoading, fills jointUser and enqueues the joined model's currentEntity with the
 * OpenItemHandler. Any failure goes to ErrorManager, and the flows keep their earlier values.
 */
package com.dormerix.app.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class UserJoinViewModel(
    val authRepository: AuthRepository,
    val errorManager: ErrorManager,
    val openItemHandler: OpenItemHandler,
) : ViewModel() {
    private val _dstUser = MutableStateFlow<UserModel?>(null)
    val dstUser: StateFlow<UserModel?> = _dstUser

    private val _jointUser = MutableStateFlow<LoginModel?>(null)
    val jointUser: StateFlow<LoginModel?> = _jointUser

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * On success with a null value, dstUser is set back to null rather than reported as an error.
     */
    fun preUserJoin(token: String, enroller: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = authRepository.preUserJoin(token, enroller)
            if (result.isFailure) errorManager.handleError(error = result.exceptionOrNull())
            else _dstUser.value = result.getOrNull()
        }
    }

    fun userJoin(token: String, enroller: String?) {
        // The flag is set on the caller's thread before launch, so observers see loading at once;
        // it is cleared on IO before the result is examined.
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // The second argument is always null here.
            val result = authRepository.userJoin(token, null, enroller)
            val model = result.getOrNull()
            _isLoading.value = false
            // A success carrying a null model also goes to the error handler, and
            // exceptionOrNull() then passes a null error.
            if (result.isFailure || model == null) errorManager.handleError(error = result.exceptionOrNull())
            else {
                _jointUser.value = model
                // Runs only after jointUser has been updated.
                openItemHandler.enqueueItem(model.currentEntity)
            }
        }
    }
}
