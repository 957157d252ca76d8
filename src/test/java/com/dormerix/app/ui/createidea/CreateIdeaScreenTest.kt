/*
 * Drives the create-idea screen for one seeded question through three steps: the idea's text, a
 * poster picked from the library, and posting. The photo and create-idea services are built from
 * the stub server's Retrofit, and their repositories come from ServiceDefinition. Afterwards the
 * server must hold exactly one idea by this member in that question, with the typed text, and the
 * local database must hold a pending upload for that idea. The test initialises WorkManager itself
 * when no instance exists yet, because the plain Application under test does not set it up.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.ServiceDefinition
import com.dormerix.app.manager.FileManager
import com.dormerix.app.repository.CreateIdeaRepository
import com.dormerix.app.repository.PhotoRepository
import com.dormerix.app.repository.service.CreateIdeaService
import com.dormerix.app.repository.service.PhotoService
import com.dormerix.app.ui.LocalFileManager
import com.dormerix.app.ui.ScreenTest
import com.dormerix.app.ui.photo.SearchPhotoViewModel
import com.dormerix.server.seedId
import com.dormerix.server.locked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * With the plain Application, nothing of DormerixApplication runs; the screen's repositories and
 * view models come from the module that the test passes to show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateIdeaScreenTest : ScreenTest() {

    private val laundry = seedId("question-quiet-laundry-question")

    /**
     * Job 16 on its screen: the idea's text, a poster photo, then the idea reaches the server in
     * its question and its poster waits for the upload worker.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun anIdeaIsCreatedForItsQuestion() {
        // The returned login supplies the member id and the current entity that the assertions at
        // the end use.
        val login = signIn()
        // the poster's upload is queued through WorkManager, which DormerixApplication sets up
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        show(login, module {
            single<PhotoService> { get<Retrofit>().create(PhotoService::class.java) }
            single<CreateIdeaService> { get<Retrofit>().create(CreateIdeaService::class.java) }
            // These casts are unchecked, which is what the Suppress annotation on the test covers.
            single<PhotoRepository>(definition = ServiceDefinition(14) as Definition<PhotoRepository>)
            single<CreateIdeaRepository>(definition = ServiceDefinition(15) as Definition<CreateIdeaRepository>)
            // The tutorial manager passed here is the same instance that the screen's
            // LocalTutorial receives.
            viewModel { CreateIdeaViewModel(get(), get(), get(), get(), get(), errors, tutorials) }
            viewModel { SearchPhotoViewModel(get(), errors) }
        }) {
            // the app's DormerixApp provides the file manager the camera button uses
            CompositionLocalProvider(LocalFileManager provides get<FileManager>()) {
                CreateIdea(questionId = laundry, navController = rememberNavController())
            }
        }
        // The text field appears only once the view model has loaded. onNode then needs exactly
        // one editable node.
        waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("A drying rack by the window")
        rule.onNodeWithText("Next").performClick()

        waitFor { rule.onAllNodesWithText("Dormerix library", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // More than one node can contain the library label, so the first match is the one tapped.
        rule.onAllNodesWithText("Dormerix library", substring = true)[0].performClick()
        // Next comes back once the poster's screenshot is taken
        waitFor { rule.onAllNodes(hasText("Next") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Next").performClick()
        waitFor { rule.onAllNodesWithText("Your idea is posted!").fetchSemanticsNodes().isNotEmpty() }

        // single fails if the server has no idea, or several ideas, by this member in the laundry
        // question.
        val idea = server.locked { ideas.values.single { it.questionId == laundry && it.authorId == login.id } }
        assertEquals("A drying rack by the window", idea.text)
        // Pending uploads are looked up by entity, and the idea's poster must be queued there
        // under the idea's id.
        assertTrue(db.pendingUploadDao().getAllByEntityId(login.currentEntity.id).any { it.ideaId == idea.id })
    }
}
