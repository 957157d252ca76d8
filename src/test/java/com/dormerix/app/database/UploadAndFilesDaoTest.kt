/*
 * Tests the Room DAOs for pending uploads, local files and privacy policies, on a database that
 * DormerixDatabase builds under a file name. The first test inserts two uploads through the upload
 * helper. It reads them back by entity, story and paragraph, and then writes a status change. The
 * second test stores and deletes a local file record, then stores a policy whose notice is a
 * localized string. The database is closed after each test.
 */
package com.dormerix.app.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dormerix.app.database.model.LocalFilesEntity
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import com.dormerix.app.database.model.PrivacyPolicyEntity
import com.dormerix.app.model.LocalizedStrings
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
class UploadAndFilesDaoTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * allowMainThreadQueries is needed because the tests call the DAOs directly on the test
     * thread.
     */
    private val db: DormerixDatabase =
        Room.databaseBuilder(context, DormerixDatabase::class.java, "com.dormerix.app.database")
            .allowMainThreadQueries()
            .build()

    @After
    fun close() = db.close()

    @Test
    fun pendingUploadsComeDueInOrderAndKeepTheirStatus() {
        val uploads = db.pendingUploadDao()
        uploads.insert(upload("later", PendingUploadType.ParagraphImage, uploadAt = "2024-01-02T00:00:00Z"))
        uploads.insert(upload("cover", PendingUploadType.StoryCover, uploadAt = "2024-01-01T00:00:00Z"))
        // The rows are inserted later-first, yet the test expects the earlier uploadAt to come
        // first, so the order is cover, then later.
        assertEquals(listOf("cover", "later"), uploads.pendingUploadsFor("e1").map { it.id })

        // Both rows share story s1, and the test expects this lookup to return the cover row.
        val cover = uploads.getByStoryId("s1")!!
        assertEquals("cover", cover.id)
        cover.status = PendingUploadStatus.Processing
        cover.attempts = 2
        // Status and attempts are mutable on the entity, so the change is written with update and
        // then checked by reading the row back from the DAO.
        uploads.update(cover)
        val stored = uploads.pendingUploadsFor("e1").first { it.id == "cover" }
        assertEquals(PendingUploadStatus.Processing, stored.status)
        assertEquals(2, stored.attempts)
        // Only later matches, because the helper leaves paragraphId null for StoryCover and so
        // cover has no paragraph.
        assertEquals(listOf("later"), uploads.getAllByParagraphId("p1").map { it.id })
    }

    @Test
    fun localFilesAndPrivacyPolicyAreStoredAndRemoved() {
        val files = db.localFilesDao()
        val picto = LocalFilesEntity(id = "picto_u1", type = "picto", dst_id = "u1", uri = "/tmp/u1.png")
        files.insert(picto)
        assertEquals("/tmp/u1.png", files.get("picto_u1")?.uri)
        files.delete(picto)
        assertNull(files.get("picto_u1"))

        val policies = db.privacyPolicyDao()
        policies.insert(PrivacyPolicyEntity("e1", "3", LocalizedStrings(mapOf("en" to "<p>Notice</p>")), "<p>Policy</p>"))
        val policy = policies.getByEntityId("e1")!!
        assertEquals("3", policy.published_version_number)
        assertEquals("<p>Notice</p>", policy.notice_html?.get("en"))
    }

    /**
     * Builds an upload for entity e1 and story s1 that starts Waiting; every type except
     * StoryCover gets paragraph p1.
     */
    private fun upload(id: String, type: PendingUploadType, uploadAt: String) = PendingUploadEntity(
        id = id,
        status = PendingUploadStatus.Waiting,
        createdAt = "2024-01-01T00:00:00Z",
        type = type,
        entityId = "e1",
        storyId = "s1",
        paragraphId = if (type == PendingUploadType.StoryCover) null else "p1",
        uploadAt = uploadAt,
    )
}
