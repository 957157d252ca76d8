/*
 * Draws one composable screen inside a ComponentActivity under the app's theme, with the
 * composition locals filled from Koin, from the tutorial manager and from the given login. Each
 * test loads its own view-model module first, so the screen's view models resolve over the stub
 * server. The MainThreadComposition rule runs before the compose rule, so its dispatcher holds the
 * composition's coroutines until an idle wait on the main looper runs them. waitFor then moves the
 * compose clock and the main looper forward until a condition holds.
 */
package com.dormerix.app.ui

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.LoginModel
import com.dormerix.app.ui.main.itemHandlerLocal
import com.dormerix.app.ui.theme.DormerixTheme
import org.junit.Rule
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.robolectric.Shadows.shadowOf

/**
 * Base of the screen tests: a screen drawn in the app's theme with the locals DormerixApp and
 * DormerixScreen provide, its view models from Koin over the stub server.
 */
abstract class ScreenTest : ViewModelTest() {

    /**
     * The compose rule launches ComponentActivity, so the shadow package manager has to know that
     * activity before the launch can resolve.
     */
    init {
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }

    @get:Rule(order = 0)
    val composition = MainThreadComposition()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>(composition.dispatcher)

    /**
     * The module is loaded before setContent because the locals and the screen call get() during
     * composition, and those calls need the test's definitions already in Koin.
     */
    protected fun show(login: LoginModel, viewModels: Module, screen: @Composable () -> Unit) {
        loadKoinModules(viewModels)
        rule.setContent {
            DormerixTheme {
                CompositionLocalProvider(
                    LocalContentLocalization provides get(),
                    LocalAnalytics provides get(),
                    LocalTutorial provides tutorials,
                    LocalUser provides login,
                    LocalEntity provides login.currentEntity,
                    LocalModeration provides ModerationViewModel(app, get(), get()),
                    itemHandlerLocal provides get<OpenItemHandler>(),
                    content = screen
                )
            }
        }
    }

    /** Lets the screen and the server work until [done] holds. */
    protected fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError(rule.onRoot().printToString())
            // Each pass moves the compose clock 50 ms and drains the main looper, which lets
            // delays and animations progress. On timeout, the printed semantics tree goes into the
            // failure so the stuck screen can be seen.
            rule.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
