/*
 * Builds story view models from the app's Koin graph and steps them against a StubServer shared by
 * every test in the class. Each test signs in and seeds data through repositories off the main
 * thread. It then calls the view model and polls with await, which drains the main looper so
 * posted work runs. Koin is stopped after each test, while the server lives until the class ends.
 */
package com.dormerix.app.ui.story

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.model.LoginModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.CreateStoryRepository
import com.dormerix.app.repository.StoryRepository
import com.dormerix.app.ui.createstory.CreateHtmlParagraphViewModel
import com.dormerix.app.ui.createstory.CreateStoryCoverTextViewModel
import com.dormerix.app.ui.createstory.CreateStoryViewModel
import com.dormerix.app.ui.createstory.EditStoryViewModel
import com.dormerix.app.ui.createstory.model.CreateStoryStep
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.server.StubServer
import com.dormerix.server.seedId
import com.dormerix.server.locked
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The story view models as the app's Koin graph builds them, against the stub server: the rules
 * the reader (job 10), the creation flow (job 17) and the editor (job 18) rest on.
 */
@RunWith(RobolectricTestRunner::class)
class StoryViewModelsTest {

    private val app: android.app.Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // Starts the server only once, on the port of the app's server address resource, so the
        // app's requests reach it; later tests reuse it.
        if (server == null) server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
    }

    /**
     * Stopping Koin after every test drops its context, so no view model or repository carries
     * over into the next test.
     */
    @After
    fun stopGraph() = stopKoin()

    /**
     * Resolves a dependency by its class from the global Koin context.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Runs the main looper until [value] gives something, for at most ten seconds. */
    private fun <T : Any> await(value: () -> T?): T {
        // Between polls the loop sleeps 10 ms, and after ten seconds it throws
        // IllegalStateException("timed out"). Callers turn a condition into null or non-null with
        // takeIf, so await keeps polling while the condition is false.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    /** Repository calls run off the main thread, as the app's database asks. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * getOrThrow fails the test when the login call fails.
     */
    private fun signIn(): LoginModel = io { get<AuthRepository>().login().getOrThrow() }

    @Test
    fun readerOpensOnTheFirstUnreadPageAndMarksTheStoryReadFromItsLastPage() {
        val user = signIn()
        val storyId = seedId("story-courtyard")
        val stories = get<StoryRepository>()
        val pages = io { stories.loadStoryOnce(storyId).getOrThrow().pages!! }
        // Every paragraph of the first page is marked read, so the reader should open on page
        // index 1.
        io { pages[0].paragraphs.forEach { stories.paragraphRead(storyId, it.id) } }

        val reader = get<StoryViewModel>()
        reader.load(storyId, null)
        assertEquals(1, await { reader.scrollToPage.value })

        // Waits until all pages are loaded before the last one is marked read.
        await { reader.pages.value?.takeIf { it.size == pages.size } }
        reader.pageRead(pages.lastIndex)
        reader.storyRead()
        // takeIf turns false into null, so this keeps polling until the server has every last-page
        // paragraph as read.
        await { pages.last().paragraphs.all { server!!.locked { hasRead(user.id, it.id) } }.takeIf { it } }
        await<Boolean> { server!!.locked { hasReadStory(user.id, storyId) }.takeIf { it } }
    }

    @Test
    fun creationGoesFromScopeThroughCoverAndFirstPageToQuestions() {
        signIn()
        val flow = get<CreateStoryViewModel>()
        flow.load(null)
        // Loading with a null id starts a new story at the Scope step.
        await { flow.step.value.takeIf { it == CreateStoryStep.Scope } }
        flow.didPickScope(false)
        await { flow.step.value.takeIf { it == CreateStoryStep.CoverText } }

        val cover = get<CreateStoryCoverTextViewModel>()
        // The scope chosen in the flow is passed on to the cover step through isStoryPublic.
        cover.load(null, flow.isStoryPublic.value)
        // The callback hands the created story to the flow, which then moves on to CoverImage.
        cover.didEnterCover("Bike cellar", "Make room for every bike", null) { flow.didCreateStory(it) }
        await { flow.step.value.takeIf { it == CreateStoryStep.CoverImage } }
        // A story left after its cover, with no text page yet, resumes on its questions.
        val resumed = get<CreateStoryViewModel>()
        resumed.load(flow.story.value!!.id)
        await { resumed.step.value.takeIf { it == CreateStoryStep.Questions } }
        // The first flow is still on CoverImage, and skipping the image leads to the first text
        // page.
        flow.didClickSkipCoverImage()
        await { flow.step.value.takeIf { it == CreateStoryStep.Paragraph } }

        val page = get<CreateHtmlParagraphViewModel>()
        page.load(flow.story.value!!, null, false)
        page.didEnterHtml("<p>Two racks</p>", "Two racks") { flow.didCreateParagraph(it) }
        await { flow.step.value.takeIf { it == CreateStoryStep.Questions } }
        server!!.locked {
            val story = stories.getValue(flow.story.value!!.id)
            assertEquals("Bike cellar", story.title)
            assertEquals(listOf("<p>Two racks</p>"), story.paragraphs.map { it.html })
        }

        // Back walks the steps in reverse, and from the scope it cancels.
        listOf(CreateStoryStep.Paragraph, CreateStoryStep.CoverImage, CreateStoryStep.CoverText, CreateStoryStep.Scope, CreateStoryStep.Canceled)
            .forEach { assertTrue(flow.didClickBack()); assertEquals(it, flow.step.value) }
    }

    @Test
    fun editorShowsCoverPagesAndNewPageThenReordersAndPublishes() {
        signIn()
        val create = get<CreateStoryRepository>()
        // One story with two paragraphs gives the editor four items: the cover, the two pages and
        // a new page.
        val story = io { create.createStory("Roof", "Solar panels", null, false).getOrThrow() }
        val why = io { create.createParagraph(story.id, "Why", "<p>Why</p>").getOrThrow() }
        val costs = io { create.createParagraph(story.id, "Costs", "<p>Costs</p>").getOrThrow() }

        val editor = get<EditStoryViewModel>()
        editor.load(story.id)
        val items = await { editor.items.value.takeIf { it.size == 4 } }
        assertTrue(items.first() is EditStoryPage.Cover)
        assertEquals(listOf(why.id, costs.id), items.filterIsInstance<EditStoryPage.HtmlParagraph>().map { it.paragraph.id })
        assertTrue(items.last() is EditStoryPage.NewPage)

        // Moving "Why" right swaps it with "Costs", and the new order must reach the server.
        editor.moveRight(why)
        await { server!!.locked { stories.getValue(story.id).paragraphs.map { it.id } }.takeIf { it == listOf(costs.id, why.id) } }
        editor.updateState("published")
        await<String> { server!!.locked { stories.getValue(story.id).status }.takeIf { it == "published" } }
    }

    companion object {
        /**
         * Nullable and shared by the class, so startServer creates the server only for the first
         * test.
         */
        private var server: StubServer? = null

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Runs once after all tests; it resets the field to null so a later run starts a new
            // server.
            server?.stop()
            server = null
        }
    }
}
