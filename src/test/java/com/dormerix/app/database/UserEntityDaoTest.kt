/*
 * Tests the user and entity DAOs on a database built under a file name, with main-thread queries
 * allowed. The first test takes a user from upsert to current, then through block and unblock, and
 * reads the current user through an observed stream. The second test reads recommended users in
 * distance order. The third checks the current entity, the consent flag and the launch reset.
 */
package com.dormerix.app.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.model.UserEntity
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
class UserEntityDaoTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val db: DormerixDatabase =
        Room.databaseBuilder(context, DormerixDatabase::class.java, "com.dormerix.app.database")
            .allowMainThreadQueries()
            .build()

    @After
    fun close() = db.close()

    @Test
    fun userIsStoredThenBecomesCurrentAndBlocked() {
        val users = db.userDao()
        users.upsert(UserEntity(id = "u1", entity_id = "e1", nickname = "Ann"))
        users.upsert(UserEntity(id = "u2", entity_id = "e1", nickname = "Bob"))
        assertEquals("Ann", users.get("u1")?.nickname)

        // next() is read once per expected emission: null while no user is current, then u2 after
        // setCurrentUser. stop() ends the collection before the plain reads.
        val current = collectInto(users.observeCurrent())
        assertNull(current.next())
        users.setCurrentUser("u2")
        assertEquals("u2", current.next()?.id)
        current.stop()
        assertEquals("u2", users.getCurrentUserId())

        users.block("u1")
        assertEquals(true, users.get("u1")?.blocked)
        users.unblock("u1")
        assertEquals(false, users.get("u1")?.blocked)

        // After resetUsersOnLaunch, getCurrentUser finds no current user.
        users.resetUsersOnLaunch()
        assertNull(users.getCurrentUser())
    }

    @Test
    fun recommendedUsersComeNearestFirstUntilCleared() {
        val users = db.userDao()
        users.upsert(UserEntity(id = "far", entity_id = "e1"))
        users.upsert(UserEntity(id = "near", entity_id = "e1"))
        // Distances 9 and 1 must give the order near, far, which is ascending distance and not
        // insertion order.
        users.updateDistance("far", 9f)
        users.updateDistance("near", 1f)

        val recommended = collectInto(users.observeRecommended("e1"))
        assertEquals(listOf("near", "far"), recommended.next().map { it.id })
        // After clearing for e1, the observed list's next emission is empty.
        users.clearRecommended("e1")
        assertEquals(emptyList<String>(), recommended.next().map { it.id })
        recommended.stop()
    }

    @Test
    fun currentEntityIsReadBackAndConsentRecorded() {
        val entities = db.entityDao()
        entities.insert(EntityEntity(id = "e1", display_name = "Acme", is_current = true))
        entities.insert(EntityEntity(id = "e2", display_name = "Other"))

        assertEquals("Acme", entities.getCurrentEntity()?.display_name)
        assertEquals("e1", entities.getCurrentId())
        assertEquals(2, entities.getAll().size)

        entities.setValidConsent("e2")
        assertTrue(entities.getById("e2")!!.has_valid_consent)

        // After the launch reset, getCurrentId returns null and e1 reads back with is_current
        // false.
        entities.resetEntitiesOnLaunch()
        assertNull(entities.getCurrentId())
        assertFalse(entities.getById("e1")!!.is_current)
    }
}
