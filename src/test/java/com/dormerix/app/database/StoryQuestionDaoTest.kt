/*
 * Exercises the story, paragraph, question, idea and voter DAOs against the app's Room database.
 * Each test inserts entities directly and follows observed queries through collectInto, with one
 * emission per write. It then checks how the list, counter and flag updates show in the rows read
 * back.
 */
package com.dormerix.app.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.database.model.IdeaEntity
import com.dormerix.app.database.model.QuestionEntity
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.database.model.StoryParagraphEntity
import com.dormerix.app.database.model.VoterEntity
import com.dormerix.app.model.LocalizedStrings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoryQuestionDaoTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val db: DormerixDatabase =
        Room.databaseBuilder(context, DormerixDatabase::class.java, "com.dormerix.app.database")
            .allowMainThreadQueries()
            .build()

    @After
    fun close() = db.close()

    @Test
    fun homeStoriesFollowTheHomeListAndReadMarks() {
        val stories = db.storyDao()
        stories.insert(StoryEntity(id = "s1", entity_id = "e1", title = "First", user_id = "u1"))
        stories.insert(StoryEntity(id = "s2", entity_id = "e1", title = "Second", user_id = "u1"))

        // The home list for e1 is empty until insertHomeStories names s2, even though s1 and s2
        // both exist; clearHomeStories empties it again.
        val home = collectInto(stories.observeHomeStories("e1"))
        assertEquals(emptyList<String>(), home.next().map { it.id })
        stories.insertHomeStories("e1", arrayListOf("s2"))
        assertEquals(listOf("s2"), home.next().map { it.id })
        stories.clearHomeStories("e1")
        assertEquals(emptyList<String>(), home.next().map { it.id })
        home.stop()

        stories.read("s1")
        assertFalse(stories.get("s1")!!.unread)
        // The paragraphs_read_count argument is what progress_paragraphs_read_count reads back.
        stories.updateCounters(paragraphs_count = 4, paragraphs_read_count = 2, ideas_count = 3, votes_count = 1, id = "s1")
        assertEquals(2, stories.get("s1")!!.progress_paragraphs_read_count)

        // The user's stories not in the list are removed.
        stories.updateStories("u1", listOf("s2"))
        assertEquals(listOf("s2"), stories.getUserStories("u1").map { it.id })
    }

    @Test
    fun paragraphsAreReadInOrderAndPrunedToTheSavedOnes() {
        val paragraphs = db.storyParagraphDao()
        // The paragraphs are inserted at positions 2, 1 and 3, so the next check shows that
        // getByStoryId orders them by position.
        listOf("p2" to 2, "p1" to 1, "p3" to 3).forEach { (id, position) ->
            paragraphs.insert(StoryParagraphEntity().apply { this.id = id; story_id = "s1"; this.position = position; unread = true })
        }
        assertEquals(listOf("p1", "p2", "p3"), paragraphs.getByStoryId("s1").map { it.id })

        paragraphs.read("p1")
        assertEquals(false, paragraphs.getById("p1")!!.unread)

        // Keeping only p1 deletes p2 and p3, and the call returns that count, 2.
        assertEquals(2, paragraphs.deleteParagraphsNotIn("s1", arrayOf("p1")))
        assertEquals(listOf("p1"), paragraphs.getByStoryId("s1").map { it.id })
    }

    @Test
    fun questionIdeasAndVotersFollowTheirUpdates() {
        val questions = db.questionDao()
        questions.insert(QuestionEntity(id = "q1", entity_id = "e1", text = "Why?"))
        // The ideas_count argument lands in progress_ideas_count, and one incrementMyVotedCount
        // leaves my_voted_count at 1.
        questions.updateById(ideas_count = 5, voted_count = 2, id = "q1")
        questions.incrementMyVotedCount("q1")
        questions.block("q1")
        val question = questions.get("q1")!!
        assertEquals(5, question.progress_ideas_count)
        assertEquals(1L, question.my_voted_count)
        assertEquals(true, question.blocked)

        val ideas = db.ideaDao()
        ideas.upsert(IdeaEntity(id = "i1", entity_id = "e1", question_id = "q1", text = "Draft", show_in_cell = true))
        // A second upsert of the same id updates the row.
        ideas.upsert(IdeaEntity(id = "i1", entity_id = "e1", question_id = "q1", text = "Final", show_in_cell = true,
            translations = LocalizedStrings(mapOf("fr" to "Finale")), votes_count = intArrayOf(3, 1)))
        // The row holds the second upsert's text, translation map and votes array.
        val stored = ideas.get("i1")!!
        assertEquals("Final", stored.text)
        assertEquals("Finale", stored.translations?.get("fr"))
        assertEquals(listOf(3, 1), stored.votes_count?.toList())

        // After markDeleted the question lists no ideas, and updateIdeas with i1's id lists it
        // again.
        ideas.markDeleted("q1")
        assertTrue(ideas.getIdeas("q1").isEmpty())
        ideas.updateIdeas("q1", arrayListOf("i1"))
        assertEquals(listOf("i1"), ideas.getIdeas("q1").map { it.id })
        // markSynced sets show_in_podium on the idea.
        ideas.markSynced("i1")
        assertTrue(ideas.get("i1")!!.show_in_podium)
        ideas.block("i1")
        assertEquals(true, ideas.get("i1")!!.blocked)

        val voters = db.voterDao()
        val observed = collectInto(voters.observeVoters("i1"))
        assertEquals(emptyList<String>(), observed.next())
        // Each upsert brings one emission of voter ids. u1 is listed before u2 even though it was
        // added second, and deleteVoters empties the list.
        voters.upsertVoter(VoterEntity("i1", "u2", "e1", 2))
        assertEquals(listOf("u2"), observed.next())
        voters.upsertVoter(VoterEntity("i1", "u1", "e1", 1))
        assertEquals(listOf("u1", "u2"), observed.next())
        voters.deleteVoters("i1")
        assertEquals(emptyList<String>(), observed.next())
        observed.stop()
    }
}
