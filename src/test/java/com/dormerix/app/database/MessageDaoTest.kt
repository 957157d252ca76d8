/*
 * Exercises the chat, notification and comment DAOs of the app's Room database, which is built
 * under its file name with main-thread queries allowed. Each test writes rows directly and reads
 * observed flows through collectInto, which hands over one emission per next call. It then checks
 * the read, blocked and deleted states that the update queries leave.
 */
package com.dormerix.app.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.database.model.ChatMessageEntity
import com.dormerix.app.database.model.CommentEntity
import com.dormerix.app.database.model.NotifMessageEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageDaoTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Built for each test instance and closed after each test by close.
     */
    private val db: DormerixDatabase =
        Room.databaseBuilder(context, DormerixDatabase::class.java, "com.dormerix.app.database")
            .allowMainThreadQueries()
            .build()

    @After
    fun close() = db.close()

    @Test
    fun chatMessagesAreReadMarkedBlockedAndDeletedPerPartner() {
        val chat = db.chatMessageDao()
        chat.insert(message("m1", from = "me", to = "ann", at = "2024-01-01T10:00:00Z"))
        chat.insert(message("m2", from = "ann", to = "me", at = "2024-01-01T11:00:00Z"))
        chat.insert(message("m3", from = "me", to = "bob", at = "2024-01-01T12:00:00Z"))

        // Only the first emission is taken: the partners of "me" are ann, reached in both
        // directions, and bob.
        val partners = collectInto(chat.observeChats("me"))
        assertEquals(setOf("ann", "bob"), partners.next().toSet())
        partners.stop()
        // m2 at 11:00 is later than m1 at 10:00, so it is the last message with ann.
        assertEquals("m2", chat.getLastChatMessage("ann")?.id)

        // markAsRead returns the number of rows it changed, which is one here.
        assertEquals(1, chat.markAsRead("m2"))
        assertTrue(chat.get("m2")!!.read)
        chat.block("m1")
        assertTrue(chat.get("m1")!!.blocked)
        chat.unblock("m1")
        assertFalse(chat.get("m1")!!.blocked)

        // Deleting the chat with ann removes m1, while bob's m3 stays.
        chat.deleteChat("ann")
        assertNull(chat.get("m1"))
        assertEquals("m3", chat.get("m3")?.id)
    }

    @Test
    fun unreadNotificationCountDropsWhenOneIsRead() {
        val notifs = db.notifMessageDao()
        // The count flow emits at once and again after each write that changes it, so the next
        // calls match each step: 0, 1, 2, then 1 once n1 is read.
        val unread = collectInto(notifs.observeUnreadCount("e1"))
        assertEquals(0, unread.next())
        notifs.insert(NotifMessageEntity(id = "n1", entity_id = "e1", sent_at = "2024-01-01T10:00:00Z", read = false))
        assertEquals(1, unread.next())
        notifs.insert(NotifMessageEntity(id = "n2", entity_id = "e1", sent_at = "2024-01-02T10:00:00Z", read = false))
        assertEquals(2, unread.next())
        assertEquals(1, notifs.markAsRead("n1"))
        assertEquals(1, unread.next())
        unread.stop()

        // With both rows filed under e1, findByEntityId returns n2 here.
        assertEquals("n2", notifs.findByEntityId("e1")?.id)
        assertEquals(true, notifs.getById("n1")?.read)
    }

    @Test
    fun commentsOfAnIdeaAreObservedBlockedAndDeleted() {
        val comments = db.commentDao()
        val observed = collectInto(comments.observeByIdeaId("i1"))
        // The first emission is the empty list, taken before c1 is inserted.
        assertEquals(emptyList<String>(), observed.next().map { it.id })
        comments.insert(CommentEntity().apply { id = "c1"; idea_id = "i1"; value = "Nice"; created_at = "2024-01-01" })
        assertEquals(listOf("c1"), observed.next().map { it.id })
        observed.stop()

        comments.block("c1")
        assertEquals(true, comments.get("c1")?.blocked)
        comments.unblock("c1")
        assertEquals(false, comments.get("c1")?.blocked)
        comments.deleteByIdeaId("i1")
        assertNull(comments.get("c1"))
    }

    private fun message(id: String, from: String, to: String, at: String) = ChatMessageEntity().apply {
        this.id = id
        from_user_id = from
        to_user_id = to
        created_at = at
    }
}
