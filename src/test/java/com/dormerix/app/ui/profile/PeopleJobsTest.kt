package com.dormerix.app.ui.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.ui.dialog.EnqueueItemAction
import com.dormerix.app.ui.AppJobTest
import com.dormerix.server.Idea
import com.dormerix.server.Vote
import com.dormerix.server.newId
import com.dormerix.server.seedId
import com.dormerix.server.locked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import org.junit.Test

/** The people jobs from the app's start: profiles, my profile's edition, recommendations per story, stats. */
class PeopleJobsTest : AppJobTest() {

    /**
     * Tabs are found by their Tab role; the wait lasts until the asked index exists, because the
     * tabs show only after content loads.
     */
    private fun openTab(index: Int) {
        val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        compose.waitUntil(30_000) { compose.onAllNodes(tabs).fetchSemanticsNodes().size > index }
        compose.onAllNodes(tabs)[index].performClick()
    }

    /** My profile, from the menu. */
    private fun openMyProfile() {
        openMenu()
        // The menu shows my nickname; !! assumes the device has one.
        tap(server.locked { device.nickname!! })
        waitForText("Edit")
    }

    /**
     * Runs a database query on the IO dispatcher and blocks until it returns.
     */
    private fun <T> db(block: DormerixDatabase.() -> T): T = runBlocking(Dispatchers.IO) { koin<DormerixDatabase>().block() }

    /** Job 19: the author named under a story in the feed opens their profile, with their counts and stories; a story opens from it. */
    @Test
    fun authorTappedInTheFeedShowsTheirProfile() {
        startAtHome().use {
            tap("Nadia")
            waitForText("Stories")
            compose.onAllNodesWithText("Greening the courtyard", substring = true).onFirst().assertExists()
            // one of their stories opens on its cover
            compose.onAllNodesWithText("Greening the courtyard", substring = true).onFirst().performClick()
            waitForText("Turn the paved courtyard into a garden we all enjoy")
        }
    }

    /** Job 19: a story in my profile's progress opens on its cover. */
    @Test
    fun myProgressOpensItsStory() {
        startAtHome().use {
            openMyProfile()
            // the tabs: Stories, Ideas, Progress
            openTab(2)
            waitForText("Quiet hours and shared spaces")
            tap("Quiet hours and shared spaces")
            waitForText("Agree on rules that let everyone rest and share the common rooms")
        }
    }

    /** Job 14: an idea in my profile's ideas grid opens the list of my ideas at it, under its question. */
    @Test
    fun myProfileIdeaOpensTheListOfMyIdeas() {
        startAtHome().use {
            // The idea reaches the server after home has started, so the profile must fetch it
            // when opened.
            val idea = Idea(newId(), seedId("question-courtyard-plant"), device.id, "A bike repair corner", System.currentTimeMillis())
            server.locked { ideas[idea.id] = idea }
            openMyProfile()
            // the tabs: Stories, Ideas, Progress
            openTab(1)
            waitForText("A bike repair corner")
            tap("A bike repair corner")
            // The list opens under the idea's question.
            waitForText("What should we plant in the courtyard?")
        }
    }

    /** Job 15: a member who shares votes with Nadia on a story explores her votes and ideas there from her profile. */
    @Test
    fun sharedStoryOnAProfileExploresTheirVotes() {
        startAtHome().use {
            val maples = seedId("idea-#Trees A pair of maple trees for shade over the benches")
            // A vote by this device on the maples idea gives it a story in common with Nadia; the
            // key is the user id and the idea id joined by a slash.
            server.locked { votes["${device.id}/$maples"] = Vote(newId(), maples, device.id, 3, now()) }
            tap("Nadia")
            waitForText("Stories")
            // the tabs: Stories, stories in common
            openTab(1)
            waitForText("Explore the votes of Nadia")
            tap("Explore the votes of Nadia")
            // the newest of the ideas she voted on or wrote there comes first
            waitForText("A small orchard of apple trees", substring = true)
        }
    }

    /** Job 20: my profile from the menu, its edition: a new nickname reaches the server. */
    @Test
    fun myProfileEditsTheNickname() {
        startAtHome().use {
            openMyProfile()
            tap("Edit")
            waitForText("Send")
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("Rosa")
            compose.onNode(hasSetTextAction()).performImeAction()
            compose.waitUntil(30_000) { server.locked { device.nickname } == "Rosa" }
        }
    }

    /** Job 23: the cover of the story centred in the feed offers its recommended people. */
    @Test
    fun storyCoverOpensItsRecommendedPeople() {
        startAtHome().use {
            val quiet = seedId("story-quiet")
            // The cover offers recommendations only once the stored story has a
            // recommended_users_count above zero; a missing story counts as zero.
            compose.waitUntil(30_000) { (db { storyDao().get(quiet) }?.recommended_users_count ?: 0) > 0 }
            tap("Quiet hours and shared spaces")
            waitForText("recommendations", substring = true)
            // onNodeWithText throws if several nodes match, so exactly one is expected here.
            compose.onNodeWithText("recommendations", substring = true).performClick()
            waitForText("Recommended people")
            waitForText("Mei")
        }
    }

    /** Job 25: the community card in the menu opens the stats, whose tabs show each leaderboard; a question's stats open in a dialog. */
    @Test
    fun menuOpensTheCommunityStats() {
        startAtHome().use { scenario ->
            openMenu()
            tap("Members")
            waitForText("Best inviters")
            // Lena invited Mei this week: first of the week's inviters
            waitForText("Lena")
            // Only one "#1" must be on screen, the top rank of the inviters.
            compose.onNodeWithText("#1").assertExists()
            tap("Votes")
            waitForText("Best voters")
            // getOrThrow fails the test on a load error, and !! fails it when the question is
            // missing.
            val question = runBlocking(Dispatchers.IO) { koin<QuestionRepository>().loadQuestion(seedId("question-quiet-hours")).first().getOrThrow()!! }
            // As an options sheet's stats choice does.
            scenario.onActivity { EnqueueItemAction(koin<OpenItemHandler>())(question) }
            waitForText("Question statistics")
            // once the question's stats came from the server
            waitForText("Agreement")
        }
    }
}
