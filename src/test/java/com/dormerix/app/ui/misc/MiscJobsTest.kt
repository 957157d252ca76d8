/*
 * Drives the app from its start against the stub server through the menu's privacy policy and
 * rulebook, the forced-update screen, the home tap tutorial and a content language's flag. Each UI
 * test launches an activity scenario and taps by visible text. It then checks one of these: the
 * intent the activity started, read through Robolectric's shadow; the URL loaded in a WebView
 * found in the view tree; the server's state; or values in local storage.
 */
package com.dormerix.app.ui.misc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import com.dormerix.app.R
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.ui.AppJobTest
import com.dormerix.app.ui.core.DormerixActivity
import com.dormerix.app.ui.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.dormerix.server.locked

/** Privacy policy, rulebook, the update screen, the home tutorial and content languages from the app's start. */
class MiscJobsTest : AppJobTest() {

    /**
     * Depth-first search of the view tree: returns the view itself if it is a WebView, otherwise
     * the first WebView found among a group's children in order, or null for a leaf that is not
     * one.
     */
    private fun webViewOf(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewOf(group.getChildAt(it)) } }

    /**
     * Reads the next started activity the shadow has recorded; onActivity runs its block before
     * returning, so the intent is set by then, and the !! fails the test when nothing was started.
     */
    private fun <A : Activity> ActivityScenario<A>.startedIntent(): Intent {
        var intent: Intent? = null
        onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
        return intent!!
    }

    @Test
    fun menuOpensThePrivacyPolicyAndItsFullTextInTheWebView() {
        startAtHome().use { scenario ->
            openMenu()
            tap("Privacy policy")
            waitForText("Done")
            tap("Done")
            // Done starts WebViewActivity with the full policy as HTML in an extra; the same
            // intent is then launched to check that the page opens under its title.
            val full = scenario.startedIntent()
            assertEquals(WebViewActivity::class.java.name, full.component!!.className)
            assertTrue(full.getStringExtra("WebviewActivity:contentHtml")!!.contains("Maple Court keeps your nickname"))
            ActivityScenario.launch<WebViewActivity>(full).use { waitForText("Privacy policy") }
        }
    }

    @Test
    fun menuOpensTheRulebookPage() {
        startAtHome().use { scenario ->
            openMenu()
            tap("Rulebook")
            waitForText("Manuel d'utilisation")
            scenario.onActivity { activity ->
                val page = webViewOf(activity.window.decorView)!!
                // The rulebook is a WebView inside the activity's own window, and the URL it
                // loaded must equal the string resource.
                assertEquals(activity.getString(R.string.rulebook_url), shadowOf(page).lastLoadedUrl)
            }
        }
    }

    @Test
    fun anAppTooOldToSignInShowsTheUpdateScreenWhichOpensTheStore() {
        // Sets the server's minimum app version above this build's, so the first start stops at
        // the update screen instead of signing in.
        server.locked { minAppVersion = "99" }
        ActivityScenario.launch(DormerixActivity::class.java).use { scenario ->
            waitForText("This version of the app is no longer supported.", substring = true)
            tap("Update")
            // Update opens the store's market: link for the app's package.
            assertEquals("market://details?id=com.dormerix.app", scenario.startedIntent().dataString)
        }
    }

    @Test
    fun homeShowsTheTapTutorialUntilTheMemberClosesIt() {
        val storage = koin<LocalStorage>()
        // Clears the dismissed flag first, so the tutorial shows whatever the storage held before.
        runBlocking { storage.putBoolean("tutorial_dismissed_TutorialHomeTap", false) }
        startAtHome().use {
            waitForText("Tap a story to read it")
            tap("Got it")
            // Closing the tutorial is counted in local storage; the wait polls that count through
            // runBlocking for up to ten seconds until it reads 1.
            compose.waitUntil(10_000) { runBlocking { storage.getInt("tutorial_closed_TutorialHomeTap_count") } == 1 }
        }
    }

    @Test
    fun contentLanguagesShowTheFlagOfTheirCountry() {
        // "en" is read through flags/language_to_country.json as GB, not as the letters E and N.
        assertEquals("\uD83C\uDDEC\uD83C\uDDE7", koin<ContentLocalization>().toFlagEmoji("en"))
    }
}
