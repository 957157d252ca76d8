package com.dormerix.app.ui.chat

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.service.DormerixMessagingService
import com.dormerix.app.ui.core.DormerixActivity
import com.google.firebase.messaging.RemoteMessage
import com.dormerix.server.StubServer
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 28 from the start: DormerixActivity under the real Application, against the stub server
 * on the port of R.string.dormerix_server_address, reached the way a user reaches them (links,
 * pushes).
 */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {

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
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Starts the app on a link, past the new member's privacy policy. */
    private fun launch(link: String?) = ActivityScenario.launch<DormerixActivity>(
        Intent(Intent.ACTION_VIEW, link?.let(Uri::parse)).setClass(ApplicationProvider.getApplicationContext(), DormerixActivity::class.java)
    ).also {
        waitForText("Accept")
        compose.onNodeWithText("Accept").performClick()
    }



    /** A push as Firebase hands it to the app's messaging service. */
    private fun receivePush(vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("dormerix@fcm.googleapis.com").apply { data.forEach { addData(it.first, it.second) } }.build()
        Robolectric.setupService(DormerixMessagingService::class.java).onMessageReceived(message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun alertPushIsShownAndOpensTheApp() {
        launch(null).use {
            waitForText("Greening the courtyard")
            receivePush("com.urbanairship.push.ALERT" to "Nadia answered you")
            val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
            compose.waitUntil(30_000) { shadowOf(manager).allNotifications.isNotEmpty() }
            val shown = shadowOf(manager).allNotifications.single()
            assertEquals("Nadia answered you", shown.extras.getCharSequence("android.text").toString())
            assertEquals(DormerixActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        }
    }

}
