package com.dormerix.app.ui.onboarding

import android.app.Application
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.scanner.BarcodeResultHandler
import com.dormerix.server.Entity
import com.dormerix.server.StubServer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import com.dormerix.app.repository.dataStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * Joining jobs from DormerixActivity against the stub server: onboarding with a mask avatar,
 * joining by name and passcode, and what a scanned QR code leads to (user invite, web app).
 */
@RunWith(RobolectricTestRunner::class)
class JoinJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
        // The data store lives on from earlier tests in the JVM: each test starts as a fresh install.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private val device get() = server.state.users.values.single { it.deviceId != null }

    private fun waitFor(done: () -> Boolean) = try { compose.waitUntil(30_000, done) } catch (e: Throwable) {
        val err = KoinJavaComponent.get<com.dormerix.app.manager.ErrorManager>(com.dormerix.app.manager.ErrorManager::class.java).errorEvent.value
        val vm = KoinJavaComponent.get<com.dormerix.app.repository.AuthRepository>(com.dormerix.app.repository.AuthRepository::class.java)
        throw AssertionError("err=$err " + (err as? Any)?.let { it.javaClass.declaredFields.joinToString { f -> f.isAccessible = true; f.name + "=" + f.get(it) } } + " user=" + vm.getCurrentUser()?.id + " " + compose.onAllNodes(isRoot())[0].printToString(Int.MAX_VALUE), e)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        waitFor { shows(text) }
        compose.onAllNodesWithText(text)[0].performClick()
    }

    /** The welcome, segments and policy of a first start in Maple Court, up to the stories. */
    private fun onboard() {
        tap("Next")
        tap("Building"); tap("A")
        tap("Floor"); tap("Ground floor")
        tap("Continue")
        tap("Accept")
        waitFor { shows("Greening the courtyard") }
    }

    /** A community named [name] that a new device registers into first. */
    private fun openCommunityFirst(name: String, code: String): Entity {
        val others = server.state.entities.values.toList()
        val entity = Entity("entity-$code", code, name, "", "", "", emptyList(), "1", "<p>Policy</p>", emptyMap())
        server.state.entities.clear()
        server.state.entities[entity.id] = entity
        others.forEach { server.state.entities[it.id] = it }
        return entity
    }

    /** Hands [value] to BarcodeResultHandler as the scanner's analyzer does with a decoded QR code. */
    private fun scan(scenario: ActivityScenario<DormerixActivity>, value: String) = scenario.onActivity { activity ->
        val scanner = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeScanner::class.java)) { proxy, method, args ->
            when (method.name) { "hashCode" -> System.identityHashCode(proxy); "equals" -> proxy === args[0]; else -> null }
        } as BarcodeScanner
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) { "getValueType" -> Barcode.TYPE_URL; "getFormat" -> Barcode.FORMAT_QR_CODE; "getRawValue" -> value; else -> null }
        } as BarcodeSource
        val result = MlKitAnalyzer.Result::class.java.getDeclaredConstructor(Map::class.java).apply { isAccessible = true }
            .newInstance(mapOf(scanner to listOf(Barcode(source))))
        val viewModel = activity.getViewModel<DormerixViewModel>()
        // The scanner route's callback.
        BarcodeResultHandler(scanner, activity, true, mutableStateOf(null)) { viewModel.handleInvite(it) }.accept(result)
    }

    @Test
    fun firstStartBuildsAMaskAvatarAndAsksTheSegments() {
        ActivityScenario.launch(DormerixActivity::class.java).use {
            waitFor { shows("Next") }
            compose.onAllNodes(hasClickAction() and !hasText("Next") and !hasSetTextAction())[0].performClick()
            tap("Change avatar")
            tap("Eyes")
            tap("Validate")
            val uploads = KoinJavaComponent.get<DormerixDatabase>(DormerixDatabase::class.java).pendingUploadDao()
            waitFor { runBlocking(Dispatchers.IO) { uploads.pendingUploadsFor(device.currentEntityId!!) }.any { it.srcUri!!.startsWith("content://") } }
            onboard()
        }
        assertEquals(mapOf("building" to "A", "floor" to "ground"), device.segments)
    }

    @Test
    fun nameAndPasscodeFromTheLandingJoinTheCommunity() {
        openCommunityFirst("Dormerix", "public")
        ActivityScenario.launch(DormerixActivity::class.java).use {
            tap("Continue")
            waitFor { shows("Community passcode") }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Maple Court")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("MAPLE42")
            tap("Join")
            waitFor { server.state.entities.getValue(device.currentEntityId!!).codeName == "maple-court" }
            waitFor { shows("Next") || shows("About you") || shows("Accept") }
        }
    }

    @Test
    fun scannedUserInviteAsksThenJoinsThroughTheInviter() {
        ActivityScenario.launch(DormerixActivity::class.java).use { scenario ->
            onboard()
            // The inviter now lives in a second community.
            val birch = openCommunityFirst("Birch Hall", "birch-hall")
            val nadia = server.state.users.values.single { it.nickname == "Nadia" }
            nadia.memberships[birch.id] = 0L
            nadia.currentEntityId = birch.id
            scan(scenario, "dormerix://user_join/${nadia.inviteToken}")
            waitFor { shows("Join with this user?") && shows("Nadia") }
            tap("Join")
            waitFor { device.currentEntityId == birch.id }
            assertEquals(nadia.id, device.enrollers[birch.id])
        }
    }

    @Test
    fun scannedWebAppCodeConnectsTheWebApp() {
        ActivityScenario.launch(DormerixActivity::class.java).use { scenario ->
            onboard()
            scan(scenario, "dormerix://webapp/DESK-2024-token")
            waitFor { shows("The web app is connected to your account.") }
            assertTrue(server.state.webTokens.getValue("DESK-2024-token").userId == device.id)
        }
    }
}
