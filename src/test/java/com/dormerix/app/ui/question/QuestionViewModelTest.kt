package com.dormerix.app.ui.question

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.ui.ViewModelTest
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.server.seedId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuestionViewModelTest : ViewModelTest() {

    private val plant = seedId("question-courtyard-plant")
    private val maples = seedId("idea-#Trees A pair of maple trees for shade over the benches")
    private val orchard = seedId("idea-#Trees A small orchard of apple trees")

    private fun viewModel() = QuestionViewModel(app, get(), get(), get(), tutorials, errors)

    private fun ideas(items: List<Any>) = items.filterIsInstance<IdeaModel>().map { it.id }

    /** Job 11: a question opens on its podium and every order or filter shows what the server gives. */
    @Test
    fun aQuestionIsBrowsedInEachOrderAndFilter() {
        signIn()
        val vm = viewModel()
        vm.loadQuestion(plant) { fail -> throw AssertionError(fail) }
        val podium = ideas(await(vm.items) { ideas(it).size == 5 })
        assertEquals(maples, podium.first())
        // The podium of a question still open shows the status of votes.
        assertEquals("Status of votes", await(vm.contentTitle) { it != null })
        // A vote for an idea no longer listed moves nothing.
        assertEquals(emptyList<Any>(), vm.diff("gone", VoteModel("gone", null, null, null, 2, 1, 1f, 0f, null, true)))
        assertEquals(
            listOf(ListCategory.Podium, ListCategory.Recent, ListCategory.Random, ListCategory.Categories(null), ListCategory.Favorites),
            vm.listCategories.value
        )

        vm.onSelectCategory(ListCategory.Recent)
        assertEquals(orchard, ideas(await(vm.items) { ideas(it).size == 5 }).first())

        vm.onPageCentered(0)
        vm.onSelectCategory(ListCategory.Favorites)
        // Next and previous while the list is emptied for the new order stay put.
        vm.onNextItem()
        vm.onPreviousItem()
        await(vm.isLoadingIdeas) { !it }
        assertEquals(emptyList<String>(), ideas(vm.items.value))

        vm.onSearchIdeas("orchard apple")
        assertEquals(listOf(orchard), ideas(await(vm.items) { ideas(it).size == 1 }))
        assertTrue(vm.contentTitle.value.orEmpty().isNotEmpty())
    }
}
