package com.dormerix.app

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.appsflyer.deeplink.DeepLink
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.StoryModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.UserRepository
import com.dormerix.app.util.DeeplinkParser
import com.dormerix.server.StubServer
import com.dormerix.server.locked
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app as its Application starts it (Koin graph, WorkManager with Koin's worker factory), with
 * the stub server on the port of the app's server setting.
 */
@RunWith(RobolectricTestRunner::class)
class AppWiringTest {

    /**
     * Robolectric builds the DormerixApplication, whose start brings up Koin and WorkManager.
     */
    private val app: DormerixApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // One server serves the whole class. Its port is read from the app's server address, so
        // the app's requests reach it.
        if (server == null) server = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
    }

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun applicationGraphBuildsEveryDefinition() {
        // The upload worker takes the parameters WorkManager gives it.
        val direct = java.util.concurrent.Executor { it.run() }
        val workerParameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), DefaultWorkerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
        // checkModules builds every definition. Definitions that need WorkerParameters take this
        // instance.
        GlobalContext.getKoinApplicationOrNull()!!.checkModules { withInstance(workerParameters) }
    }

    @Test
    fun deeplinksOfEachKindBecomeTheirActionOnTheServer() = runBlocking {
        val auth = get<AuthRepository>()
        // The server's maps are read under its lock; the story must be a published one.
        val (inviter, story, question) = server!!.locked { Triple(users.values.first(), stories.values.first { it.status == "published" }, questions.values.first()) }
        // The parsed link must not be null. follow returns null for a link that only queues an
        // item.
        suspend fun follow(url: String) = io { auth.processLoginDeeplink(DeeplinkParser.parseDeeplink(app, url, true)!!) }

        // A new device joins through a member's invitation, which the server records as its enroller.
        val joined = follow("https://dormerix.app/users/invit/${inviter.inviteToken}")!!.getOrThrow()
        val device = get<DeviceManager>().getDeviceId()
        server!!.locked {
            val me = users.getValue(joined.id)
            assertEquals(device, me.deviceId)
            // Enrollers are keyed by entity id.
            assertEquals(inviter.id, me.enrollers[joined.currentEntity.id])
        }

        // A right topic code returns the same user; a wrong one is a failed Result, not null.
        assertEquals(joined.id, follow("dormerix://topic_join/maple-court/MAPLE42")!!.getOrThrow().id)
        assertTrue(follow("dormerix://topic_join/maple-court/WRONG")!!.isFailure)

        // A link from AppsFlyer waits in the repository until the start processes it: here a switch.
        app.processDeepLink(DeepLink.AFInAppEventType(JSONObject(mapOf("deep_link_value" to "maple-court", "is_deferred" to false))))
        // The AppsFlyer link is only parked in pendingLoginDeeplink; processing it here completes
        // the switch.
        assertEquals(joined.id, io { auth.processLoginDeeplink(auth.pendingLoginDeeplink.value!!) }!!.getOrThrow().id)

        // Story and question invitations sign in, then queue what they invite to; open links only queue.
        follow("https://dormerix.app/stories/invit/${story.inviteToken}")!!.getOrThrow()
        assertEquals(story.id, (get<OpenItemHandler>().currentItem.value as StoryModel).id)
        follow("dormerix://question_join/${question.inviteToken}")!!.getOrThrow()
        // An idea link signs no one in, so follow returns null.
        assertNull(follow("https://dormerix.app/ideas/${server!!.locked { ideas.values.first().id }}"))
    }

    @Test
    fun uploadWorkerSendsAPendingUploadThroughItsFormAndMarksIt() = runBlocking {
        val me = io { get<AuthRepository>().login() }.getOrThrow()
        // The current user is set through work posted to the main thread, so it needs the looper
        // to run.
        awaitMain { io { get<AuthRepository>().getCurrentUser() }?.id == me.id }
        val picture = File(app.filesDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Queues the upload and enqueues the worker, which WorkManager builds through Koin's factory.
        assertTrue(io { get<UserRepository>().uploadAvatar(Uri.fromFile(picture)) }.isSuccess)

        val uploads = get<DormerixDatabase>().pendingUploadDao()
        // single() throws instead of retrying if the row count is not exactly one.
        awaitMain { io { uploads.getAllByEntityId(me.currentEntity.id) }.single().status == PendingUploadStatus.Processing }
        server!!.locked {
            val stored = files.entries.single { it.key.startsWith("users/${me.id}/avatar/") }
            assertEquals(listOf<Byte>(1, 2, 3, 4), stored.value.bytes.toList())
            // The avatar URL must end with the storage key the bytes were saved under.
            assertTrue(users.getValue(me.id).avatar!!.url.endsWith(stored.key))
        }
    }

    /** The app calls its repositories off the main thread, where the database may be read. */
    private suspend fun <T> io(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Waits up to 10 s for [done], letting the main thread run what was posted to it. */
    private suspend fun awaitMain(done: suspend () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper runs posted work only when idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reports a timeout when done() is still false after 10 s.
        assertTrue(done())
    }

    companion object {
        /**
         * Shared by every test in the class and stopped once after the last.
         */
        private var server: StubServer? = null

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
            server = null
        }
    }
}
