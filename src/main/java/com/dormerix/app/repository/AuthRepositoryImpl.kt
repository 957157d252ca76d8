package com.dormerix.app.repository

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.database.util.currentEntityFlow
import com.dormerix.app.database.util.fetchQuestionOrNullFlow
import com.dormerix.app.database.util.getCurrentEntityModel
import com.dormerix.app.database.util.getCurrentUserModel
import com.dormerix.app.database.util.getLocalPictureUri
import com.dormerix.app.database.util.getStoryOrNull
import com.dormerix.app.database.util.getUser
import com.dormerix.app.database.util.insertUserIfAbsentForCurrentEntity
import com.dormerix.app.database.util.currentUserFlow
import com.dormerix.app.database.util.saveEntity
import com.dormerix.app.database.util.savePrivacyPolicy
import com.dormerix.app.database.util.saveStoryInTransaction
import com.dormerix.app.database.util.updateEntityStats
import com.dormerix.app.database.util.upsertQuestionInTransaction
import com.dormerix.app.deeplink.AppDeeplink
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.PushManager
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.PrivacyPolicyModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.ApiAccessDeniedException
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.CompatibilityException
import com.dormerix.app.repository.model.NeedPushException
import com.dormerix.app.repository.model.SignInException
import com.dormerix.app.repository.model.TooMuchCallsException
import com.dormerix.app.model.WebAppSession
import com.dormerix.app.repository.service.AuthService
import com.dormerix.app.repository.service.StatsService
import com.dormerix.app.repository.util.toEntityModel
import com.dormerix.app.repository.util.toLoginModel
import com.dormerix.app.repository.util.toUserEntity
import com.dormerix.app.util.formatUtcTimestamp
import com.dormerix.app.util.parseUtcTimestamp
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.dormerix.app.repository.service.dto.LoginDto
import timber.log.Timber

/**
 * Repository for sign-in, entity switching, web app session and privacy policy; every join path
 * funnels through saveLogin so the database stays the single source for the exposed login state.
 */
@KeepForKoin
class AuthRepositoryImpl(
    private val appContext: Application,
    private val database: DormerixDatabase,
    private val deviceManager: DeviceManager,
    private val localStorage: LocalStorage,
    private val authService: AuthService,
    private val statsService: StatsService,
    private val analyticsManager: AnalyticsManager,
    private val pushManager: PushManager,
    private val appDeeplink: AppDeeplink,
    private val openItemHandler: OpenItemHandler
) : AuthRepository {

    /**
     * Written only by LoginCollector on the main dispatcher, from the database observation started
     * in init; the join methods never assign it directly.
     */
    internal val _login: MutableState<LoginModel?> =
        mutableStateOf(null)
    /**
     * Unbounded IO scope owned by the repository; it is never cancelled here, so work launched on
     * it lives as long as this instance.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val _isOnboarded: MutableState<Boolean> = mutableStateOf(false)
    override val isOnboarded: State<Boolean> = _isOnboarded
    private val _isFirstConnection: MutableState<Boolean> = mutableStateOf(false)
    override val isFirstConnection: State<Boolean> = _isFirstConnection
    private val _hasLoginDeeplink: MutableState<Boolean> =
        mutableStateOf(false)
    override val hasLoginDeeplink: State<Boolean> = _hasLoginDeeplink


    // Flow contenant le deeplink de connexion en attente (géré directement par le Repo)
    private val _pendingLoginDeeplink = MutableStateFlow<Deeplink?>(null)
    override val pendingLoginDeeplink: StateFlow<Deeplink?> = _pendingLoginDeeplink.asStateFlow()

    private val launchReset = CompletableDeferred<Unit>()

    /**
     * Resets run before observation starts, so the first login emitted reflects the cleaned tables
     * rather than stale flags from a previous launch; login waits for them, so they never clear a
     * sign-in that finished first.
     */
    init {
        scope.launch {
            database.userDao().resetUsersOnLaunch()
            database.entityDao().resetEntitiesOnLaunch()
            launchReset.complete(Unit)
            database.currentUserFlow()
                .collect(LoginCollector(this@AuthRepositoryImpl))
        }
    }

    // ---------------------------------------------------------------------------
    // Chargement des statistiques de l'entité (asynchrone, best-effort)
    // ---------------------------------------------------------------------------
    private fun loadAsyncEntityStats() {
        // Fire-and-forget: failures are only logged, so a login never fails because stats could
        // not be loaded.
        scope.launch(Dispatchers.IO) {
            try {
                val response = statsService.loadEntityStats().execute()
                val entityStats = response.body()
                // A successful status with an empty body is treated as a failure too, with the
                // HTTP code kept on the exception.
                if (!response.isSuccessful || entityStats == null) throw BaseException(response.code())
                database.updateEntityStats(entityStats)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    /**
     * Returns null unless both a current user and a current entity are stored; the entity list may
     * be empty.
     */
    private fun loadLogin(): LoginModel? {
        val user: UserEntity? = database.userDao().getCurrentUser()
        val currentEntity: EntityEntity? = database.entityDao().getCurrentEntity()
        val entities: List<EntityEntity> = database.entityDao().getAll()

        return if (user != null && currentEntity != null) {
            val currentEntityModel: EntityModel = currentEntity.toEntityModel()
            val entityModels: List<EntityModel> =
                entities.map { it.toEntityModel() }
            val userPicture = database.getLocalPictureUri(user.id)
            user.toLoginModel(userPicture, currentEntityModel, entityModels)
        } else {
            null
        }
    }

    /**
     * A missing or expired token counts as already disconnected. The local token is cleared once
     * the call returns, whatever its status, so a failed server response still leaves the device
     * disconnected.
     */
    override suspend fun disconnectWebApp(): Result<WebAppSession?> {
        val storedToken = getWebAppLocalToken()
        if (storedToken == null) {
            return Result.success(null)
        }
        return try {
            val response = authService.invalidateToken(storedToken).execute()
            storeWebAppLocalToken(null)
            if (response.isSuccessful) {
                Result.success(null)
            } else {
                Result.failure(
                    BaseException(
                        statusCode = response.code(),
                        message = appContext.getString(R.string.webapp_connection_error)
                    )
                )
            }
        } catch (exception: Exception) {
            // Network errors are reported as success with no connection; the local token may
            // remain if the call threw before clearing it.
            Result.success(null)
        }
    }

    /**
     * Only checks validity; unlike disconnectWebApp it never clears the stored token on a failed
     * response.
     */
    override suspend fun isWebAppConnected(): Result<WebAppSession?> {
        val storedToken = getWebAppLocalToken()
        if (storedToken == null) {
            return Result.success(null)
        }
        return try {
            val response = authService.hasValid(storedToken).execute()
            if (response.isSuccessful) {
                Result.success(null)
            } else {
                Result.failure(
                    BaseException(
                        statusCode = response.code(),
                        message = appContext.getString(R.string.webapp_connection_error)
                    )
                )
            }
        } catch (exception: Exception) {
            Result.success(null)
        }
    }

    override suspend fun connectWebApp(token: String): Result<WebAppSession> {
        return try {
            val response = authService.storeToken(token).execute()
            val connection = response.body()
            // The token is stored only when the server reports status "valid"; any other status is
            // a failure even with a 2xx code.
            if (response.isSuccessful && connection != null && connection.status == "valid") {
                val lastCheck = Date()
                storeWebAppLocalToken(connection.token)
                // lastCheck is set on the client at the time of the response, not taken from the
                // server.
                Result.success(connection.copy(lastCheck = lastCheck))
            } else {
                Result.failure(
                    BaseException(
                        statusCode = response.code(),
                        message = appContext.getString(R.string.sc_alert_error_message)
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(
                BaseException(
                    appContext.getString(R.string.sc_alert_error_message)
                )
            )
        }
    }

    /**
     * Returns the token only if both keys exist and the stored date is less than
     * WEBAPP_TOKEN_TIMEOUT old; an expired pair is deleted as a side effect.
     */
    private suspend fun getWebAppLocalToken(): String? {
        val token = localStorage.getStringOrNull(PREF_WEBAPP_SESSION_TOKEN) ?: return null
        val dateStr = localStorage.getStringOrNull(PREF_WEBAPP_SESSION_DATE) ?: return null
        val storedDate = dateStr.parseUtcTimestamp()
        val currentDate = Date()
        // Example: stored at 10:00:00, checked at 10:04:59 gives 299000 ms < 300000, so the token
        // is still returned; at 10:05:00 it is removed.
        return if (currentDate.time - storedDate.time < WEBAPP_TOKEN_TIMEOUT) {
            token
        } else {
            storeWebAppLocalToken(null)
            null
        }
    }

    /**
     * Token and date are written or removed together so getWebAppLocalToken never sees one without
     * the other.
     */
    private suspend fun storeWebAppLocalToken(token: String?) {
        if (token == null) {
            localStorage.removeKeys(
                listOf(PREF_WEBAPP_SESSION_TOKEN, PREF_WEBAPP_SESSION_DATE)
            )
        } else {
            val date = Date()
            localStorage.putString(PREF_WEBAPP_SESSION_TOKEN, token)
            localStorage.putString(PREF_WEBAPP_SESSION_DATE, date.formatUtcTimestamp())
        }
    }

    private fun onLoggedIn(login: LoginModel) {
        Timber.d("onLoggedIn")

        pushManager.subscribePushs(login)
    }

    /**
     * Onboarding progress is kept per entity, so after a join or switch the onboarding of the new
     * current entity is checked again.
     */
    private fun onSwitchEntity() {
        _isOnboarded.value = false
    }

    /**
     * Saves all entities, marks the current one, then the user, in one transaction; if the
     * response has no current entity the transaction throws and nothing is kept.
     */
    private fun saveLogin(loginDto: LoginDto): LoginModel? {
        database.runInTransaction {
            loginDto.entities.forEach { entityDto ->
                if (entityDto.id != loginDto.current_entity?.id) {
                    database.saveEntity(entityDto, false)
                }
            }
            loginDto.current_entity?.let { currentEntity ->
                database.saveEntity(currentEntity, true)
            }
            val currentEntityId = loginDto.current_entity?.id
            if (currentEntityId != null) {
                val user = loginDto.toUserEntity(true, currentEntityId)
                database.userDao().upsert(user)
                database.userDao().setCurrentUser(user.id)
                database.getCurrentUserModel()
            } else {
                throw IllegalStateException("No current entity - saveLogin")
            }
        }

        // Read back after the transaction so the returned model matches what observers of the
        // database will see.
        val login = loadLogin()
        if (login != null) {
            analyticsManager.login(
                login,
                login.currentEntity
            )
            loadAsyncEntityStats()
        }
        return login
    }

    override fun clearPendingDeeplink() {
        Timber.d("clearPendingDeeplink")
        _pendingLoginDeeplink.value = null
    }

    override fun clearIsFirstConnection() {
        _isFirstConnection.value = false
    }

    override fun getCurrentUser(): UserModel? {
        // Relies on LoginModel being a UserModel; the cast yields null when no login is loaded.
        return _login.value as UserModel?
    }

    override fun getCurrentEntity(): EntityModel? {
        return _login.value?.currentEntity
    }

    override val entities: List<EntityModel>?
        get() = _login.value?.entities

    /**
     * Adds the user locally only if absent, without making them current or starting a session.
     */
    override fun preUserJoin(token: String, enroller: String?): Result<UserModel> {
        try {
            val deviceId = deviceManager.getDeviceId()
            val properties = hashMapOf<String, String>("uuid" to deviceId)
            properties.putAll(deviceManager.getAppProperties())

            val response = authService.preUserJoin(token, enroller, properties).execute()
            val userDto = response.body()
            if (!response.isSuccessful || userDto == null) throw BaseException(
                statusCode = response.code()
            )

            database.insertUserIfAbsentForCurrentEntity(userDto)
            val userModel = database.getUser(userDto.id)
                ?: throw BaseException()
            return Result.success(userModel)
        } catch (exception: Exception) {
            Timber.e(exception)
            return Result.failure(exception)
        }
    }

    override fun userJoin(
        token: String,
        src: String?,
        enroller: String?
    ): Result<LoginModel> {
        try {
            val deviceId = deviceManager.getDeviceId()
            val properties = hashMapOf<String, String>("uuid" to deviceId)
            properties.putAll(deviceManager.getAppProperties())
            properties.putAll(deviceManager.getDeviceProperties())

            val response =
                authService.userJoin(token, src, enroller, properties).execute()
            val loginDto = response.body()
            // saveLogin runs whenever a body is present, even on a non-2xx status, so such a body
            // can still change stored data.
            val login = loginDto?.let { saveLogin(it) }
            if (response.isSuccessful && login != null) {
                onLoggedIn(login)
                onSwitchEntity()
                return Result.success(login)
            }

            // Access denied and missing push validation get distinct exceptions so callers can
            // react; every other code is a generic sign-in failure.
            val signInException: Exception = when (response.code()) {
                403 -> ApiAccessDeniedException()
                449 -> NeedPushException()
                else -> SignInException()
            }
            return Result.failure(signInException)
        } catch (exception: Exception) {
            Timber.e(exception)
            return Result.failure(exception)
        }
    }

    override fun topicJoin(
        passcode: String,
        entityName: String,
        enroller: String?
    ): Result<LoginModel> {
        try {
            val deviceId = deviceManager.getDeviceId()
            val properties = hashMapOf<String, String>("uuid" to deviceId)
            properties.putAll(deviceManager.getAppProperties())
            properties.putAll(deviceManager.getDeviceProperties())

            val response =
                authService.topicJoin(
                    passcode,
                    entityName,
                    passcode,
                    enroller,
                    properties
                ).execute()
            val topicDto = response.body()
            val loginDto = topicDto?.login
            val login =
                if (topicDto != null && loginDto != null) saveLogin(loginDto)
                else null
            if (response.isSuccessful && login != null) {
                onLoggedIn(login)
                onSwitchEntity()
                return Result.success(login)
            }

            val signInException: Exception = when (response.code()) {
                403 -> ApiAccessDeniedException()
                449 -> NeedPushException()
                else -> SignInException()
            }
            return Result.failure(signInException)
        } catch (exception: Exception) {
            Timber.e(exception)
            return Result.failure(exception)
        }
    }

    override suspend fun storyJoin(
        token: String,
        src: String?,
        enroller: String?
    ): Result<Pair<LoginModel, StoryModel>> {
        try {
            val deviceId = deviceManager.getDeviceId()
            val properties = hashMapOf<String, String>("uuid" to deviceId)
            properties.putAll(deviceManager.getAppProperties())
            properties.putAll(deviceManager.getDeviceProperties())
            val storyJoinResponse =
                authService.storyJoin(token, src, enroller, properties).execute()
            val storyDto = storyJoinResponse.body()
            val loginDto = storyDto?.login
            if (!storyJoinResponse.isSuccessful || loginDto == null) {
                val signInException: Exception = when (storyJoinResponse.code()) {
                    403 -> ApiAccessDeniedException()
                    449 -> NeedPushException()
                    else -> SignInException()
                }
                return Result.failure(signInException)
            }

            // Login is saved before the story; if the story step fails the user remains signed in
            // locally but the call reports failure.
            val login = saveLogin(loginDto) ?: throw BaseException()
            val story = storyDto?.story ?: throw BaseException()
            database.saveStoryInTransaction(story)
            val savedStory = database.getStoryOrNull(story.id) ?: throw BaseException()
            onLoggedIn(login)
            onSwitchEntity()
            return Result.success(Pair(login, savedStory))
        } catch (exception: Exception) {
            Timber.e(exception)
            return Result.failure(exception)
        }
    }

    override suspend fun questionJoin(
        token: String,
        src: String?,
        enroller: String?
    ): Result<Pair<LoginModel, QuestionModel>> {
        try {
            val deviceId = deviceManager.getDeviceId()
            val properties = hashMapOf<String, String>("uuid" to deviceId)
            properties.putAll(deviceManager.getAppProperties())
            properties.putAll(deviceManager.getDeviceProperties())
            val questionJoinResponse =
                authService.questionJoin(token, src, enroller, properties).execute()
            val dto = questionJoinResponse.body()
            // The exception is built before the success check, but it is only returned when the
            // response failed or had no body.
            val signInException: Exception = when (questionJoinResponse.code()) {
                403 -> ApiAccessDeniedException()
                449 -> NeedPushException()
                else -> SignInException()
            }
            if (!questionJoinResponse.isSuccessful || dto == null) {
                return Result.failure(signInException)
            }

            // dto.login is asserted non-null; a missing login throws and ends in the catch as a
            // failure.
            val login = saveLogin(dto.login!!) ?: throw BaseException()
            val question = dto.question ?: throw BaseException()
            database.upsertQuestionInTransaction(question)

            val questionModel = fetchQuestionOrNullFlow(database, question.id)
                ?: throw BaseException()
            onLoggedIn(login)
            onSwitchEntity()
            return Result.success(Pair(login, questionModel))
        } catch (exception: Exception) {
            Timber.e(exception)
            return Result.failure(exception)
        }
    }

    override fun switchEntity(entityId: String): Result<LoginModel> {
        try {
            val deviceId = deviceManager.getDeviceId()
            val properties = hashMapOf<String, String>("uuid" to deviceId)
            properties.putAll(deviceManager.getAppProperties())
            properties.putAll(deviceManager.getDeviceProperties())

            val response = authService.switchEntity(entityId, properties).execute()
            val loginDto = response.body()
            val login = loginDto?.let { saveLogin(it) }

            if (response.isSuccessful && login != null) {
                onLoggedIn(login)
                onSwitchEntity()
                return Result.success(login)
            }

            val signInException: Exception = when (response.code()) {
                403 -> ApiAccessDeniedException()
                449 -> NeedPushException()
                else -> SignInException()
            }
            return Result.failure(signInException)
        } catch (exception: Exception) {
            Timber.e(exception)
            return Result.failure(exception)
        }
    }

    /**
     * Tries login first; on 401, 403, 422 or 426 the device registers instead, and only that path
     * flags a first connection.
     */
    override suspend fun login(): Result<LoginModel> {
        launchReset.await()
        try {
            val deviceId = deviceManager.getDeviceId()
            val properties = hashMapOf<String, String>("uuid" to deviceId)
            properties.putAll(deviceManager.getAppProperties())
            properties.putAll(deviceManager.getDeviceProperties())

            val response = authService.login(properties).execute()
            val loginDto = response.body()
            val login = loginDto?.let { saveLogin(it) }
            if (response.isSuccessful && login != null) {
                onLoggedIn(login)
                return Result.success(login)
            }
            when (response.code()) {
                401, 403, 422, 426 -> {
                    val response2 = authService.register(properties).execute()
                    val loginDto2 = response2.body()
                    val login2 = loginDto2?.let { saveLogin(it) }
                    if (response2.isSuccessful && login2 != null) {
                        onLoggedIn(login2)
                        onSwitchEntity()
                        // Set only after a successful registration; cleared again through
                        // clearIsFirstConnection.
                        _isFirstConnection.value = true
                        return Result.success(login2)
                    }
                    val signInException2: Exception = when (response2.code()) {
                        403 -> ApiAccessDeniedException()
                        426 -> CompatibilityException()
                        429 -> TooMuchCallsException()
                        449 -> NeedPushException()
                        500 -> SignInException()
                        else -> SignInException()
                    }
                    return Result.failure(signInException2)
                }
            }

            // For the fallback codes the register result has already returned, so this mapping
            // only sees other codes, such as 429 or 449.
            val signInException: Exception = when (response.code()) {
                429 -> TooMuchCallsException()
                449 -> NeedPushException()
                else -> SignInException()
            }
            return Result.failure(signInException)
        } catch (exception: Exception) {
            // Unlike the join methods, exceptions here are returned without being logged.
            return Result.failure(exception)
        }
    }

    /**
     * Rebuilds the login from the database and resubscribes to push; does nothing when no user or
     * entity is current.
     */
    override fun reload() {
        val login = loadLogin()
        if (login != null) {
            onLoggedIn(login)
        }
    }

    override fun currentEntityFlow(): Flow<EntityModel?> = database.currentEntityFlow()

    override fun currentUserFlow(): Flow<LoginModel?> = database.currentUserFlow()

    /**
     * The entity and user names sent come from app resources, not from the signed-in account.
     */
    override fun requestPushMessage(): Result<Boolean> {
        val entityName = appContext.getString(R.string.alert_push_validation_entity_name)
        val userFirstName = appContext.getString(R.string.com_dormerix_string_alert_push_validation_user_first_name)
        val userLastName = appContext.getString(R.string.com_dormerix_string_alert_push_validation_user_last_name)

        return try {
            val response = authService.requestPushMessage(
                entityName,
                userLastName,
                userFirstName
            ).execute()

            if (response.isSuccessful) {
                Result.success(true)
            } else {
                Result.failure(
                    BaseException(
                        statusCode = response.code()
                    )
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun validatePushMessage(
        token: String
    ): Result<Boolean> {
        val entityName = appContext.getString(R.string.alert_push_validation_entity_name)
        val userFirstName =
            appContext.getString(R.string.com_dormerix_string_alert_push_validation_user_first_name)
        val userLastName =
            appContext.getString(R.string.com_dormerix_string_alert_push_validation_user_last_name)

        return try {
            val response = authService.validatePushMessage(
                entityName,
                userLastName,
                userFirstName,
                token
            ).execute()

            if (response.isSuccessful) {
                Result.success(true)
            } else {
                Result.failure(
                    BaseException(
                        statusCode = response.code()
                    )
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun receivedLoginDeeplink(deeplink: Deeplink) {
        Timber.d("receivedLoginDeeplink")
        _pendingLoginDeeplink.value = deeplink
    }

    /**
     * Sign-in deeplinks set hasLoginDeeplink and return their result; any other deeplink is queued
     * for opening and yields null.
     */
    override suspend fun processLoginDeeplink(deeplink: Deeplink): Result<LoginModel>? {
        Timber.d("processLoginDeeplink")

        return when (deeplink) {
            is Deeplink.SwitchEntityDeeplink -> {
                _hasLoginDeeplink.value = true
                switchEntity(deeplink.entityId)
            }

            is Deeplink.JoinTopicDeeplink -> {
                _hasLoginDeeplink.value = true
                topicJoin(deeplink.passcode, deeplink.entity, deeplink.enroller)
            }

            is Deeplink.JoinUserDeeplink -> {
                _hasLoginDeeplink.value = true
                userJoin(deeplink.token, deeplink.src, deeplink.enroller)
            }

            is Deeplink.JoinStoryDeeplink -> {
                _hasLoginDeeplink.value = true
                // The story is queued only after a successful join; the caller receives only the
                // login part.
                storyJoin(deeplink.token, deeplink.src, deeplink.enroller).fold(
                    onSuccess = { (login, story) ->
                        openItemHandler.enqueueItem(story)
                        Result.success(login)
                    },
                    onFailure = { error -> Result.failure(error) }
                )
            }

            is Deeplink.JoinQuestionDeeplink -> {
                _hasLoginDeeplink.value = true
                questionJoin(deeplink.token, deeplink.src, deeplink.enroller).fold(
                    onSuccess = { (login, question) ->
                        openItemHandler.enqueueItem(question)
                        Result.success(login)
                    },
                    onFailure = { error -> Result.failure(error) }
                )
            }

            else -> {
                openItemHandler.enqueueItem(deeplink)
                null
            }
        }
    }

    // ---------------------------------------------------------------------------
    // Privacy policy
    // ---------------------------------------------------------------------------
    override fun loadPrivacyPolicy(entity: EntityModel): Result<PrivacyPolicyModel> {
        // A failed status and a missing policy in the body are both reported as failures; the
        // saved policy is returned.
        return try {
            val response = authService.loadPrivacyPolicy(entity.privacyPolicyUrl).execute()
            val privacyPolicyDto = response.body()?.privacy_policy
            if (!response.isSuccessful || privacyPolicyDto == null) throw BaseException()
            val privacyPolicyModel = database.savePrivacyPolicy(entity.id, privacyPolicyDto)
                ?: throw BaseException()
            Result.success(privacyPolicyModel)
        } catch (exception: Exception) {
            Timber.e(exception)
            Result.failure(exception)
        }
    }

    override fun acceptPrivacyPolicy(
        entity: EntityModel,
        privacyPolicy: PrivacyPolicyModel
    ): Result<EntityModel> {
        return try {
            // Both the policy URL and the published version number are asserted non-null; a
            // missing one throws and becomes a failure.
            val response = authService.acceptPrivacyPolicy(
                entity.privacyPolicyUrl!!,
                privacyPolicy.publishedVersionNumber!!
            ).execute()
            val privacyPolicyDto = response.body()?.privacy_policy
            if (!response.isSuccessful || privacyPolicyDto == null) throw BaseException()
            database.savePrivacyPolicy(entity.id, privacyPolicyDto)
            // The accepted entity becomes the current one before it is read back, so the result
            // reflects that switch.
            database.entityDao().setValidConsent(entity.id)
            val currentEntity = database.getCurrentEntityModel()
            currentEntity?.let { Result.success(it) } ?: throw BaseException()
        } catch (exception: Exception) {
            Timber.e(exception)
            Result.failure(exception)
        }
    }

    override fun onOnboardingComplete() {
        _isOnboarded.value = true
    }

    companion object {
        const val PREF_WEBAPP_SESSION_DATE = "webapp_session_date"
        const val PREF_WEBAPP_SESSION_TOKEN = "webapp_session_token"
        /**
         * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
         */
        private const val WEBAPP_TOKEN_TIMEOUT = 300_000L
    }
}
