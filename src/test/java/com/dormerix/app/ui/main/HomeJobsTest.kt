/*
 * Drives the home screen from a launched activity against the stub server held by the AppJobTest
 * base. Each test seeds or reads server data inside server.locked, starts at home with startAtHome
 * and acts through helpers such as tap, waitForText and openMenu. It then checks the result on the
 * server, in LocalStorage, or in Robolectric's shadow of the activity. The scenario returned by
 * startAtHome is closed by use at the end of each test.
 */
package com.dormerix.app.ui.main

import android.Manifest
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.dormerix.app.R
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.ui.AppJobTest
import com.dormerix.server.ChatMessage
import com.dormerix.server.Entity
import com.dormerix.server.locked
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home screen's jobs from the app's start: menu drawer, permission popup and the tabs. */
class HomeJobsTest : AppJobTest() {

    @Test
    fun menuDrawerSwitchesToAnotherCommunityOfTheMember() {
        val birch = Entity("entity-birch-hall", "birch-hall", "Birch Hall", "BIRCH7", "", "", emptyList(), "1", "", emptyMap())
        // Birch Hall is added to the server before the start, so it already exists when the
        // membership points to it.
        server.locked { entities[birch.id] = birch }
        // The membership is added only after the activity is running, which is why
        // scenario.recreate below is needed before the drawer can show it.
        startAtHome().use { scenario ->
            val user = server.locked { device.also { it.memberships[birch.id] = it.createdAt } }
            // This device went through Birch Hall's onboarding before.
            runBlocking { koin<LocalStorage>().putString("com.dormerix.app.storage_onboarded_birch-hall", "Done") }
            // A new start signs in again; the drawer lists both communities once that answer is in.
            scenario.recreate()
            openMenu()
            // Closed by a tap beside it, the menu leaves the next swipe to the left to open the notifications.
            compose.onRoot().performTouchInput { click(Offset(width - 10f, centerY)) }
            // The swipe works only after the tap beside the menu has closed it; the wait below
            // uses the notifications text to prove that panel opened.
            compose.onRoot().performTouchInput { swipeLeft() }
            compose.waitUntil(10_000) { compose.onNodeWithText("Results are in", substring = true).isDisplayed() }
            openMenu()
            waitForText("Birch Hall")
            tap("Birch Hall")
            waitForText("You switched to")
            // user is the server's own device object, so reading it under the lock shows the
            // switch that the app sent.
            assertEquals(birch.id, server.locked { user.currentEntityId })
        }
    }

    @Test
    fun homeAsksANewMemberToAllowNotifications() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission denied and the launch count at 0, home is expected to show the
        // notification prompt.
        runBlocking { koin<LocalStorage>().putInt(LAUNCH_COUNT, 0) }
        startAtHome().use { scenario ->
            waitForText(app.getString(R.string.push_setting_ask_help))
            tap(app.getString(R.string.push_setting_body_ask))
            scenario.onActivity {
                // single() also fails the test if the tap requested more than one permission.
                assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(it).lastRequestedPermission.requestedPermissions.single())
            }
        }
    }

    @Test
    fun menuContactWritesToSupportAndTheDebugMenuResetsTutorials() {
        startAtHome().use { scenario ->
            openMenu()
            tap("Contact us")
            scenario.onActivity { activity ->
                val intent = shadowOf(activity).nextStartedActivityForResult.intent
                assertEquals(Intent.ACTION_SENDTO, intent.action)
                assertEquals("mailto:", intent.dataString)
                // The send intent must be a bare mailto: whose only recipient is the support
                // address resource.
                assertArrayEquals(arrayOf(activity.getString(R.string.email_support)), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
            }
            val storage = koin<LocalStorage>()
            // Bumping the counter above 0 first makes the reset observable; the wait below polls
            // storage until it reads 0.
            runBlocking { storage.incrementInt("com.dormerix.app.storage_story_opened") }
            openMenu()
            tap("Debug")
            waitForText("Reset tutorials")
            tap("Reset tutorials")
            compose.waitUntil(10_000) { runBlocking { storage.getInt("com.dormerix.app.storage_story_opened") } == 0 }
        }
    }

    @Test
    fun recommendedTabListsMembersToMeet() {
        startAtHome().use {
            tap("Recommended")
            waitForText("Nadia")
        }
    }

    @Test
    fun chatTabOpensAConversationAndTheReplyReachesTheServer() {
        startAtHome().use {
            // single() fails unless exactly one server user is named Nadia.
            val (me, nadia) = server.locked { device to users.values.single { it.nickname == "Nadia" } }
            server.locked {
                // The welcome note is stamped now(), so it is the newest message; earlier note n
                // is (n + 1) minutes older, for example note 59 is 3,600,000 ms older.
                chats += ChatMessage("chat-welcome", me.currentEntityId!!, nadia.id, me.id, "Welcome to Maple Court!", now())
                // Sixty earlier messages: more than the first page of 50.
                repeat(60) { chats += ChatMessage("chat-earlier-$it", me.currentEntityId!!, nadia.id, me.id, "Earlier note $it", now() - (it + 1) * 60_000L) }
            }
            tap("Chat")
            waitForText("Welcome to Maple Court!")
            tap("Welcome to Maple Court!")
            // The older messages are asked for from the row above the first page; the second page ends them.
            waitForText("Earlier note 0")
            // Scrolling to index 0 reaches the top of the first page, where the More row asks for
            // older messages.
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
            waitForText("More")
            tap("More")
            // More disappearing means no further pages remain after the second one.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("More").fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("Thank you!")
            compose.onNode(hasSetTextAction()).performImeAction()
            // The reply counts only when the server holds it with this device as sender and Nadia
            // as receiver.
            compose.waitUntil(30_000) { server.locked { chats.any { it.fromId == me.id && it.toId == nadia.id && it.text == "Thank you!" } } }
        }
    }
}
