package com.dormerix.app

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.dormerix.server.StubServer
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner

/**
 * The app as its Application starts it (Koin graph, WorkManager with Koin's worker factory), with
 * the stub server on the port of the app's server setting.
 */
@RunWith(RobolectricTestRunner::class)
class AppWiringTest {

    private val app: DormerixApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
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
        GlobalContext.getKoinApplicationOrNull()!!.checkModules { withInstance(workerParameters) }
    }

    companion object {
        private var server: StubServer? = null

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
            server = null
        }
    }
}
