/*
 * Holds the state of a profile-editing screen and writes the user's changes through the
 * repository. load() starts two collectors that copy the repository's current user and entity into
 * state flows, and each emission re-checks segment validity, which needs both values. Each edit
 * handler takes the latest user snapshot and sends a single-field update, so these handlers do
 * nothing until load() has delivered a non-null user. Avatar uploads run on viewModelScope, set an
 * uploading flag around the call and pass the new user to a callback on the main thread.
 */
package com.dormerix.app.ui.profile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.hasAllSegmentValues
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@KeepForKoin
class EditProfileViewModel(
    private val appContext: Context,
    private val repository: UserRepository,
    private val errorManager: ErrorManager,
) : ViewModel() {
    private var _user = MutableStateFlow<UserModel?>(null)
    val user = _user.asStateFlow()
    private var _entity = MutableStateFlow<EntityModel?>(null)
    val entity = _entity.asStateFlow()
    private var _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    private var _areSegmentsValid = MutableStateFlow(false)
    val areSegmentsValid = _areSegmentsValid.asStateFlow()
    private var _isUploadingAvatar = MutableStateFlow(false)
    val isUploadingAvatar = _isUploadingAvatar.asStateFlow()
    /**
     * A SupervisorJob lets one failed launch end without cancelling the other coroutines in this
     * scope; onCleared cancels only the two collector jobs.
     */
    private val scope =
        CoroutineScope(context = Dispatchers.IO + SupervisorJob())
    private var userJob: Job? = null
    private var entityJob: Job? = null

    override fun onCleared() {
        userJob?.cancel()
        entityJob?.cancel()
        super.onCleared()
    }

    fun load() {
        _isLoading.value = true

        // Cancelling the old collector first keeps repeated load() calls from stacking duplicate
        // collectors.
        userJob?.cancel()
        userJob = scope.launch {
            repository
                .currentFlow()
                .collect { u ->
                    if (u != null) {
                        _user.value = u
                        _isLoading.value = false
                        checkSegmentsValidity()
                    }
                }
        }

        entityJob?.cancel()
        entityJob = scope.launch {
            repository
                .currentEntityFlow()
                .collect { entityModel ->
                    _entity.value = entityModel
                    checkSegmentsValidity()
                }
        }
    }

    fun onChangeName(nickName: String) {
        val u = _user.value ?: return
        scope.launch {
            repository.updateUser(user = u, name = nickName).let { result ->
                if (result.isFailure) errorManager.handleError(error = result.exceptionOrNull())
            }
        }
    }

    fun onCheckNotificationFeedbacks(active: Boolean) {
        val u = _user.value ?: return
        // The result is not inspected here, and _user is not changed.
        scope.launch { repository.updateUser(user = u, notifyFeedbacks = active) }
    }

    fun onCheckNotificationNewIdeas(active: Boolean) {
        val u = _user.value ?: return
        scope.launch { repository.updateUser(user = u, notifyNewIdeas = active) }
    }

    fun onCheckNotificationQuestionEnds(active: Boolean) {
        val u = _user.value ?: return
        scope.launch { repository.updateUser(user = u, notifyQuestionEnds = active) }
    }

    fun onSelectSegment(
        segment: String,
        value: String,
    ) {
        val u = _user.value ?: return
        scope.launch {
            repository
                .updateUser(
                    user = u,
                    segments = hashMapOf(segment to value),
                ).let { result ->
                    val updatedUser = result.getOrNull()
                    // A success that carries a null user goes to the error branch, where
                    // exceptionOrNull() passes null to handleError.
                    if (result.isSuccess && updatedUser != null) {
                        _user.value = updatedUser
                        checkSegmentsValidity() // recheck validity once user updated
                    } else {
                        errorManager.handleError(error = result.exceptionOrNull())
                    }
                }
        }
    }

    /**
     * Reports false while either user or entity is missing; otherwise it takes the result of
     * hasAllSegmentValues.
     */
    private fun checkSegmentsValidity() {
        val user =
            _user.value ?: run {
                _areSegmentsValid.value = false
                return
            }
        val entity =
            _entity.value ?: run {
                _areSegmentsValid.value = false
                return
            }
        _areSegmentsValid.value = user.hasAllSegmentValues(entity)
    }

    fun saveAvatar(
        uri: Uri,
        onSuccess: (UserModel) -> Unit,
    ) {
        // Unlike the update handlers, this runs on viewModelScope, so clearing the ViewModel
        // cancels an upload in progress.
        viewModelScope.launch(Dispatchers.IO) {
            _isUploadingAvatar.value = true
            repository
                .uploadAvatar(uri)
                .let { result ->
                    val updatedUser = result.getOrNull()
                    if (result.isFailure || updatedUser == null) {
                        errorManager.handleError(error = result.exceptionOrNull())
                    } else {
                        withContext(Dispatchers.Main) {
                            onSuccess(updatedUser)
                        }
                    }
                }
            // Reached after both branches, so the flag clears whether the upload failed or
            // succeeded.
            _isUploadingAvatar.value = false
        }
    }
}
