/*
 * Drives a VoteViewModel against the server the base test runs: a press held long enough and
 * validated stores a vote and marks the idea, while a cancelled press stores nothing. Each test
 * signs in first, and only the first loads the question, since validation is handed the
 * QuestionViewModel whose listed idea should end up carrying the vote.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.ViewModelTest
import com.dormerix.server.seedId
import com.dormerix.server.locked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoteViewModelTest : ViewModelTest() {

    private val plant = seedId("question-courtyard-plant")
    private val orchard = seedId("idea-#Trees A small orchard of apple trees")

    /** Job 12: a press held on an idea and released sends its vote, which lands on the idea. */
    @Test
    fun aHeldVoteReachesTheServerAndTheIdea() {
        val user = signIn()
        val question = QuestionViewModel(app, get(), get(), get(), tutorials, errors)
        val votes = VoteViewModel(get(), tutorials, errors, get())
        question.loadQuestion(plant) {}
        // Voting waits for the orchard idea to be listed, because the check on myVote looks the
        // idea up in these items.
        await(question.items) { items -> items.any { it is IdeaModel && it.id == orchard } }

        votes.onStartVoting(orchard, VotingDirection.Positive)
        // held for about a second: the press reaches a vote of 2
        await(votes.voting) { (it?.progress ?: 0f) >= 0.2f }
        votes.onValidateVoting(question)
        val sent = await(votes.lastVote) { it != null }
        // The server keys votes by "userId/ideaId"; getValue throws when the key is absent, so a
        // missing vote fails here.
        assertEquals(2, server.locked { this.votes.getValue("${user.id}/$orchard").value })
        assertEquals(orchard, sent!!.title)
        assertNotNull(question.items.value.filterIsInstance<IdeaModel>().first { it.id == orchard }.myVote)
        await(votes.voting) { it == null }
    }

    /** A cancelled press sends nothing. */
    @Test
    fun aCancelledPressSendsNoVote() {
        val user = signIn()
        val votes = VoteViewModel(get(), tutorials, errors, get())
        votes.onStartVoting(orchard, VotingDirection.Negative)
        await(votes.voting) { it != null }
        votes.onCancelVoting()
        await(votes.voting) { it == null }
        // A short pause gives any late send time to reach the server; plain indexing returns null
        // instead of throwing.
        Thread.sleep(300)
        assertEquals(null, server.locked { this.votes["${user.id}/$orchard"] })
        assertEquals(null, votes.lastVote.value)
    }
}
