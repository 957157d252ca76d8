package com.dormerix.app.ui

import android.os.Looper
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (view models publish on the main thread), failing after 10 s. */
fun eventually(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The effect context of a compose test rule: the composition's coroutines wait in [dispatcher] instead of
 * resuming on the thread that wrote a flow, and each wait for idle on the main looper runs them there, as a
 * device's main thread does.
 */
class MainThreadComposition : ExternalResource(), IdlingResource {
    val dispatcher = StandardTestDispatcher()
    override fun getName() = "composition@${hashCode()}"
    override fun isIdleNow() = true.also { dispatcher.scheduler.runCurrent() }
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) = Unit
    override fun before() { IdlingRegistry.getInstance().register(this) }
    override fun after() { IdlingRegistry.getInstance().unregister(this) }
}
