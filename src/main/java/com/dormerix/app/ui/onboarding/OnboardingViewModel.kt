/*
 * Decides which onboarding step to show for the signed-in user's current entity, and changes steps
 * as the screens report actions. The user stream from AuthRepository feeds handleUser, which picks
 * a starting step from the value saved in LocalStorage. goto and nextStep then change
 * onboardingStep and save each new step under a per-entity key. While onboarding is in progress, a
 * second collector removes open items for the entity being onboarded. join runs the community-join
 * call on its own IO scope, sets isLoading around the call and reports back through callbacks
 * launched on viewModelScope.
 */
package com.dormerix.app.ui.onboarding

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.hasAllSegmentValues
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.model.ApiAccessDeniedException
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.CompatibilityException
import com.dormerix.app.repository.model.NeedPushException
import com.dormerix.app.repository.model.SignInException
import com.dormerix.app.repository.model.TooMuchCallsException
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.core.OnboardingStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@KeepForKoin
class OnboardingViewModel(
    private val appContext: Application,
    private val localStorage: LocalStorage,
    private val openItemHandler: OpenItemHandler,
    private val errorManager: ErrorManager,
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _currentUser = MutableStateFlow<LoginModel?>(null)
    val currentUser: StateFlow<LoginModel?> get() = _currentUser

    private val _currentEntity = MutableStateFlow<EntityModel?>(null)
    val currentEntity: StateFlow<EntityModel?> get() = _currentEntity

    /**
     * This stays null until handleUser sees a user with a current entity. While it is null,
     * setStep still changes the step but saves nothing.
     */
    private var localStorageKey: String? = null

    private val _onboardingStep = MutableStateFlow<OnboardingStep?>(null)
    val onboardingStep: StateFlow<OnboardingStep?> get() = _onboardingStep

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading

    /**
     * This scope is separate from viewModelScope, so a join already started is not cancelled along
     * with viewModelScope. SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.currentUserFlow().collect { entity -> handleUser(entity) }
        }
        viewModelScope.launch {
            openItemHandler.currentItem.collect { item ->
                if (item != null) {
                    // The collector only acts while a step is set and it is not Done. A non-entity
                    // item gives a null id, which also matches when the user has no current
                    // entity.
                    if (_onboardingStep.value != null && _onboardingStep.value != OnboardingStep.Done) {
                        val itemEntityId = (item as? EntityModel)?.id
                        val currentEntityId = _currentUser.value?.currentEntity?.id

                        // Items are matched by entity id rather than by instance, so an item still
                        // matches after the user object is re-emitted.
                        if (itemEntityId == currentEntityId) { // If we're on the same entity
                            openItemHandler.removeItem(item = item, displayNext = true)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null user clears currentUser but keeps the last entity and step. A re-emission with the
     * same entity id returns before anything is recomputed, so the step is only worked out again
     * when the entity changes.
     */
    private suspend fun handleUser(user: LoginModel?) {
        _currentUser.value = user
        if (user == null) return

        val entity = user.currentEntity ?: return

        if (_currentEntity.value != null && entity.id == _currentEntity.value?.id) return

        _currentEntity.value = entity
        // Progress is saved per entity. For example, an entity with code abc is stored under
        // com.dormerix.app.storage_onboarded_abc.
        localStorageKey = "com.dormerix.app.storage_onboarded_${entity.code}"

        val isFirstConnection = authRepository.isFirstConnection.value
        val hasLoginDeeplink = authRepository.hasLoginDeeplink.value
        // The Landing shortcut needs all three conditions: a first connection, the EntityType14
        // code, and no login deeplink. Clearing the flag means a later entity change falls through
        // to the saved-step lookup, and this path saves nothing.
        if (isFirstConnection && entity.code == appContext.getString(R.string.EntityType14) && !hasLoginDeeplink) {
            _onboardingStep.value = OnboardingStep.Landing
            authRepository.clearIsFirstConnection()
            return
        }

        // A missing value starts at Welcome. A stored name that OnboardingStep.valueOf rejects
        // throws, and that also falls back to Welcome.
        var step = try {
            localStorage.getStringOrNull(localStorageKey!!)?.let { OnboardingStep.valueOf(it) }
                ?: OnboardingStep.Welcome
        } catch (_: Exception) {
            OnboardingStep.Welcome
        }

        // For example, a stored Done where hasAllSegmentValues is false for this entity reopens
        // onboarding at Segments and skips the completion report.
        if (step == OnboardingStep.Done && !user.hasAllSegmentValues(entity)) {
            step = OnboardingStep.Segments
        }

        // Completion is reported to the repository again each time a switch to an entity resolves
        // to Done.
        if (step == OnboardingStep.Done) {
            onOnboardingComplete()
        }

        _onboardingStep.value = step
    }

    /**
     * It returns Done so callers can use it directly as a branch value inside a when. The
     * repository call runs separately on the main dispatcher.
     */
    private fun onOnboardingComplete(): OnboardingStep {
        viewModelScope.launch(Dispatchers.Main) { authRepository.onOnboardingComplete() }
        return OnboardingStep.Done
    }

    private fun setStep(step: OnboardingStep) {
        Timber.d(step.name)
        viewModelScope.launch(Dispatchers.Main) {
            // The check runs on the main dispatcher, so repeating the current step writes nothing
            // to storage and emits nothing.
            if (_onboardingStep.value != step) {
                Timber.d(step.name)
                localStorageKey?.also { localStorage.putString(it, step.name) }
                _onboardingStep.value = step
            }
        }
    }

    /**
     * The named handlers below fix their targets. Scanning goes to Scanner and choosing no scan
     * goes to JoinByCode. Back and a segments scan return to Landing, and a confirmed back goes to
     * Welcome.
     */
    fun goto(step: OnboardingStep) = setStep(step)

    fun onScanSelected() = goto(OnboardingStep.Scanner)

    fun onWithoutSelected() = goto(OnboardingStep.JoinByCode)

    fun onJoinScanned() = goto(OnboardingStep.JoinByCode)

    fun onBackClicked() = goto(OnboardingStep.Landing)

    fun onSegmentsScanned() = goto(OnboardingStep.Landing)

    fun onBackConfirmed() = goto(OnboardingStep.Welcome)

    /**
     * Both of these advance relative to the current step, as worked out in nextStep.
     */
    fun onJoinSystem() = nextStep()

    fun onSegmentsSelected() = nextStep()

    /**
     * Back on the welcome step returns to Landing only for the entity that new users start in.
     */
    fun onWelcomeBack(context: Context, user: LoginModel?) {
        if (user?.currentEntity?.code == context.getString(R.string.EntityType14)) {
            goto(OnboardingStep.Landing)
        }
    }

    /**
     * Join-user deeplinks are held for the screen's popup; every other deeplink goes to the root
     * view model and moves on a step once it succeeds.
     */
    fun onDeeplinkScanned(
        viewModel: DormerixViewModel,
        joinDeeplink: MutableState<Deeplink.JoinUserDeeplink?>,
        deeplink: Deeplink,
    ) {
        if (deeplink is Deeplink.JoinUserDeeplink) {
            joinDeeplink.value = deeplink
        } else {
            // nextStep only runs if processInteractiveDeeplink invokes this callback. Until then
            // the step is unchanged.
            viewModel.processInteractiveDeeplink(deeplink) { nextStep() }
        }
    }

    fun requestJoinDismissal(joinDeeplink: MutableState<Deeplink.JoinUserDeeplink?>) {
        joinDeeplink.value = null
    }

    /**
     * Clears the pending deeplink first so the popup closes, then returns to Welcome.
     */
    fun requestJoinConfirmation(joinDeeplink: MutableState<Deeplink.JoinUserDeeplink?>, login: LoginModel) {
        joinDeeplink.value = null
        goto(OnboardingStep.Welcome)
    }

    /**
     * Joins the community named by the passcode form and moves on a step once joined.
     */
    fun startDemoMode(name: String, passcode: String) = join(name, passcode, { nextStep() }, {})

    fun join(name: String, password: String, success: (LoginModel) -> Unit, failure: (Int) -> Unit) {
        _isLoading.value = true
        scope.launch {
            try {
                // A failed Result is rethrown so it takes the same catch path as a thrown
                // exception. A failure with no exception attached becomes a BaseException.
                val result = authRepository.topicJoin(password, name, null)
                _isLoading.value = false
                if (result.isFailure) throw result.exceptionOrNull() ?: BaseException()
                // Callbacks are launched on viewModelScope, so UI code runs on the main dispatcher
                // rather than on the IO scope.
                viewModelScope.launch { success(result.getOrThrow()) }
            } catch (e: Exception) {
                Timber.e(e)
                _isLoading.value = false
                viewModelScope.launch {
                    // The failure is mapped to an HTTP-style code; for example,
                    // TooMuchCallsException gives 429. SignInException and any unlisted exception
                    // both give 500.
                    failure(
                        when (e) {
                            is CompatibilityException -> 426
                            is ApiAccessDeniedException -> 403
                            is SignInException -> 500
                            is TooMuchCallsException -> 429
                            is NeedPushException -> 449
                            else -> 500
                        }
                    )
                }
                // The error is reported on the IO scope right after the failure callback is
                // launched, without waiting for that callback to run.
                errorManager.reportError(e)
            }
        }
    }

    fun nextStep() {
        // Precondition: an entity must be loaded. Otherwise this throws on the caller's thread
        // before anything is launched.
        val entity = currentEntity.value ?: throw IllegalStateException("No entity")
        viewModelScope.launch {
            // For example, at Welcome with segments [a] the next step is Segments, while null or
            // empty segments go straight to Done and report completion. Landing, Ready and
            // Settings all lead to Welcome, and every other step, Segments included, ends at Done.
            val nextStep =  when (onboardingStep.value) {
                OnboardingStep.Landing, OnboardingStep.Ready, OnboardingStep.Settings -> OnboardingStep.Welcome
                OnboardingStep.Welcome -> if (!entity.segments.isNullOrEmpty()) OnboardingStep.Segments else onOnboardingComplete()
                else -> onOnboardingComplete()
            }
            setStep(nextStep)
        }
    }
}
