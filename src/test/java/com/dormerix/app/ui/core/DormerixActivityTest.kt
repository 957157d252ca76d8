package com.dormerix.app.ui.core

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.repository.AuthRepository
import com.dormerix.server.StubServer
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import com.dormerix.app.repository.dataStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * The app from its start: DormerixActivity under the real Application, against the stub server on
 * the port of R.string.dormerix_server_address.
 */
@RunWith(RobolectricTestRunner::class)
class DormerixActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
        // The data store lives on from earlier tests in the JVM: each test starts as a fresh install.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text)[0].performClick()
    }

    /**
     * Goes through the onboarding (welcome, segments) and accepts the community's privacy policy,
     * which a new member sees before the home screen.
     */
    private fun acceptPolicyAndSeeStories() {
        tap("Next")
        tap("Building"); tap("A")
        tap("Floor"); tap("Ground floor")
        tap("Continue")
        waitForText("Accept")
        compose.onNodeWithText("Accept").performClick()
        waitForText("Greening the courtyard")
        waitForText("Quiet hours and shared spaces")
    }

    @Test
    fun newDeviceSignsInSilentlyAndHomeShowsTheStories() {
        ActivityScenario.launch(DormerixActivity::class.java).use {
            acceptPolicyAndSeeStories()
            compose.onNodeWithText("Explore").assertExists()
        }
        val user = server.state.users.values.single { it.deviceId != null }
        assertEquals("maple-court", server.state.entities.getValue(user.currentEntityId!!).codeName)
        // The home feed (job 9) stores the community's stories.
        val storyDao = KoinJavaComponent.get<DormerixDatabase>(DormerixDatabase::class.java).storyDao()
        assertTrue(runBlocking(Dispatchers.IO) { server.state.stories.keys.all { storyDao.get(it) != null } })
    }

    @Test
    fun joinLinkGivenToTheActivityJoinsThenShowsTheCommunity() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dormerix://topic_join/maple-court/MAPLE42"))
            .setClass(ApplicationProvider.getApplicationContext(), DormerixActivity::class.java)
        ActivityScenario.launch<DormerixActivity>(link).use {
            // The sign-in came from the link once the repository has joined through it.
            val auth = KoinJavaComponent.get<AuthRepository>(AuthRepository::class.java)
            compose.waitUntil(30_000) { auth.hasLoginDeeplink.value }
            acceptPolicyAndSeeStories()
        }
    }
}
