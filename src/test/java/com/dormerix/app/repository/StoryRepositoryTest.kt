/*
 * Tests StoryRepository and CreateStoryRepository against the stub server. It covers home stories
 * and the load limiter, reading a story page by page, and creating and editing a story. Reads are
 * checked in the local story tables and in the server's read records. Edits are checked through
 * the story that each editing call returns.
 */
package com.dormerix.app.repository

import com.dormerix.app.model.StoryPageType
import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration
import com.dormerix.server.seedId
import com.dormerix.server.locked
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoryRepositoryTest : NetworkTest() {

    /**
     * Resolved on each access from the current test's Koin container.
     */
    private val stories get() = get<StoryRepository>()

    @Test
    fun loadingHomeStoriesFillsTheStoryTable() = runBlocking {
        signIn()
        // The first load reports true and writes the seeded stories into the story table.
        assertTrue(stories.loadHomeStories().getOrThrow())

        assertEquals("Greening the courtyard", db.storyDao().get(seedId("story-courtyard"))?.title)
        val home = stories.getHomeStories().first()
        assertEquals(setOf(seedId("story-courtyard"), seedId("story-quiet")), home.map { it.id }.toSet())
        // Within the limiter's window a second load is skipped unless it is forced.
        assertFalse(stories.loadHomeStories().getOrThrow())
        assertTrue(stories.loadHomeStories(forceLoad = true).getOrThrow())
    }

    @Test
    fun readingAStoryMarksItsPagesReadOnBothSides() = runBlocking {
        val user = signIn()
        val storyId = seedId("story-courtyard")
        // The seeded story has four paragraphs, and its last page is a single-question page.
        val story = stories.loadStoryOnce(storyId).getOrThrow()
        assertEquals(4, story.paragraphs.size)
        assertEquals(StoryPageType.SingleQuestion, story.pages!!.last().type)

        val first = story.paragraphs.first().id
        // Marking a paragraph read clears unread on its local row and records the read on the
        // server.
        stories.paragraphRead(storyId, first)
        assertEquals(false, db.storyParagraphDao().getById(first)!!.unread)
        assertTrue(server.locked { hasRead(user.id, first) })

        // Marking the whole story read is checked the same way, locally and on the server.
        stories.storyRead(storyId)
        assertFalse(db.storyDao().get(storyId)!!.unread)
        assertTrue(server.locked { hasReadStory(user.id, storyId) })
    }

    @Test
    fun aNewStoryGetsItsFirstPage() = runBlocking {
        signIn()
        val create = get<CreateStoryRepository>()
        val story = create.createStory("Bike cellar", "Make room for every bike", null, false).getOrThrow()
        // A new story starts with status draft.
        assertEquals("draft", story.status)

        val page = create.createParagraph(story.id, "Two racks", "<p>Two racks</p>").getOrThrow()
        assertEquals("<p>Two racks</p>", page.htmlText)
        // The server holds exactly one paragraph, and the local story stream lists the same page.
        assertEquals(1, server.locked { stories.getValue(story.id).paragraphs.size })
        assertEquals(listOf(page.id), create.getStoryFlow(story.id).first()!!.paragraphs.map { it.id })
    }

    @Test
    fun editingAStoryReordersItsPagesAndEndsItsQuestion() = runBlocking {
        signIn()
        val create = get<CreateStoryRepository>()
        val story = create.createStory("Roof", "Solar panels", null, false).getOrThrow()
        val intro = create.createParagraph(story.id, "Why", "<p>Why</p>").getOrThrow()
        // One question draft gives one question paragraph, which comes after the intro.
        val asked = create.createQuestionParagraphs(story.id, listOf(QuestionDraft("d1", "Which panels?")), QuestionDuration.OneWeek)
            .getOrThrow().single()
        assertEquals("Which panels?", asked.question?.text)

        // Moving the question page up turns the order intro, question into question, intro.
        val moved = create.moveUpParagraph(story.id, asked.id).getOrThrow()
        assertEquals(listOf(asked.id, intro.id), moved.paragraphs.map { it.id })
        val ended = create.terminateQuestion(asked.question!!.id, story.id).getOrThrow()
        // Ending the question sets its endAt on the server to no later than now.
        assertTrue(server.locked { questions.getValue(ended.id).endAt } <= System.currentTimeMillis())
        // Deleting the intro leaves only the question page.
        assertEquals(listOf(asked.id), create.deleteParagraph(story.id, intro.id).getOrThrow().paragraphs.map { it.id })
    }
}
