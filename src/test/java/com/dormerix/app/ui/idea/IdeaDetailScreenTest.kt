/*
 * Renders the idea detail screen opened on its Comments tab, using a view model built from the
 * test's Koin graph, then checks which tab that view model reports once the pager has had time to
 * settle.
 */
package com.dormerix.app.ui.idea

import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.rememberNavController
import com.dormerix.app.ui.ScreenTest
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import com.dormerix.server.seedId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdeaDetailScreenTest : ScreenTest() {

    private val maples = seedId("idea-#Trees A pair of maple trees for shade over the benches")

    /** idea/{id}?tab=Comments stays on the Comments tab once the pager has settled. */
    @Test
    fun anIdeaOpenedOnItsCommentsStaysThere() {
        val login = signIn()
        // The same instance is registered in the module below, so the screen and the final
        // assertion read one view model.
        val vm = IdeaDetailViewModel(get(), get(), errors)
        show(login, module { viewModel { vm } }) {
            IdeaDetailScreen(maples, true, IdeaDetailTab.Comments, rememberNavController())
        }
        // Waits for a seeded comment's text, so the comments have loaded before the clock is moved
        // on.
        waitFor { rule.onAllNodesWithText("Maples turn a wonderful red", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Two seconds on the compose clock, then idling, let any pending pager scroll run out, so
        // the assertion sees the tab the screen ended on.
        rule.mainClock.advanceTimeBy(2_000)
        rule.waitForIdle()
        assertEquals(IdeaDetailTab.Comments, vm.currentTab.value)
    }
}
