/*
 * Tests the member-facing repositories against the stub server, with most tests starting from a
 * signed-in device. It covers profiles and their ideas, profile edits, chat, notifications,
 * recommendations, statistics, reporting, blocking and the explore lists. Most tests check both
 * sides: they read server state under its lock and local Room rows through db.
 */
package com.dormerix.app.repository

import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.server.seedId
import com.dormerix.server.locked
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommunityRepositoryTest : NetworkTest() {

    /**
     * seedId gives the server's id for a seeded record by its seed name, so these ids match the
     * stub's data.
     */
    private val nadia = seedId("user-Nadia")
    private val garden = seedId("story-courtyard")

    @Test
    fun profileShowsAMemberAndTheirIdeas() = runBlocking {
        signIn()
        val users = get<UserRepository>()
        assertEquals("Nadia", users.loadUser(nadia).getOrThrow()?.name)
        // The first emission of the ideas stream is a Result, and every idea in it must name the
        // profiled member as its author.
        val ideas = users.getUserIdeas(nadia).first().getOrThrow()
        assertEquals(setOf(nadia), ideas.map { it.user?.id }.toSet())
        assertTrue(ideas.isNotEmpty())
    }

    @Test
    fun profileEditReachesTheServer() = runBlocking {
        val me = signIn()
        // The edit is checked on the server (nickname, notifyNew, segments) and in the local user
        // row.
        val updated = get<UserRepository>().updateUser(me, name = "Zoe", notifyNewIdeas = false, segments = hashMapOf("building" to "B")).getOrThrow()
        assertEquals("Zoe", updated?.name)
        server.locked {
            val stored = users.getValue(me.id)
            assertEquals("Zoe", stored.nickname)
            assertEquals(false, stored.notifyNew)
            assertEquals("B", stored.segments["building"])
        }
        assertEquals("B", db.userDao().get(me.id)?.segments?.get("building"))
    }

    @Test
    fun chatMessageIsSentAndTheChatListShowsIt() = runBlocking {
        signIn()
        val chats = get<ChatRepository>()
        val sent = chats.createChatMessage(nadia, "Is the laundry room open on Sunday?").getOrThrow()
        assertTrue(server.locked { this.chats.any { it.id == sent.id && it.toId == nadia } })

        val last = chats.loadUsersChats().getOrThrow()
        // The new device has only this one chat, so both the loaded list and the chat stream hold
        // just the message sent here.
        assertEquals(listOf(sent.id), last.map { it.id })
        assertEquals(sent.id, chats.getUserChatsFow().first().single().id)
    }

    @Test
    fun notificationsAreLoadedAndOneIsRead() = runBlocking {
        signIn()
        val notifications = get<NotifMessageRepository>()
        val loaded = notifications.loadNewNotifs().getOrThrow()
        // The seed gives a new device four unread notifications, and reading one drops the unread
        // count to three.
        assertEquals(4, loaded.size)
        assertEquals(4, notifications.unreadCountFlow().first())

        val read = notifications.messageRead(loaded.first()).getOrThrow()
        assertEquals(true, read.opened)
        assertEquals(3, notifications.unreadCountFlow().first())
    }

    @Test
    fun recommendedNeighboursAreStoredInTheUserAndRecommendTables() = runBlocking {
        signIn()
        val recommend = get<RecommendRepository>()
        assertTrue(recommend.loadMoreRecommended(0, true).isSuccess)
        // Recommended users are expected in the home list and in the user table with the
        // recommended flag set; the per-story call fills its own list.
        val home = recommend.getRecommendedFlow().first() as List<*>
        assertTrue(home.any { (it as UserModel).id == nadia })
        assertTrue(db.userDao().get(nadia)!!.recommended)

        assertTrue(recommend.loadRecommendedPerStory(garden, 0).isSuccess)
        val perStory = recommend.getRecommendedPerStoryFlow(garden).first() as List<*>
        assertTrue(perStory.any { (it as UserModel).id == nadia })
    }

    @Test
    fun communityAndGameStatsAreLoaded() {
        signIn()
        val stats = get<StatsRepository>()
        // The seeded community is expected to report at least five memberships.
        assertTrue(stats.loadEntityStats().getOrThrow().memberships >= 5)
        assertTrue(stats.loadGameStats().getOrThrow().ideasByStatus!!.isNotEmpty())
    }

    @Test
    fun reportedStoryReachesTheServerAndBlockingHidesItLocally() = runBlocking {
        val me = signIn()
        val moderation = get<ModerationRepository>()
        moderation.reportStory(garden).getOrThrow()
        // The report must reach the server as a flag that names this user and the story.
        assertTrue(server.locked { flags.any { it.userId == me.id && it.targetId == garden } })

        val story = get<StoryRepository>().loadStoryOnce(garden).getOrThrow()
        // Blocking and unblocking are checked only through isStoryBlocked on the repository.
        moderation.block(story)
        assertTrue(moderation.isStoryBlocked(garden))
        moderation.unblock(story)
        assertTrue(!moderation.isStoryBlocked(garden))
    }

    @Test
    fun exploreListsAMembersIdeasAndVotesOnAStory() = runBlocking {
        signIn()
        val explore = get<ExploreRepository>()
        val ideas = explore.loadExploreIdeas(nadia, garden, ExploreFilter(), 0, 20).getOrThrow()
        assertTrue(ideas.isNotEmpty())
        // Every idea returned by explore must also be in the local idea table.
        assertTrue(ideas.all { db.ideaDao().get(it.id) != null })
        val questions = explore.loadExploreQuestions(nadia, garden).getOrThrow()
        // Only the seeded courtyard plant question is expected for this member and story.
        assertEquals(listOf(seedId("question-courtyard-plant")), questions.map { it.id })
    }
}
