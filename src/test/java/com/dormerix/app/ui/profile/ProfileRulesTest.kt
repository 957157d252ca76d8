/*
 * Checks, through view models rather than screens, that a signed-in member's own profile offers
 * Stories, Ideas and Progress while another member's offers Stories and StorySimilarities. It also
 * checks that segment edits reach the stub server and count as valid only once both building and
 * floor have values. Each step calls the view model, then polls its state flows with eventually,
 * since the loads finish asynchronously.
 */
package com.dormerix.app.ui.profile

import com.dormerix.app.manager.ErrorManagerImpl
import com.dormerix.app.manager.TutorialManagerImpl
import com.dormerix.app.repository.NetworkTest
import com.dormerix.app.ui.eventually
import com.dormerix.app.ui.profile.model.ProfileTab
import com.dormerix.server.seedId
import com.dormerix.server.locked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the profile and its edition (jobs 19 and 20), through their view models and the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileRulesTest : NetworkTest() {

    /**
     * Builds a new ProfileViewModel per call with real tutorial and error managers, so the
     * member's own profile and Nadia's keep separate state.
     */
    private fun profile() = ProfileViewModel(get(), get(), TutorialManagerImpl(get(), get()), ErrorManagerImpl(app))

    @Test
    fun myProfileHasIdeasAndProgressAnotherMembersHasTheirStoriesAndSimilarities() {
        val me = signIn()
        val mine = profile().apply { load(me.id) }
        // Waits for the default tab, so the tab list is read after the load.
        eventually { mine.currentTab.value == ProfileTab.Stories }
        assertEquals(listOf(ProfileTab.Stories, ProfileTab.Ideas, ProfileTab.Progress), mine.tabs.value)
        mine.selectTab(ProfileTab.Progress)
        eventually { mine.progress.value != null }
        // Sorting keeps the comparison independent of the order in which progress arrives.
        assertEquals(listOf("Greening the courtyard", "Quiet hours and shared spaces"), mine.progress.value!!.map { it.title }.sorted())

        val nadia = profile().apply { load(seedId("user-Nadia")) }
        eventually { nadia.stories.value?.isNotEmpty() == true }
        assertEquals(listOf(ProfileTab.Stories, ProfileTab.StorySimilarities), nadia.tabs.value)
        assertEquals(listOf(seedId("story-courtyard")), nadia.stories.value!!.map { it.id })
        nadia.selectTab(ProfileTab.StorySimilarities)
        // Waits for both the similarities and the end of loading, so the tab checked is the one
        // left after the fetch.
        eventually { nadia.storySimilarities.value != null && !nadia.isLoadingMatches.value }
        assertEquals(ProfileTab.StorySimilarities, nadia.currentTab.value)
    }

    @Test
    fun segmentsAreValidOnlyOnceEachHasAValue() {
        val me = signIn()
        val edit = EditProfileViewModel(app, get(), ErrorManagerImpl(app)).apply { load() }
        eventually { edit.user.value != null && edit.entity.value != null }
        assertFalse(edit.areSegmentsValid.value)
        edit.onSelectSegment("building", "B")
        eventually { edit.user.value?.segments?.get("building") == "B" }
        // Still invalid with only building set, because floor has no value yet.
        assertFalse(edit.areSegmentsValid.value)
        edit.onSelectSegment("floor", "2")
        eventually { edit.areSegmentsValid.value }
        // The server's copy of the member's segments holds both choices.
        assertEquals(mapOf("building" to "B", "floor" to "2"), server.locked { users.getValue(me.id).segments.toMap() })
    }
}
