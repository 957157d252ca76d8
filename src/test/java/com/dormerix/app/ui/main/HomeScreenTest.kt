package com.dormerix.app.ui.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.server.StubServer
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * The home screen from the app's start: DormerixActivity under the real Application, against the
 * stub server on the port of R.string.dormerix_server_address.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun startServer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Starts the app and accepts the community's privacy policy, which a new member sees first. */
    private fun startAtHome(): ActivityScenario<DormerixActivity> =
        ActivityScenario.launch(DormerixActivity::class.java).also {
            waitForText("Accept")
            compose.onNodeWithText("Accept").performClick()
            waitForText("Greening the courtyard")
        }

    @Test
    fun homeFeedShowsTheCommunityStoriesUnderTheExploreTab() {
        startAtHome().use {
            waitForText("Quiet hours and shared spaces")
            compose.onNodeWithText("Explore").assertExists()
        }
        val storyDao = koin<DormerixDatabase>().storyDao()
        assertTrue(runBlocking(Dispatchers.IO) { server.state.stories.keys.all { storyDao.get(it) != null } })
    }
}
