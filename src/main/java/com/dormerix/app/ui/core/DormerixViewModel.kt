/*
 * Holds the signed-in user, current entity, unread count, web-app session and a loading flag as
 * StateFlows, and turns login requests, launch intents and deeplinks into calls on the auth
 * repository. Login requests, intents and pending login deeplinks each pass through a replayed
 * SharedFlow collected in setupAuthFlows. An intent that yields a deeplink feeds the same deeplink
 * flow as the repository's pending deeplink. performLogin and processLoginDeeplink both hold
 * loginMutex, so they run one after the other. Interactive deeplinks are sent by type to a join,
 * an entity switch, a web-app connect or the OpenItemHandler queue, and a launch counter in
 * LocalStorage decides when to queue a push-permission onboarding item.
 */
package com.dormerix.app.ui.core

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.deeplink.AppDeeplink
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.WebAppSession
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.NotifMessageRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.ui.main.model.OnboardingItem
import com.dormerix.app.util.PermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Construction starts work right away: init sets up the collectors, mirrors the auth flows and
 * bumps the launch counter.
 */
@KeepForKoin
class DormerixViewModel(
    appContext: Application,
    private val auth: AuthRepository,
    private val localStorage: LocalStorage,
    private val openItemHandler: OpenItemHandler,
    private val appDeeplink: AppDeeplink,
    private val notifMessageRepository: NotifMessageRepository,
    private val errorManager: ErrorManager
) : AndroidViewModel(appContext) {
    // region Public State
    private val _currentUser = MutableStateFlow<LoginModel?>(null)
    /**
     * processLoginDeeplink reads this to choose between logging in first and applying the deeplink
     * directly; null means no user.
     */
    val currentUser: StateFlow<LoginModel?>
        get() = _currentUser

    private val _currentEntity = MutableStateFlow<EntityModel?>(null)
    /**
     * The join methods invoke their onSuccess callback only while this holds a non-null entity.
     */
    val currentEntity: StateFlow<EntityModel?>
        get() = _currentEntity

    /**
     * Set back to 0 each time a non-null entity arrives, including the first one and each switch;
     * a null entity leaves it unchanged.
     */
    private val _unreadMessages = MutableStateFlow(0)
    val unreadMessages: StateFlow<Int>
        get() = _unreadMessages

    /**
     * Written by connectWebApp on success and by checkWebAppConnected; a null value means no
     * session.
     */
    private val _webAppSession = MutableStateFlow<WebAppSession?>(null)
    val webAppSession: StateFlow<WebAppSession?>
        get() = _webAppSession

    /**
     * Starts true, so the UI shows loading until a reload, entity switch or login path finishes
     * and clears it.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean>
        get() = _isLoading
    // endregion

    // region Private State
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    // Each keeps its last value, so a request made before its collector has started (login and the
    // launch intent come right after construction) still reaches it.
    private val _loginDeeplinkFlow = MutableSharedFlow<Deeplink?>(replay = 1)
    private val _loginFlow = MutableSharedFlow<Unit>(replay = 1)
    private val _intentFlow = MutableSharedFlow<Intent?>(replay = 1)
    /**
     * Makes performLogin and processLoginDeeplink take turns, so a plain login and a deeplink
     * login never call auth.login at the same moment.
     */
    private val loginMutex = Mutex()

    /**
     * Null until updateNotificationState is called; shouldDisplayPushPermission then treats it as
     * neither GRANTED nor DENIED.
     */
    private var notificationState: PermissionState? = null
    /**
     * Once set, it stays true for the life of this instance and suppresses the push-permission
     * item.
     */
    private var skipNotification = false

    private var unreadMessageJob: Job? = null
    // endregion

    // region Public Methods

    init {
        // Starts the three collectors before the other init work; their replay of 1 keeps a value
        // emitted before collection begins.
        setupAuthFlows()

        viewModelScope.launch(Dispatchers.Default) {
            auth.currentUserFlow().collect { _currentUser.value = it }
        }
        viewModelScope.launch(Dispatchers.Default) {
            auth.currentEntityFlow().collect { _currentEntity.value = it }
        }

        viewModelScope.launch(Dispatchers.Default) {
            currentEntity.collect { entity ->
                entity?.let {
                    _unreadMessages.value = 0
                }
            }
        }
        // Feeds the repository's pending deeplink into the deeplink flow; nulls are dropped there,
        // and processLoginDeeplink clears the pending value after handling it.
        viewModelScope.launch {
            auth.pendingLoginDeeplink.collect { _loginDeeplinkFlow.emit(it) }
        }
        // Runs on the private scope, not viewModelScope, so clearing the ViewModel does not cancel
        // it; handleOnboardingItems reads this counter.
        scope.launch {
            localStorage.incrementInt("com.dormerix.app.storage_app_launch_count")
        }
    }

    /**
     * tryEmit does not suspend, so both the UI and the retry callback in performLogin can call
     * this.
     */
    fun login() {
        Timber.d("Login requested")
        _loginFlow.tryEmit(Unit)
    }

    fun onItemDisplayed(item: Any?) {
        viewModelScope.launch(Dispatchers.Default) {
        }
    }

    /**
     * Runs on the private scope like the launch counter.
     */
    fun onMenuOpened() {
        scope.launch {
            localStorage.incrementInt("com.dormerix.app.storage_home_menu_opened")
        }
    }

    private suspend fun loggedIn(login: LoginModel) {
        Timber.i("Logged in as ${login.id}")
    }

    fun reload() {
        // Set on the caller's thread before the coroutine starts, so the UI sees loading at once.
        _isLoading.update { true }
        viewModelScope.launch(Dispatchers.Default) {
            auth.reload()
            _isLoading.update { false }
        }
    }

    fun onSkipPushNotification() {
        skipNotification = true
    }

    fun switchEntity(entityId: String) {
        _isLoading.update { true }
        scope.launch {
            try {
                val result = auth.switchEntity(entityId)
                val login = result.getOrNull()
                // A failed result and a successful null value both become one exception, either
                // the failure's own or a new BaseException, so the catch below handles both cases
                // the same way.
                if (result.isFailure || login == null) throw result.exceptionOrNull() ?: BaseException()
                loggedIn(login)

                // On success the new login's current entity is queued for display.
                openItemHandler.enqueueItem(login.currentEntity)
                _isLoading.update { false }
            } catch (e: Exception) {
                Timber.e(e)
                _isLoading.update { false }
                errorManager.handleError(error = e)
            }
        }
    }

    /**
     * The onboarding check runs only when OpenItemHandler has no current item.
     */
    fun onDisplayedHome() {
        // Trigger onboarding actions only if there is no other action to be shown
        if (openItemHandler.currentItem.value == null) handleOnboardingItems()
    }

    fun updateNotificationState(state: PermissionState) {
        this.notificationState = state
    }

    fun parseIntent(intent: Intent) {
        Timber.d("Intent received")
        _intentFlow.tryEmit(intent)
    }

    /** An invite read by the scanner takes the interactive deeplink path. */
    fun handleInvite(deeplink: Deeplink) = processInteractiveDeeplink(deeplink)

    /**
     * Only the three join types use onSuccess. Other listed types either switch the entity,
     * connect the web app or queue the deeplink, and unlisted types do nothing.
     */
    fun processInteractiveDeeplink(deeplink: Deeplink, onSuccess: (() -> Unit)? = null) {
        when (deeplink) {
            is Deeplink.JoinTopicDeeplink -> topicJoin(deeplink, onSuccess)
            is Deeplink.JoinStoryDeeplink -> storyJoin(deeplink, onSuccess)
            is Deeplink.JoinQuestionDeeplink -> questionJoin(deeplink, onSuccess)
            is Deeplink.SwitchEntityDeeplink -> switchEntity(deeplink.entityId)
            is Deeplink.ConnectWebAppDeeplink -> connectWebApp(deeplink.token)
            is Deeplink.JoinUserDeeplink -> openItemHandler.enqueueItem(deeplink)
            is Deeplink.OpenStoryDeeplink,
            is Deeplink.OpenQuestionDeeplink,
            is Deeplink.OpenUserDeeplink,
            is Deeplink.OpenChatDeeplink,
            is Deeplink.OpenIdeaDeeplink,
            is Deeplink.OpenMessageDeeplink -> {
                openItemHandler.enqueueItem(deeplink)
            }
            else -> Unit
        }
    }
    // endregion

    // region Private Methods
    private fun setupAuthFlows() {
        // onEach handles values in order, so a second login request waits until performLogin
        // returns for the first.
        _loginFlow
            .onEach { performLogin() }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        _loginDeeplinkFlow
            .filterNotNull()
            .onEach { processLoginDeeplink(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        _intentFlow
            .filterNotNull()
            .onEach { processIntent(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * Loading stays true while the mutex is held. On failure the retry calls login(), which emits
     * again, so the retry also queues on the mutex.
     */
    private suspend fun performLogin() {
        Timber.d("Performing login")
        loginMutex.withLock {
            _isLoading.update { true }
            try {
                val result = auth.login()
                if (result.isFailure) throw result.exceptionOrNull() ?: BaseException()
                loggedIn(result.getOrThrow())

                // Short delay on first connection
                if (auth.isFirstConnection.value == true) Thread.sleep(500)
            } catch (e: Exception) {
                Timber.e(e)
                errorManager.handleError(isRetryable = true, error = e, onRetry = { login() })
            } finally {
                _isLoading.update { false }
            }
        }
    }

    /**
     * Called from processLoginDeeplink inside the mutex. The retry launches a fresh coroutine that
     * calls this function directly.
     */
    private suspend fun loginThenApplyDeeplink(deeplink: Deeplink) {
        _isLoading.update { true }
        try {
            val result = auth.login()
            if (result.isFailure) throw result.exceptionOrNull() ?: BaseException()
            loggedIn(result.getOrThrow())
            // applyLoginDeeplink sets loading true and clears it in its own finally, and the
            // finally here clears it again.
            applyLoginDeeplink(deeplink)
        } catch (e: Exception) {
            Timber.e(e)
            errorManager.handleError(
                isRetryable = true,
                error = e,
                onRetry = {
                    viewModelScope.launch(Dispatchers.Default) {
                        loginThenApplyDeeplink(deeplink)
                    }
                }
            )
        } finally {
            _isLoading.update { false }
        }
    }

    private suspend fun applyLoginDeeplink(deeplink: Deeplink) {
        _isLoading.update { true }
        try {
            // No result means there is nothing to apply
            val result = auth.processLoginDeeplink(deeplink) ?: return
            if (result.isFailure) throw result.exceptionOrNull() ?: BaseException()
            loggedIn(result.getOrThrow())
        } catch (e: Exception) {
            Timber.e(e)
            errorManager.handleError(
                isRetryable = true,
                error = e,
                onRetry = {
                    viewModelScope.launch(Dispatchers.Default) {
                        applyLoginDeeplink(deeplink)
                    }
                }
            )
        } finally {
            _isLoading.update { false }
        }
    }

    /**
     * onSuccess runs on Main only if the result is non-null, the join succeeded and a current
     * entity exists. A null result also skips it, and loading is cleared in every case.
     */
    private fun storyJoin(deeplink: Deeplink.JoinStoryDeeplink, onSuccess: (() -> Unit)? = null) {
        _isLoading.update { true }
        viewModelScope.launch(Dispatchers.Default) {
            // The join goes through the same path as a login deeplink; a failure is reported and
            // skips the callback.
            val joined = auth.processLoginDeeplink(deeplink)?.onFailure { errorManager.handleError(error = it) }
            currentEntity.value?.takeIf { joined?.isSuccess == true }?.let {
                withContext(Dispatchers.Main) {
                    onSuccess?.invoke()
                }
            }
            _isLoading.update { false }
        }
    }

    /**
     * Same steps as storyJoin, applied to a topic deeplink.
     */
    private fun topicJoin(
        deeplink: Deeplink.JoinTopicDeeplink,
        onSuccess: (() -> Unit)? = null
    ) {
        _isLoading.update { true }
        viewModelScope.launch(Dispatchers.Default) {
            // The join goes through the same path as a login deeplink; a failure is reported and
            // skips the callback.
            val joined = auth.processLoginDeeplink(deeplink)?.onFailure { errorManager.handleError(error = it) }
            currentEntity.value?.takeIf { joined?.isSuccess == true }?.let {
                withContext(Dispatchers.Main) {
                    onSuccess?.invoke()
                }
            }
            _isLoading.update { false }
        }
    }

    /**
     * Same steps as storyJoin, applied to a question deeplink.
     */
    private fun questionJoin(deeplink: Deeplink.JoinQuestionDeeplink, onSuccess: (() -> Unit)? = null) {
        _isLoading.update { true }
        viewModelScope.launch(Dispatchers.Default) {
            // The join goes through the same path as a login deeplink; a failure is reported and
            // skips the callback.
            val joined = auth.processLoginDeeplink(deeplink)?.onFailure { errorManager.handleError(error = it) }
            currentEntity.value?.takeIf { joined?.isSuccess == true }?.let {
                withContext(Dispatchers.Main) {
                    onSuccess?.invoke()
                }
            }
            _isLoading.update { false }
        }
    }

    private fun connectWebApp(token: String) {
        viewModelScope.launch(Dispatchers.Default) {
            auth.connectWebApp(token)
                .onSuccess { webAppSession ->
                    _webAppSession.update { webAppSession }
                    // A successful null session still writes null to the state but queues nothing.
                    webAppSession?.let { openItemHandler.enqueueItem(webAppSession) }
                }
                .onFailure { errorManager.handleError(error = it) }
        }
    }

    private fun checkWebAppConnected() {
        viewModelScope.launch(Dispatchers.Default) {
            // A failure is not reported and leaves the current session unchanged.
            auth.isWebAppConnected().onSuccess { connectedWebApp ->
                _webAppSession.update { connectedWebApp }
            }
        }
    }

    // region Helpers

    private fun handleOnboardingItems() {
        // All three must hold: onboarded, a user present and an entity present; otherwise nothing
        // is queued.
        if (auth.isOnboarded.value == true && currentUser.value != null && currentEntity.value != null) {
            viewModelScope.launch(Dispatchers.Default) {
                val launches = localStorage.getInt("com.dormerix.app.storage_app_launch_count", 0)

                if (!skipNotification && shouldDisplayPushPermission(launches)) {
                    openItemHandler.enqueueItem(
                        OnboardingItem.OnboardingPushPermission()
                    )
                }
            }
        }
    }

    /**
     * With GRANTED it returns false at once. With DENIED, launch 1 gives true, 2 and 3 give false,
     * 6 gives true and 7 gives false. With a null state, launches 1 to 3 give true and after that
     * every multiple of 3 gives true.
     */
    private fun shouldDisplayPushPermission(launchesCount: Int): Boolean {
        // Remove push permission modal when permission is granted
        if (notificationState == PermissionState.GRANTED) return false
        /**
         * Display modal at each launch, then after the 3th launch, display modal each
         *  - 3 launches if permission to notifications is denied (never accepted)
         *  - 10 launches if permission is granted (accepted at least one time)
         */
        else return if (launchesCount <= 3) {
            // A DENIED state allows the modal in the first three launches only on launch 1.
            if (notificationState == PermissionState.DENIED) launchesCount <= 1
            else true
        } else launchesCount % (if (notificationState == PermissionState.GRANTED) 10 else 3) == 0
    }
    // endregion

    private suspend fun processIntent(intent: Intent) {
        // Any exception is logged as a warning and dropped, so a bad intent never reaches the
        // error manager.
        try {
            Timber.d("Processing intent")
            appDeeplink.fetchDeeplinkUri(intent)?.let { deeplink ->
                Timber.i("Login deeplink found")
                // A found deeplink joins the same flow as the repository's pending deeplinks and
                // is handled by processLoginDeeplink.
                _loginDeeplinkFlow.tryEmit(deeplink)
            }
        } catch (e: Exception) {
            Timber.w(e, "Unable to process intent")
        }
    }

    private suspend fun processLoginDeeplink(deeplink: Deeplink) {
        Timber.d("Processing login deeplink")
        loginMutex.withLock {
            // With no user it logs in before applying the deeplink; with a user it applies the
            // deeplink directly.
            when (currentUser.value) {
                null -> loginThenApplyDeeplink(deeplink)
                else -> applyLoginDeeplink(deeplink)
            }
            // Both paths catch Exception, so this runs after a failed login or apply too, unless
            // the coroutine is cancelled.
            auth.clearPendingDeeplink()
        }
    }
    // endregion
}
