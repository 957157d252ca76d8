package com.dormerix.app.ui.question

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.down
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.up
import androidx.navigation.compose.rememberNavController
import com.dormerix.app.ui.ScreenTest
import com.dormerix.server.seedId
import com.dormerix.server.locked
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuestionScreenTest : ScreenTest() {

    private val plant = seedId("question-courtyard-plant")
    /**
     * Seed ids are built from the idea's text as seeded, tag included.
     */
    private val orchard = seedId("idea-#Trees A small orchard of apple trees")

    /**
     * Jobs 11 and 12 on the screen: the question opens on its podium, the Recent tab shows the
     * newest idea first, and a press held on a vote button then released votes on the centered
     * idea.
     */
    @Test
    fun aQuestionIsBrowsedAndVotedOnScreen() {
        val login = signIn()
        // The two view models get the test's tutorials and errors managers.
        show(login, module {
            viewModel { QuestionViewModel(app, get(), get(), get(), tutorials, errors) }
            viewModel { VoteViewModel(get(), tutorials, errors, get()) }
        }) { QuestionScreen(plant, rememberNavController()) }
        waitFor { rule.onAllNodesWithText("maple trees", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Recent").performClick()
        // The Recent order puts the orchard idea first, so it is the centred one.
        waitFor { rule.onAllNodesWithText("orchard of apple trees", substring = true).fetchSemanticsNodes().isNotEmpty() }

        // the back button, then the command bar: previous page and idea, the two votes, next
        // idea and page
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasClickAction()
        // Exactly 7: the back button and the command bar's six.
        waitFor { rule.onAllNodes(buttons).fetchSemanticsNodes().size == 7 }
        // Index 3 comes after back, previous page and previous idea, so it is the first vote.
        val vote = rule.onAllNodes(buttons)[3]
        vote.performTouchInput { down(center) }
        // held for about a second, the main thread taking each step of the press
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        vote.performTouchInput { up() }
        // The key is "memberId/ideaId"; the orchard is centred after the switch to Recent.
        waitFor { server.locked { votes["${login.id}/$orchard"] } != null }
        // the first vote button votes for the idea
        assertTrue(server.locked { votes.getValue("${login.id}/$orchard").value } > 0)
    }
}
