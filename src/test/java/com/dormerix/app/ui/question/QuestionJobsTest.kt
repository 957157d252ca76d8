package com.dormerix.app.ui.question

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.dormerix.app.ui.AppJobTest
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.server.seedId
import com.dormerix.server.locked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The question jobs from the app's start: a question link given to DormerixActivity, against the stub server. */
class QuestionJobsTest : AppJobTest() {

    /**
     * Seeded on the stub server; its link opens the question from the app's start.
     */
    private val plant = seedId("question-courtyard-plant")

    private val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasClickAction()

    /** Opens the question by its link, as a member coming from a notification or a share would. */
    private fun openQuestion(): ActivityScenario<DormerixActivity> =
        ActivityScenario.launch<DormerixActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("dormerix://dormerix.app/questions/$plant")).setClass(app, DormerixActivity::class.java)
        ).also {
            // Accept is tapped first on every start, before the question shows its ideas.
            waitForText("Accept")
            tap("Accept")
            waitForText("maple trees", substring = true)
        }

    /** Job 12: a press held on the first vote button votes for the centred idea. */
    @Test
    fun memberVotesForAnIdea() {
        // use closes the activity at the end, even when a wait fails.
        openQuestion().use {
            // the command bar ends with: previous page and idea, the two votes, next idea and page
            compose.waitUntil(30_000) { compose.onAllNodes(buttons).fetchSemanticsNodes().size >= 7 }
            // held for about a second, the main thread taking each step of the press, until the
            // first vote reaches the server
            compose.waitUntil(60_000) {
                // The press is repeated only while this device has no vote, so a retried wait
                // never sends a second vote and the single() check below can hold.
                if (server.locked { votes.none { it.key.startsWith("${device.id}/") } }) {
                    // Counted from the end, where the command bar sits. Its six buttons end the
                    // list, so size - 4 is the first vote whatever buttons come before it.
                    val vote = compose.onAllNodes(buttons).let { it[it.fetchSemanticsNodes().size - 4] }
                    vote.performTouchInput { down(center) }
                    // 50 steps of 20 ms is about a second, and the main looper is idled at each
                    // step so the press's timed steps run.
                    repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
                    vote.performTouchInput { up() }
                }
                // Votes are keyed "memberId/ideaId", so this prefix matches any vote of this
                // device.
                server.locked { votes.any { it.key.startsWith("${device.id}/") } }
            }
        }
        // Exactly one vote from this device, and a positive one.
        assertTrue(server.locked { votes.filterKeys { it.startsWith("${device.id}/") }.values.single().value } > 0)
    }

    /** Job 13: an idea tapped in its question opens its detail; a comment written there reaches the server. */
    @Test
    fun memberCommentsOnAnIdea() {
        openQuestion().use {
            // the idea's card, below its text (a tap on the text shows its translation)
            compose.onAllNodes(hasClickAction() and hasAnyDescendant(hasText("maple trees", substring = true))).onFirst()
                .performTouchInput { click(Offset(width / 2f, height - 10f)) }
            // The Tab role tells the tab apart from any other "Comments" text.
            val commentsTab = hasText("Comments") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
            compose.waitUntil(30_000) { compose.onAllNodes(commentsTab).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(commentsTab).performClick()
            waitForText("Write a comment…")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Let's plant them in spring.")
            // The keyboard action sends the comment; no send button is tapped.
            compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
            compose.waitUntil(30_000) { server.locked { comments.any { it.userId == device.id && it.value == "Let's plant them in spring." } } }
        }
    }

    /** Job 16: the add tile after the question's ideas leads to the idea's creation; the idea reaches its question. */
    @Test
    fun memberAddsAnIdeaToTheQuestion() {
        // the add tile is a large square with only its icon: clickable, no role, no text
        val addTile = hasClickAction() and SemanticsMatcher("large, no role") { it.size.width > 150 && !it.config.contains(SemanticsProperties.Role) } and
            // Any node that has text, or text below it, is left out, so only the icon tile
            // matches.
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and !hasAnyDescendant(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        openQuestion().use {
            // The command bar must be there before its buttons are counted from the end.
            compose.waitUntil(30_000) { compose.onAllNodes(buttons).fetchSemanticsNodes().size >= 7 }
            // the command bar's next-idea button walks the ideas up to the add tile
            compose.waitUntil(30_000) {
                // size - 2 is the next-idea button, just before next page. Each retry of the wait
                // moves one idea further.
                compose.onAllNodes(buttons).let { it[it.fetchSemanticsNodes().size - 2] }.performClick()
                compose.onAllNodes(addTile).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onAllNodes(addTile).onFirst().performClick()
            // the question's categories come first
            waitForText("Flowers", substring = true)
            compose.onAllNodesWithText("Flowers", substring = true).onFirst().performClick()
            tap("Next")
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("A hedge of hazel along the fence")
            tap("Next")
            waitForText("Dormerix library", substring = true)
            compose.onAllNodesWithText("Dormerix library", substring = true).onFirst().performClick()
            // Next only becomes enabled once the chosen picture is taken.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Next") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            tap("Next")
            waitForText("Your idea is posted!")
        }
        // This device has posted only this idea.
        val idea = server.locked { ideas.values.single { it.authorId == device.id } }
        assertEquals(plant, idea.questionId)
        // endsWith, because the stored text may have something before what was typed.
        assertTrue(idea.text.endsWith("A hedge of hazel along the fence"))
    }
}
