/*
 * Launches DormerixActivity either plainly or with a VIEW intent, and checks where each start
 * lands: the home stories after a silent sign-in, a join link, a question link, or a story link
 * aimed at a paragraph. Each path first passes the privacy policy's Accept button. Results are
 * checked on screen, and also in the stub server's state under server.locked or in the app's Room
 * database taken from Koin.
 */
package com.dormerix.app.ui.core

import com.dormerix.app.ui.AppJobTest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.repository.AuthRepository
import com.dormerix.server.seedId
import com.dormerix.server.locked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

/**
 * The app from its start: DormerixActivity under the real Application, against the stub server on
 * the port of R.string.dormerix_server_address.
 */
class DormerixActivityTest : AppJobTest() {

    /** Accepts the community's privacy policy, which a new member sees before the home screen. */
    private fun acceptPolicyAndSeeStories() {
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
        // Checked after the scenario has closed. The device's member must sit in the community
        // whose codeName is maple-court, and getValue throws if its current entity is unknown to
        // the server.
        assertEquals("maple-court", server.locked { entities.getValue(device.currentEntityId!!).codeName })
        // The home feed (job 9) stores the community's stories.
        val storyDao = KoinJavaComponent.get<DormerixDatabase>(DormerixDatabase::class.java).storyDao()
        // Every story id on the server must be found in the local story DAO. The lookups run on
        // Dispatchers.IO, off the test's main thread.
        assertTrue(runBlocking(Dispatchers.IO) { server.locked { stories.keys.toList() }.all { storyDao.get(it) != null } })
    }

    @Test
    fun joinLinkGivenToTheActivityJoinsThenShowsTheCommunity() {
        // The path carries the community's code name and a join code, and setClass sends the
        // intent straight to DormerixActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dormerix://topic_join/maple-court/MAPLE42"))
            .setClass(ApplicationProvider.getApplicationContext(), DormerixActivity::class.java)
        ActivityScenario.launch<DormerixActivity>(link).use {
            // The sign-in came from the link once the repository has joined through it.
            val auth = KoinJavaComponent.get<AuthRepository>(AuthRepository::class.java)
            // The policy is accepted only after the auth repository's flag shows that the sign-in
            // came through the link.
            compose.waitUntil(30_000) { auth.hasLoginDeeplink.value }
            acceptPolicyAndSeeStories()
        }
    }

    @Test
    fun questionLinkGivenToTheActivityOpensTheQuestion() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dormerix://dormerix.app/questions/${seedId("question-courtyard-plant")}"))
            .setClass(ApplicationProvider.getApplicationContext(), DormerixActivity::class.java)
        ActivityScenario.launch<DormerixActivity>(link).use {
            waitForText("Accept")
            compose.onNodeWithText("Accept").performClick()
            // The question's title shows first; its ideas arrive afterwards and are matched by
            // substring.
            waitForText("What should we plant in the courtyard?")
            // its ideas load too (job 11)
            compose.waitUntil(30_000) { compose.onAllNodesWithText("maple trees", substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun storyLinkGivenToTheActivityOpensTheStoryAtItsParagraph() {
        val plant = seedId("paragraph-courtyard-plant")
        // paragraph_id picks the paragraph, so the reader should open on the page that holds it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dormerix://dormerix.app/stories/${seedId("story-courtyard")}?paragraph_id=$plant"))
            .setClass(ApplicationProvider.getApplicationContext(), DormerixActivity::class.java)
        ActivityScenario.launch<DormerixActivity>(link).use {
            waitForText("Accept")
            compose.onNodeWithText("Accept").performClick()
            waitForText("Turn the paved courtyard into a garden we all enjoy")
            // Tapping the story card opens the reader. The server must then log a read of that
            // paragraph by this member, which is read once before the wait.
            compose.onNodeWithText("Turn the paved courtyard into a garden we all enjoy").performClick()
            // the page holding the paragraph is the one read
            val user = device
            compose.waitUntil(30_000) { server.locked { reads.any { it.userId == user.id && it.paragraphId == plant } } }
        }
    }
}
