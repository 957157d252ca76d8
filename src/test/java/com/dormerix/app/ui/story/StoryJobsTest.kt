package com.dormerix.app.ui.story

import com.dormerix.app.ui.AppJobTest
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.swipeLeft
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ActivityScenario
import com.dormerix.app.database.model.PendingUploadType
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.server.Media
import com.dormerix.server.Paragraph
import com.dormerix.server.Story
import com.dormerix.server.newId
import com.dormerix.server.seedId
import com.dormerix.server.locked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

/** The story jobs from the app's start: DormerixActivity against the stub server. */
class StoryJobsTest : AppJobTest() {

    private fun openHome() {
        waitForText("Accept")
        compose.onNodeWithText("Accept").performClick()
        waitForText("Quiet hours and shared spaces")
    }

    /** Opens "Quiet hours and shared spaces" from the home feed, then its pages from its cover. */
    private fun openQuietHours() {
        openHome()
        compose.onNodeWithText("Quiet hours and shared spaces").performClick()
        waitForText("Agree on rules that let everyone rest and share the common rooms")
        compose.onNodeWithText("Agree on rules that let everyone rest and share the common rooms").performClick()
    }

    /** Job 10: a story tapped in the home feed opens on its cover, then its pages; read marks reach the server. */
    @Test
    fun storyFromTheHomeFeedIsReadToItsLastPage() {
        val storyId = seedId("story-quiet")
        ActivityScenario.launch(DormerixActivity::class.java).use {
            openQuietHours()
            val user = device
            compose.waitUntil(30_000) { server.locked { reads.any { it.userId == user.id && it.paragraphId == seedId("paragraph-quiet-intro") } } }
            compose.waitUntil(30_000) {
                compose.onRoot().performTouchInput { swipeLeft() }
                server.locked { hasReadStory(user.id, storyId) }
            }
            compose.onAllNodesWithText("Which quiet hours suit you best?").onFirst().assertExists()
        }
        val story = runBlocking(Dispatchers.IO) { KoinJavaComponent.get<DormerixDatabase>(DormerixDatabase::class.java).storyDao().get(storyId) }
        assertFalse(story!!.unread)
    }

    /**
     * Job 38 (and 25-27 from a story's question card): French chosen in the card's options shows the question
     * in French, and the story stays on that page while the reload in French answers.
     */
    @Test
    fun questionCardOfAStoryInFrenchStaysOnItsPage() {
        val laundry = "How can we make the laundry room nicer?"
        ActivityScenario.launch(DormerixActivity::class.java).use {
            openQuietHours()
            compose.waitUntil(30_000) {
                compose.onRoot().performTouchInput { swipeLeft() }
                compose.onAllNodesWithText(laundry).run { fetchSemanticsNodes().isNotEmpty() && onFirst().isDisplayed() }
            }
            compose.onNodeWithText(laundry).performTouchInput { longClick() }
            waitForText("French")
            tap("French")
            waitForText("Comment rendre la buanderie plus agréable ?")
            val answered = System.currentTimeMillis() + 2_000
            compose.waitUntil(10_000) { System.currentTimeMillis() > answered }
            compose.onNodeWithText("Comment rendre la buanderie plus agréable ?").assertIsDisplayed()
        }
    }

    /** Job 17: a member creates a story from the Explore tab: scope, cover text, suggested intro, a suggested question. */
    @Test
    fun memberCreatesAStoryWithItsIntroAndAQuestion() {
        val question = "What would make \"Bike cellar\" a success for you?"
        ActivityScenario.launch(DormerixActivity::class.java).use {
            openHome()
            compose.onNodeWithText("Explore").performClick()
            // The create button leads the top bar on the Explore tab; it has no label.
            compose.onNode(hasClickAction() and SemanticsMatcher("first top-bar button") {
                it.config.contains(SemanticsProperties.Role) && it.boundsInRoot.let { b -> b.width > 0f && b.left >= 0f && b.right <= 40f && b.bottom <= 56f }
            }).performClick()
            waitForText("For the community")
            compose.onNodeWithText("For the community").performClick()
            waitForText("What do you want to call it?")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Bike cellar")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Make room for cargo bikes")
            compose.onNodeWithText("Next").performClick()
            waitForText("Skip")
            compose.onNodeWithText("Skip").performClick()
            // The suggested intro fills the editor; saving it makes the first page.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Skip") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Skip").performClick()
            waitForText(question)
            compose.onNodeWithText(question).performClick()
            compose.onNodeWithText("Create").performClick()
            compose.waitUntil(30_000) { server.locked { questions.values.any { it.text == question } } }
            waitForText("Quiet hours and shared spaces")
        }
        server.locked {
            val story = stories.values.single { it.title == "Bike cellar" }
            assertEquals("Make room for cargo bikes", story.purpose)
            // Without a browser engine the editor hands back the suggested intro as it came.
            assertTrue(story.paragraphs.first().html.startsWith("Welcome to \"Bike cellar\"."))
            assertEquals(story.id, questions.values.single { it.text == question }.storyId)
        }
    }

    /** Opens the author's own story "Bike cellar" (one page), long-presses its cover and taps Edit. */
    /** Publishes the member's story "Bike cellar" with the given first page and opens its cover. */
    private fun openMyStory(firstPage: (Story) -> Paragraph = { Paragraph(newId(), it.id, "Welcome", "<p>Welcome</p>", true, it.createdAt) }): Story {
        waitForText("Accept")
        val story = server.locked {
            val user = device
            Story(newId(), user.currentEntityId!!, user.id, "Bike cellar", "Make room for cargo bikes", "", "published", now()).also {
                it.paragraphs += firstPage(it)
                stories[it.id] = it
            }
        }
        compose.onNodeWithText("Accept").performClick()
        waitForText("Bike cellar")
        compose.onNodeWithText("Bike cellar").performClick()
        waitForText("Make room for cargo bikes")
        return story
    }

    private fun openMyStoryInTheEditor(): Story {
        val story = openMyStory()
        // a long press on the story's cover opens its menu
        compose.onRoot().performTouchInput { longClick(Offset(width / 2f, height / 4f)) }
        waitForText("Edit")
        compose.onNodeWithText("Edit").performClick()
        return story
    }

    /** Job 18: the author opens their story's menu, edits it and puts it back to draft; the status reaches the server. */
    @Test
    fun authorPutsTheirStoryBackToDraftFromItsMenu() {
        ActivityScenario.launch(DormerixActivity::class.java).use {
            val story = openMyStoryInTheEditor()
            waitForText("Published")
            compose.onNodeWithText("Published").performClick()
            waitForText("Draft")
            compose.onNodeWithText("Draft").performClick()
            compose.waitUntil(30_000) { story.status == "draft" }
        }
    }

    /** Job 18: the author adds an image page from the editor's new page; it waits for the upload worker. */
    @Test
    fun authorAddsAnImportedImagePage() {
        // in a folder with a dot in its name, as an app's own folders have
        val picture = File.createTempFile("page", ".jpg", File(app.cacheDir, "com.example.gallery").apply { mkdirs() }).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        ActivityScenario.launch(DormerixActivity::class.java).use { scenario ->
            val story = openMyStoryInTheEditor()
            // the editor opens on the cover; the new page comes last
            waitForText("Edit the cover")
            compose.waitUntil(30_000) {
                compose.onRoot().performTouchInput { swipeLeft() }
                compose.onAllNodesWithText("Add an image").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("Add an image").performClick()
            waitForText("Import an image")
            compose.onNodeWithText("Import an image").performClick()
            var picker: ShadowActivity.IntentForResult? = null
            compose.waitUntil(30_000) { scenario.onActivity { picker = shadowOf(it).nextStartedActivityForResult }; picker != null }
            scenario.onActivity { shadowOf(it).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture))) }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Validate") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Validate").performClick()
            val uploads = KoinJavaComponent.get<DormerixDatabase>(DormerixDatabase::class.java).pendingUploadDao()
            compose.waitUntil(30_000) { runBlocking(Dispatchers.IO) { uploads.pendingUploadsFor(story.entityId) }.any { it.storyId == story.id } }
            assertEquals(PendingUploadType.ParagraphImage, runBlocking(Dispatchers.IO) { uploads.pendingUploadsFor(story.entityId) }.single().type)
            // the new page reached the server, and the editor is back
            assertEquals(2, story.paragraphs.size)
            waitForText("Edit the story")
        }
    }

    /** Job 10: a video page's player goes full screen, and the full-screen player's button brings it back. */
    @Test
    fun videoPageGoesFullScreenAndBack() {
        fun fullScreenButton(root: View): View? = root.findViewById(androidx.media3.ui.R.id.exo_fullscreen)
        ActivityScenario.launch(DormerixActivity::class.java).use { scenario ->
            openMyStory { Paragraph(newId(), it.id, "", "", true, it.createdAt).apply { video = Media("${app.getString(R.string.dormerix_server_address)}cellar.mp4", it.createdAt) } }
            compose.onNodeWithText("Make room for cargo bikes").performClick()
            compose.waitUntil(30_000) { var shown = false; scenario.onActivity { shown = fullScreenButton(it.window.decorView) != null }; shown }
            scenario.onActivity { fullScreenButton(it.window.decorView)!!.performClick() }
            compose.waitForIdle()
            val dialog = ShadowDialog.getLatestDialog()
            fullScreenButton(dialog.window!!.decorView)!!.performClick()
            compose.waitForIdle()
            assertFalse(dialog.isShowing)
        }
    }
}
