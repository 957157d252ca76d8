package com.dormerix.app.ui

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (view models publish on the main thread), failing after 10 s. */
fun eventually(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met" }
        // Runs what is queued on the main looper; the sleep gives the server's and repositories'
        // threads time.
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
    /**
     * Always reports idle, but each poll first runs the composition's due coroutines, so waits for
     * idle drain them.
     */
    override fun isIdleNow() = true.also { dispatcher.scheduler.runCurrent() }
    /**
     * No callback is kept: the resource never leaves idle.
     */
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) = Unit
    override fun before() { IdlingRegistry.getInstance().register(this) }
    override fun after() { IdlingRegistry.getInstance().unregister(this) }
}

/**
 * Creates the content providers that the app's manifest declares, as Android does when it starts the app's
 * process; Robolectric leaves each to the first query of its authority, and ML Kit starts from its provider.
 * Once a JVM, the process here: what they start (ML Kit's context) outlives each test's Application.
 */
@Suppress("UNCHECKED_CAST")
fun startManifestProviders(app: Application) {
    // Guarded by a JVM-wide flag, as the providers' effects outlive each test's Application.
    if (providersStarted) return
    providersStarted = true
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
        // Passing the ProviderInfo gives each provider its declared authority.
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
}

private var providersStarted = false
