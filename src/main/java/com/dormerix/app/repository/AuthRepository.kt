package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.PrivacyPolicyModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.WebAppSession
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Registered for Koin injection; every operation reports failure through Result instead of
 * throwing.
 */
@KeepForKoin
interface AuthRepository {
    val hasLoginDeeplink: State<Boolean>
    val pendingLoginDeeplink: StateFlow<Deeplink?>

    val isFirstConnection: State<Boolean>

    // --- EntityModels Related ---

    /**
     * The list of all entities.
     */
    val entities: List<EntityModel>?

    /**
     * Gets a reactive flow for the current entity.
     */
    fun currentEntityFlow(): Flow<EntityModel?>

    /**
     * Gets the current entity.
     */
    fun getCurrentEntity(): EntityModel?

    // --- UserModel Related ---

    /**
     * Gets a reactive flow for the current user.
     */
    fun currentUserFlow(): Flow<LoginModel?>

    /**
     * Gets the current user.
     */
    fun getCurrentUser(): UserModel?

    // --- Onboarding Flow ---

    /**
     * Indicates if the user has completed onboarding.
     */
    val isOnboarded: State<Boolean>

    // --- Authentication Flow ---

    /**
     * Performs the initial login/authentication flow.
     */
    suspend fun login(): Result<LoginModel>

    /**
     * Handles a login deeplink and reports success or failure as a Result, without throwing, so
     * the caller decides how to show errors.
     */
    suspend fun processLoginDeeplink(deeplink: Deeplink): Result<LoginModel>?

    /**
     * Records a deeplink that arrived before it could be processed; pendingLoginDeeplink holds it,
     * and holds null when there is none.
     */
    fun receivedLoginDeeplink(deeplink: Deeplink)

    /**
     * Drops the pending deeplink so it is not processed a second time.
     */
    fun clearPendingDeeplink()

    /**
     * Switches the authenticated user to a different entity.
     */
    fun switchEntity(entityId: String): Result<LoginModel>

    // --- UserModel Actions ---

    /**
     * Joins a user.
     */
    fun userJoin(token: String, src: String?, enroller: String?): Result<LoginModel>


    /**
     * Unlike userJoin, this takes no src argument, only the token and an optional enroller.
     */
    fun preUserJoin(token: String, enroller: String?): Result<UserModel>

    /**
     * Joins a user to a story.
     */
    suspend fun storyJoin(token: String, src: String?, enroller: String?): Result<Pair<LoginModel, StoryModel>>

    /**
     * Joins a user to a question.
     */
    suspend fun questionJoin(token: String, src: String?, enroller: String?): Result<Pair<LoginModel, QuestionModel>>

    /**
     * Joins a user to a topic.
     */
    fun topicJoin(passcode: String, entityName: String, enroller: String?): Result<LoginModel>

    // --- Push Notification Actions ---

    /**
     * Requests a push message.
     */
    fun requestPushMessage(): Result<Boolean>

    /**
     * Validates a push message token.
     */
    fun validatePushMessage(token: String): Result<Boolean>

    fun reload()


    /**
     * A success Result means a web app connection exists; a failure covers both "not connected"
     * and errors, which callers cannot tell apart here.
     */
    suspend fun isWebAppConnected(): Result<WebAppSession?>

    suspend fun connectWebApp(token: String): Result<WebAppSession>
    /**
     * Resets isFirstConnection after a connection has been handled.
     */
    fun clearIsFirstConnection()

    suspend fun disconnectWebApp(): Result<WebAppSession?>

    /**
     * Loads the privacy policy of [entity].
     */
    fun loadPrivacyPolicy(entity: EntityModel): Result<PrivacyPolicyModel>


    /**
     * Marks [privacyPolicy] for [entity] as accepted by the user
     */
    fun acceptPrivacyPolicy(entity: EntityModel, privacyPolicy: PrivacyPolicyModel): Result<EntityModel>

    /**
     * Marks that the onboarding process has been completed
     */
    fun onOnboardingComplete()
}
