package com.dormerix.app.ui.explore

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.ViewModelTest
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
class ExploreViewModelTest : ViewModelTest() {

    /** Job 15: a user's votes and contributions on a story, with the questions they touched. */
    @Test
    fun aUsersVotesAndContributionsOnAStoryAreListed() {
        signIn()
        // Lena is a seeded member found by nickname; first() throws if the seed has none.
        val lena = server.locked { users.values.first { it.nickname == "Lena" } }
        val garden = seedId("story-courtyard")
        val vm = ExploreViewModel(app, get(), get(), get(), errors, tutorials)
        vm.load(garden, lena.id)
        assertEquals("Lena", await(vm.againstUser) { it != null }!!.name)
        // Only IdeaModel items are counted, so any other kind of row in the list is left out.
        val ideas = await(vm.items) { it.isNotEmpty() }.filterIsInstance<IdeaModel>()
        // Lena wrote the raised beds and voted on three other ideas of the garden question.
        assertEquals(4, ideas.size)
        assertTrue(ideas.all { it.question?.id == seedId("question-courtyard-plant") })
        // The questions list holds each touched question once, although all four ideas share it.
        assertEquals(listOf(seedId("question-courtyard-plant")), vm.questions.value?.map { it.id })
    }
}
