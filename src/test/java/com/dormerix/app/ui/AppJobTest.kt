package com.dormerix.app.ui

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.server.StubServer
import com.dormerix.server.User
import com.dormerix.server.newId
import com.dormerix.server.locked
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Base of the job tests: DormerixActivity under the real Application, against the stub server
 * (in-process) on the port of R.string.dormerix_server_address, on a screen tall enough for the
 * whole menu drawer. The home tutorials are taken as seen unless [homeTutorials] says otherwise,
 * and the device has gone through the onboarding unless [onboarded] says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
abstract class AppJobTest {

    /**
     * Order 0 registers the idling resource before the compose rule (order 1) starts on its
     * dispatcher.
     */
    @get:Rule(order = 0)
    val composition = MainThreadComposition()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule(composition.dispatcher)

    /**
     * Set afresh in startServer before each test.
     */
    protected lateinit var server: StubServer

    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * False means both home tutorials are stored as dismissed before launch.
     */
    protected open val homeTutorials = false

    protected open val onboarded = true

    /** This device's member on the server. */
    protected val device get() = server.locked { users.values.single { it.deviceId != null } }

    protected inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun startServer() {
        // Before anything in the app starts; it does its work once per JVM.
        startManifestProviders(app)
        // The port comes from the app's own server address, so the app's requests reach this stub.
        server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
        // The preferences data store is one per JVM: each test starts from an empty one.
        runBlocking { koin<LocalStorage>().clear() }
        // Notifications are allowed on this device, so home asks no permission once onboarded.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        if (!homeTutorials) runBlocking {
            // Stored under "tutorial_dismissed_TutorialHomeTap" and
            // "tutorial_dismissed_TutorialHomeSwipe".
            listOf("TutorialHomeTap", "TutorialHomeSwipe").forEach { koin<LocalStorage>().putBoolean("tutorial_dismissed_$it", true) }
        }
        // The app has been opened four times before, so this launch (the fifth) queues no notification item:
        // an item queued within 300 ms of that item's dismissal would give way to the handler's delayed next head.
        runBlocking { koin<LocalStorage>().putInt(LAUNCH_COUNT, 4) }
        // What a finished onboarding leaves: its step stored as Done, and the device's member with its segments.
        if (onboarded) runBlocking {
            // The key ends in the community's code name.
            koin<LocalStorage>().putString("com.dormerix.app.storage_onboarded_maple-court", "Done")
            val member = User(newId(), koin<DeviceManager>().getDeviceId(), "Neighbour", System.currentTimeMillis())
            server.locked {
                // Membership in the first community, keyed by its id, with the member's creation
                // time.
                member.memberships[entities.values.first().id] = member.createdAt
                member.segments += mapOf("building" to "A", "floor" to "ground")
                users[member.id] = member
            }
        }
    }

    @After
    fun stop() {
        // Koin refuses a second start, so it is stopped for the next test's Application to start
        // it again.
        stopKoin()
        server.stop()
    }

    protected companion object {
        const val LAUNCH_COUNT = "com.dormerix.app.storage_app_launch_count"
    }

    /**
     * Waits up to 60 s; with substring, a node whose text contains [text] is enough.
     */
    protected fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(60_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Fails if no node or more than one node shows [text].
     */
    protected fun tap(text: String) = compose.onNodeWithText(text).performClick()

    /** Starts the app and accepts the community's privacy policy, which a new member sees first. */
    protected fun startAtHome(): ActivityScenario<DormerixActivity> =
        ActivityScenario.launch(DormerixActivity::class.java).also {
            waitForText("Accept")
            tap("Accept")
            waitForText("Greening the courtyard")
        }

    /** A swipe to the right opens the menu drawer. */
    protected fun openMenu() {
        // A swipe across the whole root, from its left edge.
        compose.onRoot().performTouchInput { swipeRight() }
        waitForText("My communities")
    }
}
