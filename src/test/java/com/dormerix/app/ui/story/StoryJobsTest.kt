package com.dormerix.app.ui.story

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.server.StubServer
import com.dormerix.server.seedId
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The story jobs from the app's start: DormerixActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StoryJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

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

    private fun openHome() {
        waitForText("Accept")
        compose.onNodeWithText("Accept").performClick()
        waitForText("Quiet hours and shared spaces")
    }

    /** Job 10: a story tapped in the home feed opens on its cover, then its pages; read marks reach the server. */
    @Test
    fun storyFromTheHomeFeedIsReadToItsLastPage() {
        val storyId = seedId("story-quiet")
        ActivityScenario.launch(DormerixActivity::class.java).use {
            openHome()
            compose.onNodeWithText("Quiet hours and shared spaces").performClick()
            waitForText("Agree on rules that let everyone rest and share the common rooms")
            compose.onNodeWithText("Agree on rules that let everyone rest and share the common rooms").performClick()
            val user = server.state.users.values.single { it.deviceId != null }
            compose.waitUntil(30_000) { server.state.reads.any { it.userId == user.id && it.paragraphId == seedId("paragraph-quiet-intro") } }
            compose.waitUntil(30_000) {
                compose.onRoot().performTouchInput { swipeLeft() }
                server.state.hasReadStory(user.id, storyId)
            }
            compose.onAllNodesWithText("Which quiet hours suit you best?").onFirst().assertExists()
        }
        val story = runBlocking(Dispatchers.IO) { KoinJavaComponent.get<DormerixDatabase>(DormerixDatabase::class.java).storyDao().get(storyId) }
        assertFalse(story!!.unread)
    }
}
