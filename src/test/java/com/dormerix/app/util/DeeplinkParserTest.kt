/*
 * Checks DeeplinkParser on an https story link and a custom-scheme join link, and on two links it
 * rejects by returning null.
 */
package com.dormerix.app.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.model.Deeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeeplinkParserTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun parsesLinksByHostAndSchemeAndRejectsOthers() {
        // The segment after "stories" gives the id, and paragraph_id gives extra; src comes back
        // as "o" for this link.
        val story = DeeplinkParser.parseDeeplink(context, "https://dormerix.app/stories/12?paragraph_id=7", false)
        assertTrue(story is Deeplink.OpenStoryDeeplink)
        assertEquals("12", (story as Deeplink.OpenStoryDeeplink).id)
        assertEquals("7", story.extra)
        assertEquals("o", story.src)

        // For topic_join, the path segments give entity and then passcode, and the enroller query
        // gives enroller.
        val join = DeeplinkParser.parseDeeplink(context, "dormerix://topic_join/acme/4242?enroller=u1", false)
        assertTrue(join is Deeplink.JoinTopicDeeplink)
        assertEquals("acme", (join as Deeplink.JoinTopicDeeplink).entity)
        assertEquals("4242", join.passcode)
        assertEquals("u1", join.enroller)

        // A link with an unknown scheme is rejected, and so is the app's scheme with no host.
        assertNull(DeeplinkParser.parseDeeplink(context, "ftp://elsewhere/stories/12", false))
        assertNull(DeeplinkParser.parseDeeplink(context, "dormerix://", false))
    }
}
