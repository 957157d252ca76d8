/*
 * Checks that the stats view models show the same figures the server computes. The entity view
 * model's top users are compared with the repository's own game stats for each tab and period. The
 * story and question graphs are compared with histograms read straight from server state under its
 * lock.
 */
package com.dormerix.app.ui.stats

import com.dormerix.app.manager.ErrorManagerImpl
import com.dormerix.app.model.GameStatsEntryModel
import com.dormerix.app.repository.NetworkTest
import com.dormerix.app.ui.eventually
import com.dormerix.app.repository.StatsRepository
import com.dormerix.server.questionStats
import com.dormerix.server.seedId
import com.dormerix.server.storyStats
import com.dormerix.server.locked
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the stats (job 25): which figures each tab, period and graph shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatsRulesTest : NetworkTest() {

    /**
     * Casts "histo" to a map from series name to bucket counts, sorts the buckets by key so they
     * come in order, and returns the counts as ints. For example, {"b"=2, "a"=5} gives [5, 2].
     * getValue throws when the series is absent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun histo(stats: Map<String, Any?>, key: String) =
        ((stats["histo"] as Map<String, Map<String, Long>>).getValue(key)).toSortedMap().values.map { it.toInt() }

    @Test
    fun eachTabRanksItsOwnActivityOverTheChosenPeriod() {
        signIn()
        val game = get<StatsRepository>().loadGameStats().getOrThrow()
        // Looks up the entry for one period and pairs each user id with its score; the `!!` and
        // the cast fail the test when the map or the period is missing.
        fun ranking(map: Map<*, *>?, since: GameStatsSince) = (map!![since] as GameStatsEntryModel).top.map { it.user?.id to it.score }
        val vm = EntityStatsViewModel(get(), ErrorManagerImpl(app)).apply { launch(GameStatsTab.Reads) }
        eventually { vm.topUsers.value != null && vm.entityDataByDate.value != null }
        // The Reads tab is compared with statsByDate for the week period, the period shown right
        // after launch.
        assertEquals(ranking(game.statsByDate, GameStatsSince.Week), vm.topUsers.value!!.top.map { it.user?.id to it.score })
        vm.onSelectTab(GameStatsTab.Ideas)
        // There is no wait after these two calls, so the switch must update topUsers at once from
        // stats that are already loaded; the Ideas tab reads ideasByStatus.
        vm.onSelectSince(GameStatsSince.ThreeYears)
        assertEquals(ranking(game.ideasByStatus, GameStatsSince.ThreeYears), vm.topUsers.value!!.top.map { it.user?.id to it.score })
    }

    @Test
    fun storyAndQuestionGraphsShowTheirOwnSeriesDayByDay() {
        signIn()
        val story = StoryStatsViewModel(app, get(), ErrorManagerImpl(app)).apply { loadStats(seedId("story-courtyard")) }
        eventually { story.graphData.value != null }
        val storyStats = server.locked { storyStats(stories.getValue(seedId("story-courtyard"))) }
        assertEquals(histo(storyStats, "votes"), story.graphData.value!!.points.map { it.value })
        // The graph is read again with no wait, so selecting a graph swaps the series at once.
        story.selectGraph(StoryStatsGraph.Memberships)
        assertEquals(histo(storyStats, "memberships"), story.graphData.value!!.points.map { it.value })

        val question = QuestionStatsViewModel(app, get(), ErrorManagerImpl(app)).apply { loadStats(seedId("question-courtyard-plant")) }
        eventually { question.graphData.value != null }
        // The question offers these four graphs in this order, and the first one shown is votes.
        assertEquals(listOf(QuestionStatsGraph.Votes, QuestionStatsGraph.Ideas, QuestionStatsGraph.UniqueVotes, QuestionStatsGraph.UniqueIdeas), question.graphTypes.value)
        val questionStats = server.locked { questionStats(questions.getValue(seedId("question-courtyard-plant"))) }
        assertEquals(histo(questionStats, "votes"), question.graphData.value!!.points.map { it.value })
    }
}
