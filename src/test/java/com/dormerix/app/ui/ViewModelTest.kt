package com.dormerix.app.ui

import android.os.Looper
import com.dormerix.app.manager.ErrorManagerImpl
import com.dormerix.app.manager.TutorialManagerImpl
import com.dormerix.app.repository.NetworkTest
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Base of the questions and ideas tests: the view models run over the app's repositories against
 * the stub server (see NetworkTest), with the app's tutorial and error managers.
 */
abstract class ViewModelTest : NetworkTest() {

    /**
     * Built on first use, so only tests that need them create them.
     */
    protected val tutorials by lazy { TutorialManagerImpl(get(), get()) }
    protected val errors by lazy { ErrorManagerImpl(app) }

    /** Runs the main looper until [flow] holds a value meeting [done], and returns that value. */
    protected fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after each idle; the first value meeting [done] is returned.
            flow.value.let { if (done(it)) return it }
            Thread.sleep(20)
        }
        fail("still ${flow.value}")
        // fail always throws; this gives the function a value on every path.
        throw IllegalStateException()
    }
}
