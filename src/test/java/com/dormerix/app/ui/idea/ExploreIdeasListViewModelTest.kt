/*
 * Loads two seeded ideas into the list view model, with the second as the asked one. The test
 * checks that the order is kept and that the centred idea and its question match. It then centres
 * page 0 and checks that the question follows the first idea and that next stays enabled.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.ui.ViewModelTest
import com.dormerix.server.seedId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExploreIdeasListViewModelTest : ViewModelTest() {

    private val maples = seedId("idea-#Trees A pair of maple trees for shade over the benches")
    private val board = seedId("idea-A booking board on the door so no one waits")

    /** Job 14: a list of ideas opens at the asked one, with that idea's question. */
    @Test
    fun aListOfIdeasOpensAtTheAskedIdeaWithItsQuestion() {
        signIn()
        val vm = ExploreIdeasListViewModel(app, get(), get(), get(), errors, tutorials)
        vm.loadIdeas(listOf(maples, board), board)
        assertEquals(listOf(maples, board), await(vm.items) { it.size == 2 }.map { it.id })
        assertEquals(board, await(vm.centeredIdea) { it != null }!!.id)
        assertEquals(seedId("question-quiet-laundry-question"), await(vm.centeredIdeaQuestion) { it != null }!!.id)

        // Page 0 holds the maples idea, so the await waits for the question to switch rather than
        // reading the board's earlier one.
        vm.onPageCentered(0)
        assertEquals(seedId("question-courtyard-plant"), await(vm.centeredIdeaQuestion) { it?.id == seedId("question-courtyard-plant") }!!.id)
        // Read directly, with no wait, right after the question has switched.
        assertEquals(true, vm.commandState.value.nextEnabled)
    }
}
