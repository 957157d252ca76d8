package com.dormerix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.app.ui.MainThreadComposition
import com.dormerix.app.ui.startManifestProviders
import com.dormerix.server.StubServer
import java.io.File
import java.net.URL
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a test; surefire runs it only when named): starts the stub server on the
 * port of R.string.dormerix_server_address and DormerixActivity under Robolectric, then follows
 * the steps file given by -Dsteps, one action a line, printing the screen after each:
 * `tap <text or content description>` (an enabled one, an exact match first), `type <field label or text> = <text>`, `back`,
 * `wait <text>`, `print` (the semantics tree), `screenshot <file.png>`; gestures on the screen's root at px points as `print`
 * shows them: `swipe left|right|up|down`, `tapat <x> <y>`, `longat <x> <y>`, `holdat <x> <y>` (held about a second);
 * `hold <text>` (a long press), `done <field text>` (the keyboard's action), `typeat <n> = <text>` (the n-th text field),
 * `grant <PERMISSION>` (the system's answer to a permission request); `#` starts a comment.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
class StartSteps {

    /**
     * Order 0 sets up the composition rule first, since the compose rule below takes its
     * dispatcher.
     */
    @get:Rule(order = 0)
    val composition = MainThreadComposition()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule(composition.dispatcher)

    private fun find(text: String, enabled: Boolean = false): SemanticsNodeInteraction {
        // Substring match on text or content description. Only tap also requires the node to be
        // enabled.
        val matcher = (hasText(text, substring = true) or hasContentDescription(text, substring = true)).let { if (enabled) it and isEnabled() else it }
        // waitUntil throws if nothing matches within 30 s.
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        // an exact match first: `tap A` is the choice "A", not "About you"
        val exact = compose.onAllNodes(matcher and (hasText(text) or hasContentDescription(text)))
        // Takes the first node in tree order among the exact matches, or else among the substring
        // ones.
        return if (exact.fetchSemanticsNodes().isNotEmpty()) exact[0] else compose.onAllNodes(matcher)[0]
    }

    private fun field(text: String): SemanticsNodeInteraction {
        val matcher = hasSetTextAction() and (hasText(text, substring = true) or hasContentDescription(text, substring = true))
        // merged: a field's label and placeholder are texts of its node there
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodes(matcher)[0]
    }

    /** The topmost window's root, where gestures at a point land. */
    private fun root() = compose.onAllNodes(isRoot()).onLast()

    /**
     * e.g. "120  340" gives Offset(120f, 340f); repeated spaces are skipped, and fewer than two
     * numbers throws.
     */
    private fun point(argument: String) = argument.split(" ").filter { it.isNotEmpty() }.map { it.toFloat() }.let { Offset(it[0], it[1]) }

    /**
     * Content descriptions are bracketed so they can be told from visible text in the printout.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" } +
            node.children.flatMap { texts(it) }

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The manifest's providers are started by hand before the server and the activity.
        startManifestProviders(app)
        val server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
        ActivityScenario.launch(DormerixActivity::class.java).use { scenario ->
            for (line in File(System.getProperty("steps")!!).readLines().map { it.trim() }) {
                if (line.isEmpty() || line.startsWith("#")) continue
                // Appending "" gives argument-less steps such as "back" an empty argument.
                val (action, argument) = (line.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
                println("> $line")
                when (action) {
                    "tap" -> find(argument, enabled = true).performClick()
                    "type" -> argument.split("=", limit = 2).map { it.trim() }.let { (label, text) -> field(label).performTextReplacement(text) }
                    "typeat" -> argument.split("=", limit = 2).map { it.trim() }.let { (n, text) ->
                        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[n.toInt() - 1].performTextReplacement(text)
                    }
                    "done" -> field(argument).performImeAction()
                    "hold" -> find(argument).performTouchInput { longClick() }
                    "swipe" -> root().performTouchInput {
                        // Any argument other than left, right or up swipes down.
                        when (argument) { "left" -> swipeLeft(); "right" -> swipeRight(); "up" -> swipeUp(); else -> swipeDown() }
                    }
                    "tapat" -> root().performTouchInput { click(point(argument)) }
                    "longat" -> root().performTouchInput { longClick(point(argument)) }
                    "holdat" -> {
                        root().performTouchInput { down(point(argument)) }
                        // 50 × 20 ms ≈ 1 s, idling the looper so long-press timeouts can fire
                        // while the pointer is held.
                        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
                        root().performTouchInput { up() }
                    }
                    "grant" -> shadowOf(app).grantPermissions("android.permission.$argument")
                    "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    "wait" -> find(argument)
                    "print" -> println(compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices
                        .joinToString("\n") { compose.onAllNodes(isRoot())[it].printToString(Int.MAX_VALUE) })
                    "screenshot" -> scenario.onActivity { activity ->
                        val root = activity.window.decorView
                        // Draws the decor view at its laid-out size; native graphics mode makes
                        // this produce real pixels.
                        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
                        File(argument).outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    }
                    else -> error("Unknown step: $line")
                }
                // Lets the step settle before printing the screen's texts.
                compose.waitForIdle()
                println(compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) }.joinToString(" | "))
            }
        }
        server.stop()
    }
}
