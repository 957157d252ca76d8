package com.dormerix.app.ui

import android.app.Application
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
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.server.StubServer
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Base of the job tests: DormerixActivity under the real Application, against the stub server
 * (in-process) on the port of R.string.dormerix_server_address, on a screen tall enough for the
 * whole menu drawer. The home tutorials are taken as seen unless [homeTutorials] says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
abstract class AppJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    protected lateinit var server: StubServer

    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    protected open val homeTutorials = false

    protected inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun startServer() {
        server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
        if (!homeTutorials) runBlocking {
            listOf("TutorialHomeTap", "TutorialHomeSwipe").forEach { koin<LocalStorage>().putBoolean("tutorial_dismissed_$it", true) }
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    protected fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(60_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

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
        compose.onRoot().performTouchInput { swipeRight() }
        waitForText("My communities")
    }
}
