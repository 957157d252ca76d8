package com.dormerix.app.ui.idea

import com.dormerix.app.ui.ViewModelTest
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import com.dormerix.server.seedId
import com.dormerix.server.locked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdeaDetailViewModelTest : ViewModelTest() {

    private val maples = seedId("idea-#Trees A pair of maple trees for shade over the benches")

    /** Job 13: an idea opens with its comments and voters, and a new comment reaches the server. */
    @Test
    fun anIdeaShowsItsCommentsAndVotersAndTakesAComment() {
        val user = signIn()
        val vm = IdeaDetailViewModel(get(), get(), errors)
        vm.load(maples, IdeaDetailTab.Comments)
        assertEquals(maples, await(vm.idea) { it != null }!!.id)
        // The seeded maples idea has two comments and four voters.
        assertEquals(2, await(vm.comments) { it?.size == 2 }!!.size)

        vm.onSelectTab(IdeaDetailTab.Voters)
        assertEquals(4, await(vm.voters) { it?.size == 4 }!!.size)

        vm.onCreateComment("Let's plant them in spring.")
        // The new comment joins the list, making three.
        assertEquals(3, await(vm.comments) { it?.size == 3 }!!.size)
        // sendingComment goes back to null when the send ends; only then is the server checked.
        await(vm.sendingComment) { it == null }
        assertTrue(server.locked { comments.any { it.ideaId == maples && it.userId == user.id && it.value == "Let's plant them in spring." } })

        // Loaded again on the same view model, as the screen does for the idea it shows next, a tab fetches its first page again.
        vm.load(maples, IdeaDetailTab.Voters)
        assertEquals(4, await(vm.voters) { it?.size == 4 }!!.size)
    }
}
