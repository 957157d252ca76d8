/*
 * Drives the whole app from its launch against the stub server and covers five cases: the
 * notifications drawer, a question invite dialog and its share intent, reporting a chat member,
 * the pushed-code device check, and a push that becomes a system notification. Pushes are built as
 * Firebase RemoteMessages and handed straight to DormerixMessagingService, and the main looper is
 * then idled so the work the service posts actually runs. Server state is read and changed inside
 * server.locked, and the tests poll it with compose.waitUntil.
 */
package com.dormerix.app.ui.chat

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.service.DormerixMessagingService
import com.dormerix.app.ui.AppJobTest
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.app.ui.dialog.EnqueueInviteAction
import com.dormerix.server.ChatMessage
import com.dormerix.server.seedId
import com.dormerix.server.locked
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.PushMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Notifications, invites, moderation and pushes from the app's start. */
class MessagesJobsTest : AppJobTest() {

    /** A push as Firebase hands it to the app's messaging service. */
    private fun receivePush(data: Map<String, String>) {
        // Only the data map matters to the service here; the sender string just gives the builder
        // its required address.
        val message = RemoteMessage.Builder("dormerix@fcm.googleapis.com").setData(data).build()
        // setupService creates the service through its lifecycle, so onMessageReceived runs on an
        // instance whose onCreate has already run.
        Robolectric.setupService(DormerixMessagingService::class.java).onMessageReceived(message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The top bar's last button, the bell that opens the notifications drawer. */
    private fun tapBell() {
        // The bell has no text, so it is found by position. Clickable nodes are kept if their top
        // is under 300 px and they lie inside the root's width, and the one reaching furthest
        // right wins. For example, with width 400 and buttons whose right edges are 80 and 390,
        // index of the 390 one is tapped.
        val width = compose.onRoot().fetchSemanticsNode().size.width
        val buttons = compose.onAllNodes(hasClickAction())
        val bell = buttons.fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.top < 300 && it.value.boundsInRoot.right <= width && it.value.boundsInRoot.left >= 0 }
            .maxBy { it.value.boundsInRoot.right }.index
        buttons[bell].performClick()
    }

    @Test
    fun notificationsInboxShowsTheCommunityMessages() {
        startAtHome().use {
            tapBell()
            waitForText("Results are in: Which quiet hours suit you best?")
            waitForText("New story: Greening the courtyard")
        }
    }

    @Test
    fun questionInviteShowsItsCodeAndSharesTheLink() {
        startAtHome().use { scenario ->
            val question = runBlocking(Dispatchers.IO) { koin<QuestionRepository>().loadQuestion(seedId("question-quiet-hours")).first().getOrThrow()!! }
            // As a question's options sheet does with its invite choice.
            scenario.onActivity { EnqueueInviteAction(koin<OpenItemHandler>())(question) }
            // The invite action queues the dialog through the item handler, and its heading shows
            // once the handler brings the dialog to the head.
            waitForText("Scan this code to join the question")
            tap("Share the link")
            // The share button starts a chooser for a result. The intent wrapped inside the
            // chooser must carry the question's invite URL as its text.
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivityForResult.intent
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                assertEquals(question.invitUrl, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
            }
            tap("Close")
            // The dialog's disappearance is waited for before queuing again, so the second invite
            // is queued only after the first one was dismissed.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Scan this code to join the question").fetchSemanticsNodes().isEmpty() }
            // An invite queued right after the dialog closed shows, and stays once the next head is due.
            scenario.onActivity { EnqueueInviteAction(koin<OpenItemHandler>())(question) }
            // The sleep runs past the window in which the handler's delayed next head is due, so
            // the following wait checks that the invite is still shown after that moment.
            Thread.sleep(500)
            waitForText("Scan this code to join the question")
        }
    }

    @Test
    fun aMemberIsReportedFromTheChatList() {
        startAtHome().use {
            // device is the only member with a deviceId. single throws unless exactly one member
            // is called Nadia.
            val (me, nadia) = server.locked { device to users.values.single { it.nickname == "Nadia" } }
            // A message from Nadia to this member in the current community is added after home
            // shows, so the chat list receives it when it loads.
            server.locked { chats += ChatMessage("chat-welcome", me.currentEntityId!!, nadia.id, me.id, "Welcome to Maple Court!", now()) }
            tap("Chat")
            waitForText("Welcome to Maple Court!")
            compose.onNodeWithText("Welcome to Maple Court!").performTouchInput { longClick() }
            waitForText("Report")
            tap("Report")
            // The report is checked on the server. It must be a flag of type "user" from this
            // member, aimed at Nadia.
            compose.waitUntil(30_000) { server.locked { flags.any { it.userId == me.id && it.type == "user" && it.targetId == nadia.id } } }
        }
    }

    @Test
    fun aDeviceToCheckSignsInOnceThePushedCodeComesBack() {
        // Set before launch, so the device's sign-in must wait for the code the server pushes to
        // it.
        server.locked { requirePushValidation = true }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ActivityScenario.launch(DormerixActivity::class.java).use {
            waitForText("A code is pushed to this device to check that it is yours.")
            compose.waitUntil(30_000) { server.locked { pushes.isNotEmpty() } }
            // The code returns by feeding the last queued push's data to the messaging service, as
            // if it had come from Firebase. After that, the policy screen appears and the server
            // records the device as validated.
            receivePush(server.locked { pushes.last().data })
            waitForText("Accept")
            compose.waitUntil(30_000) { server.locked { validatedDevices.isNotEmpty() } }
        }
    }

    @Test
    fun aPushIsShownAndItsNotificationOpensTheAppOnItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // An Urban Airship actions payload: a JSON object holding the question's deep link. It is
        // sent beside an alert text, which the service turns into a shown notification.
        val link = JSONObject(mapOf("^d" to "dormerix://dormerix.app/questions/${seedId("question-courtyard-plant")}"))
        receivePush(mapOf(PushMessage.EXTRA_ALERT to "A new question is open", "com.urbanairship.actions" to link.toString()))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        compose.waitUntil(30_000) { notifications.allNotifications.isNotEmpty() }
        // The notification's content intent is read back from its PendingIntent. It must target
        // DormerixActivity, and launching with it must open that question once the policy is
        // accepted.
        val open = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(DormerixActivity::class.java.name, open.component!!.className)
        ActivityScenario.launch<DormerixActivity>(open).use {
            waitForText("Accept")
            tap("Accept")
            waitForText("What should we plant in the courtyard?")
        }
    }
}
