/*
 * Tests the question, voting and idea repositories against the stub server: a question with its
 * podium of ideas, a vote on one idea, and a comment on that idea. Each test signs in first, then
 * checks the server under its lock and the local Room tables.
 */
package com.dormerix.app.repository

import com.dormerix.server.seedId
import com.dormerix.server.locked
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuestionIdeaRepositoryTest : NetworkTest() {

    private val plant = seedId("question-courtyard-plant")
    /**
     * The idea's seed name includes its category prefix; seedId turns that name into the id the
     * server uses.
     */
    private val maples = seedId("idea-#Trees A pair of maple trees for shade over the benches")

    @Test
    fun questionIsLoadedWithItsPodium() = runBlocking {
        signIn()
        val questions = get<QuestionRepository>()
        // The question stream can emit before it holds a question, so the test waits for the first
        // Result that holds one.
        val question = questions.loadQuestion(plant).first { it.getOrNull() != null }.getOrThrow()!!
        assertEquals("What should we plant in the courtyard?", question.text)

        val podium = questions.loadMorePodium(question, 0, 10).first().getOrThrow()
        // The seeded question has five ideas, which all fit in the first page of ten.
        assertEquals(5, podium.size)
        assertTrue(podium.all { it.question?.id == plant && db.ideaDao().get(it.id) != null })
        // Each idea comes with its author, stored along with it.
        assertTrue(podium.all { it.user != null })
        // Ideas come back without their category prefix, which is kept apart.
        val trees = podium.first { it.id == maples }
        assertEquals("#Trees", trees.contentCategory)
    }

    @Test
    fun aVoteReachesTheServerAndTheIdeaRow() = runBlocking {
        val user = signIn()
        // The podium is loaded first so that the idea row already exists locally when the vote is
        // stored.
        get<QuestionRepository>().loadMorePodium(
            get<QuestionRepository>().loadQuestion(plant).first().getOrThrow()!!, 0, 10
        ).first().getOrThrow()

        val vote = get<VotingRepository>().voteIdea(maples, 3).getOrThrow()
        // The server keys votes as user id and idea id joined by a slash; locally, my_vote holds
        // the value as the string 3.
        assertEquals(3, server.locked { votes.getValue("${user.id}/$maples").value })
        assertEquals("3", db.ideaDao().get(maples)?.my_vote?.value)
        assertEquals(maples, vote.title)
    }

    @Test
    fun aCommentReachesTheServerAndTheCommentTable() = runBlocking {
        val user = signIn()
        val ideas = get<IdeaRepository>()
        // The idea is fetched before its comments, and the seed gives it two comments.
        ideas.getOrLoadIdeas(listOf(maples)).getOrThrow()
        assertTrue(ideas.loadComments(maples, 0, 30).isSuccess)
        assertEquals(2, ideas.getCommentsFlow(maples).first().size)

        val comment = ideas.createComment(maples, "Let's plant them in spring.", user).getOrThrow()
        assertEquals("Let's plant them in spring.", comment.value)
        assertTrue(server.locked { comments.any { it.id == comment.id && it.userId == user.id } })
        // The new comment reaches the local comment stream, which now holds three.
        assertEquals(3, ideas.getCommentsFlow(maples).first().size)
    }
}
