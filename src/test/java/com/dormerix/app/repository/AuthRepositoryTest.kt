/*
 * Drives AuthRepository against the stub server. It covers first registration and repeat login
 * from one device, and error answers mapped to the repository's exceptions. It also covers push
 * validation, joining by passcode and by invitation token, privacy-policy consent and a web-app
 * connection. Server behaviour is switched inside locked blocks on the shared StubServer, and
 * NetworkTest resets those switches before each test.
 */
package com.dormerix.app.repository

import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.CompatibilityException
import com.dormerix.app.repository.model.NeedPushException
import com.dormerix.app.repository.model.TooMuchCallsException
import com.dormerix.server.seedId
import com.dormerix.server.locked
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest : NetworkTest() {

    /**
     * Resolved from Koin on each access, so it always comes from the container started for the
     * running test.
     */
    private val auth get() = get<AuthRepository>()

    @Test
    fun deviceRegistersOnFirstStartAndLogsInAfter() {
        val first = signIn()
        // The first sign-in on a new device registers it, and the repository reports that through
        // isFirstConnection.
        assertTrue(auth.isFirstConnection.value)
        assertEquals("maple-court", first.currentEntity.code)
        assertEquals(first.id, db.userDao().getCurrentUser()?.id)
        assertEquals(first.currentEntity.id, db.entityDao().getCurrentEntity()?.id)

        // The flag is cleared before the second sign-in, which shows that a plain login leaves it
        // false.
        auth.clearIsFirstConnection()
        val again = signIn()
        assertEquals(first.id, again.id)
        assertFalse(auth.isFirstConnection.value)
        val device = get<DeviceManager>().getDeviceId()
        // Exactly one server user carries this device id, so the second sign-in logged in and did
        // not register again.
        assertEquals(1, server.locked { users.values.count { it.deviceId == device } })
    }

    @Test
    fun errorAnswersBecomeTheExceptionsTheErrorScreensShow() {
        // A data call without a session is answered 401, which reaches the error manager as the
        // status code of a BaseException.
        val home = get<StoryRepository>().loadHomeStories()
        assertEquals(401, (home.exceptionOrNull() as BaseException).statusCode)

        server.locked { minAppVersion = "99.0" }
        // With the server's minimum version at 99.0, login is expected to fail as
        // CompatibilityException.
        assertTrue(runBlocking { auth.login() }.exceptionOrNull() is CompatibilityException)

        // With the version check off and one request allowed per minute, this login is expected to
        // be refused as TooMuchCallsException.
        server.locked { minAppVersion = null; requestsPerMinute = 1 }
        assertTrue(runBlocking { auth.login() }.exceptionOrNull() is TooMuchCallsException)

        // The limit is raised again before push validation is turned on, so only the push check
        // refuses this login.
        server.locked { requestsPerMinute = 600; requirePushValidation = true }
        assertTrue(runBlocking { auth.login() }.exceptionOrNull() is NeedPushException)
    }

    @Test
    fun pushedCodeValidatesTheDeviceThenSignInSucceeds() {
        server.locked { requirePushValidation = true }
        assertTrue(runBlocking { auth.login() }.exceptionOrNull() is NeedPushException)

        assertTrue(auth.requestPushMessage().isSuccess)
        // The server records pushes per device; the code sent by requestPushMessage is read from
        // the pauth_code entry of the last push.
        val code = server.pushesTo(get<DeviceManager>().getDeviceId()).last().getValue("pauth_code")
        assertTrue(auth.validatePushMessage(code).isSuccess)
        assertTrue(runBlocking { auth.login() }.isSuccess)
    }

    @Test
    fun joinByPasscodeThenSwitchCommunity() {
        // An unknown passcode makes the join fail.
        assertTrue(auth.topicJoin("WRONG1", "Maple Court", null).isFailure)

        val joined = auth.topicJoin("MAPLE42", "Maple Court", null).getOrThrow()
        assertEquals("Maple Court", joined.currentEntity.name)
        assertEquals(joined.currentEntity.id, db.entityDao().getCurrentEntity()?.id)

        auth.onOnboardingComplete()
        // Switching, even to the community that is already current, is expected to clear the
        // onboarded flag set just before.
        val switched = auth.switchEntity(joined.currentEntity.id).getOrThrow()
        assertEquals(joined.currentEntity.id, switched.currentEntity.id)
        assertFalse(auth.isOnboarded.value)
    }

    @Test
    fun privacyPolicyIsLoadedAndAccepted() {
        val entity = signIn().currentEntity
        // The community of a fresh device has no consent yet, so the policy is loaded and then
        // accepted.
        assertFalse(entity.hasValidConsent)

        val policy = auth.loadPrivacyPolicy(entity).getOrThrow()
        assertEquals("2024-1", policy.publishedVersionNumber)
        val accepted = auth.acceptPrivacyPolicy(entity, policy).getOrThrow()
        assertTrue(accepted.hasValidConsent)
    }

    @Test
    fun webAppIsConnectedByItsToken() = runBlocking {
        signIn()
        val session = auth.connectWebApp("desk-token-1").getOrThrow()
        assertEquals("desk-token-1", session.token)
        assertTrue(auth.isWebAppConnected().isSuccess)
        // The connection is checked on both sides: the repository reports success and the server
        // marks the token valid. Disconnecting marks it invalid.
        assertTrue(server.locked { webTokens.getValue("desk-token-1").valid })

        auth.disconnectWebApp()
        assertFalse(server.locked { webTokens.getValue("desk-token-1").valid })
    }

    @Test
    fun invitationLinksJoinTheirStoryQuestionAndInviter() = runBlocking {
        val garden = server.locked { stories.getValue(seedId("story-courtyard")) }
        // storyJoin returns the login and the joined story as a pair, and the login's community
        // becomes the current local entity.
        val (login, story) = auth.storyJoin(garden.inviteToken, "link", null).getOrThrow()
        assertEquals(garden.id, story.id)
        assertEquals(login.currentEntity.id, db.entityDao().getCurrentEntity()?.id)

        val plant = server.locked { questions.getValue(seedId("question-courtyard-plant")) }
        assertEquals(plant.id, auth.questionJoin(plant.inviteToken, "link", null).getOrThrow().second.id)

        val nadia = server.locked { users.getValue(seedId("user-Nadia")) }
        assertEquals("Nadia", auth.preUserJoin(nadia.inviteToken, null).getOrThrow().name)
        // preUserJoin returns the inviter's profile for the token. userJoin returns a login whose
        // id matches the login from the earlier story join.
        assertEquals(login.id, auth.userJoin(nadia.inviteToken, "link", null).getOrThrow().id)
    }
}
